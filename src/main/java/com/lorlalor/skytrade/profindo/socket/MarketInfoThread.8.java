package com.lorlalor.skytrade.profindo.socket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MarketInfoThread extends Thread {
	private MarketInfoWriter miWriter = null;

	private MarketInfoScreen mainFrame;

	// Shared buffer used to build every outgoing request
	private StringBuffer composer;

	private String lastOrderListAccount = null;

	public HashMap<String, ArrayList> globalMap;

	public void sendAdvancedBuyOrder(MarketInfoScreen mainFrame, String account, 
			String stockCode, int price, int volume, String expiryDate, char tSide, 
			char tEquation, int tValue) {
		try {
			this.mainFrame = mainFrame;
			composer.delete(0, composer.length());

			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("order");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			
			composer.append('<');
			composer.append("abuy");
			composer.append(' ');
			composer.append(" _source=");
			composer.append('"');
			composer.append("D");
			composer.append('"');
			composer.append(" _board=");
			composer.append('"');
			composer.append("0RG");
			composer.append('"');
			composer.append(" _expiry=");
			composer.append('"');
			composer.append(expiryDate);
			composer.append('"');
			composer.append(" _acc=");
			composer.append('"');
			composer.append(account);
			composer.append('"');
			composer.append(" _stock=");
			composer.append('"');
			composer.append(stockCode);
			composer.append('"');
			composer.append(" _price=");
			composer.append('"');
			composer.append(price);
			composer.append('"');
			composer.append(" _volume=");
			composer.append('"');
			composer.append(volume);
			composer.append('"');
			composer.append(" _tside=");
			composer.append('"');
			composer.append(tSide);
			composer.append('"');
			composer.append(" _tequation=");
			composer.append('"');
			composer.append(tEquation);
			composer.append('"');
			composer.append(" _tvalue=");
			composer.append('"');
			composer.append(tValue);
			composer.append('"');
			composer.append(' ');
			composer.append("/>");
			
			composer.append('\'');
			composer.append(' ');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');

			System.out.println("Send Adv BUY [" + composer.toString() + "]");
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/*
	 * Advanced Order Sell
	 * 
	 *  */
	public void sendAdvancedSellOrder(MarketInfoScreen mainFrame, String account, 
			String stockCode, int price, int volume, String expiryDate, char tSide, 
			char tEquation, int tValue) {
		try {
			this.mainFrame = mainFrame;
			composer.delete(0, composer.length());

			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("order");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			
			composer.append('<');
			composer.append("asell");
			composer.append(' ');
			composer.append(" _source=");
			composer.append('"');
			composer.append("D");
			composer.append('"');
			composer.append(" _board=");
			composer.append('"');
			composer.append("0RG");
			composer.append('"');
			composer.append(" _expiry=");
			composer.append('"');
			composer.append(expiryDate);
			composer.append('"');
			composer.append(" _acc=");
			composer.append('"');
			composer.append(account);
			composer.append('"');
			composer.append(" _stock=");
			composer.append('"');
			composer.append(stockCode);
			composer.append('"');
			composer.append(" _price=");
			composer.append('"');
			composer.append(price);
			composer.append('"');
			composer.append(" _volume=");
			composer.append('"');
			composer.append(volume);
			composer.append('"');
			composer.append(" _tside=");
			composer.append('"');
			composer.append(tSide);
			composer.append('"');
			composer.append(" _tequation=");
			composer.append('"');
			composer.append(tEquation);
			composer.append('"');
			composer.append(" _tvalue=");
			composer.append('"');
			composer.append(tValue);
			composer.append('"');
			composer.append(' ');
			composer.append("/>");
			
			composer.append('\'');
			composer.append(' ');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');

			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}	

	/*
	 * Withdraw Advanced Order
	 * 
	 *  */
	public void sendAdvancedWithdrawOrder(MarketInfoScreen mainFrame, String orderNo) {
		try {
			this.mainFrame = mainFrame;
			composer.delete(0, composer.length());

			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("order");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			
			composer.append('<');
			composer.append("awithdraw");
			composer.append(' ');
			composer.append(" _source=");
			composer.append('"');
			composer.append("D");
			composer.append('"');
			composer.append(" _orderno=");
			composer.append('"');
			composer.append(orderNo);
			composer.append('"');
			composer.append(' ');
			composer.append("/>");
			
			composer.append('\'');
			composer.append(' ');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');

			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {

		}
	}

	public void registerGtcOrderListData(MarketInfoScreen mainFrame, String account) {
		try {
			ArrayList subscribed = this.globalMap.get("gtcorderlist");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("gtcorderlist", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("gtcorderlist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(account);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");

			composer.append('\n');
			miWriter.sendRequest(composer.toString());
			lastOrderListAccount = account;
		} catch (Exception e) {
		}
	}

	public void unregisterGtcOrderListData(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("gtcorderlist");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {}
	}

	private void processGtcOrderListPacket(String packet) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("gtcorderlist");
			Iterator i = subscribed.iterator();
			while (i.hasNext()) {
				MarketInfoScreen t = (MarketInfoScreen) i.next();
				t.receivedPacket(packet.trim());
			}
			subscribed.clear();
		} catch (Exception e) {}
	}

	public void sendGtcBuyOrder(MarketInfoScreen mainFrame, String account, 
			String stockCode, int price, int volume, String expiryDate) {
		try {
			this.mainFrame = mainFrame;
			composer.delete(0, composer.length());

			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("order");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			
			composer.append('<');
			composer.append("gtcbuy");
			composer.append(' ');
			composer.append(" _source=");
			composer.append('"');
			composer.append("D");
			composer.append('"');
			composer.append(" _board=");
			composer.append('"');
			composer.append("0RG");
			composer.append('"');
			composer.append(" _expiry=");
			composer.append('"');
			composer.append(expiryDate);
			composer.append('"');
			composer.append(" _acc=");
			composer.append('"');
			composer.append(account);
			composer.append('"');
			composer.append(" _stock=");
			composer.append('"');
			composer.append(stockCode);
			composer.append('"');
			composer.append(" _price=");
			composer.append('"');
			composer.append(price);
			composer.append('"');
			composer.append(" _volume=");
			composer.append('"');
			composer.append(volume);
			composer.append('"');
			composer.append(' ');
			composer.append("/>");
			
			composer.append('\'');
			composer.append(' ');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');

			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {

		}
	}

	public void sendGtcSellOrder(MarketInfoScreen mainFrame, String account, 
			String stockCode, int price, int volume, String expiryDate) {
		try {
			this.mainFrame = mainFrame;
			composer.delete(0, composer.length());

			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("order");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			
			composer.append('<');
			composer.append("gtcsell");
			composer.append(' ');
			composer.append(" _source=");
			composer.append('"');
			composer.append("D");
			composer.append('"');
			composer.append(" _board=");
			composer.append('"');
			composer.append("0RG");
			composer.append('"');
			composer.append(" _expiry=");
			composer.append('"');
			composer.append(expiryDate);
			composer.append('"');
			composer.append(" _acc=");
			composer.append('"');
			composer.append(account);
			composer.append('"');
			composer.append(" _stock=");
			composer.append('"');
			composer.append(stockCode);
			composer.append('"');
			composer.append(" _price=");
			composer.append('"');
			composer.append(price);
			composer.append('"');
			composer.append(" _volume=");
			composer.append('"');
			composer.append(volume);
			composer.append('"');
			composer.append(' ');
			composer.append("/>");
			
			composer.append('\'');
			composer.append(' ');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');

			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {

		}
	}

	public void sendGtcWithdrawOrder(MarketInfoScreen mainFrame, String orderNo) {
		try {
			this.mainFrame = mainFrame;
			composer.delete(0, composer.length());

			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("order");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			
			composer.append('<');
			composer.append("gtcwithdraw");
			composer.append(' ');
			composer.append(" _source=");
			composer.append('"');
			composer.append("D");
			composer.append('"');
			composer.append(" _orderno=");
			composer.append('"');
			composer.append(orderNo);
			composer.append('"');
			composer.append(' ');
			composer.append("/>");
			
			composer.append('\'');
			composer.append(' ');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');

			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {

		}
	}
	
	public void registerFundTransferConfirmation(MarketInfoScreen mainFrame, String isChangePass, String pass,
			String safetyCode, String requestLink) {
		try {
			ArrayList subscribed = this.globalMap.get("fundtransfer");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("fundtransfer", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("fundtransfer");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(isChangePass);
			composer.append('|');
			composer.append(pass);
			composer.append('|');
			composer.append(safetyCode);
			composer.append('|');
			composer.append(requestLink);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterFundTransferConfirmation(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundtransfer");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {}
	}
	
	private void processFundTransferConfirmationPacket(String packet) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundtransfer");
			Iterator i = subscribed.iterator();
			while (i.hasNext()) {
				MarketInfoScreen t = (MarketInfoScreen) i.next();
				t.receivedPacket(packet.trim());
			}
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	public void registerFundWithdrawal(MarketInfoScreen mainFrame, String isChangePass, String pass,
			String safetyCode) {
		try {
			ArrayList subscribed = this.globalMap.get("fundwithdrawal");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("fundwithdrawal", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("fundwithdrawal");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(isChangePass);
			composer.append('|');
			composer.append(pass);
			composer.append('|');
			composer.append(safetyCode);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterFundWithdrawal(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundwithdrawal");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {}
	}
	
	private void processFundWithdrawalPacket(String packet) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundwithdrawal");
			Iterator i = subscribed.iterator();
			while (i.hasNext()) {
				MarketInfoScreen t = (MarketInfoScreen) i.next();
				t.receivedPacket(packet.trim());
			}
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	public void registerFundWithdrawalList(MarketInfoScreen mainFrame, String isChangePass, String pass,
			String safetyCode) {
		try {
			ArrayList subscribed = this.globalMap.get("fundwithdrawallist");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("fundwithdrawallist", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("fundwithdrawallist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(isChangePass);
			composer.append('|');
			composer.append(pass);
			composer.append('|');
			composer.append(safetyCode);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterFundWithdrawalList(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundwithdrawallist");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {}
	}
	
	private void processFundWithdrawalListPacket(String packet) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundwithdrawallist");
			Iterator i = subscribed.iterator();
			while (i.hasNext()) {
				MarketInfoScreen t = (MarketInfoScreen) i.next();
				t.receivedPacket(packet.trim());
			}
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	public void registerFundWithdrawalCancel(MarketInfoScreen mainFrame, String cashWithdraw) {
		try {
			ArrayList subscribed = this.globalMap.get("fundwithdrawalcancel");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("fundwithdrawalcancel", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("fundwithdrawalcancel");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(cashWithdraw);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterFundWithdrawalCancel(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundwithdrawalcancel");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {}
	}
	
	private void processFundWithdrawalCancelPacket(String packet) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("fundwithdrawalcancel");
			Iterator i = subscribed.iterator();
			while (i.hasNext()) {
				MarketInfoScreen t = (MarketInfoScreen) i.next();
				t.receivedPacket(packet.trim());
			}
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	public void registerBrokerTradingLimitData(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = this.globalMap.get("btradinglimit");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("btradinglimit", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("btradinglimit");
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterBrokerTradingLimitData(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("btradinglimit");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {}
	}
	
	private void processBrokerTradingLimitPacket(String packet) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("btradinglimit");
			Iterator i = subscribed.iterator();
			while (i.hasNext()) {
				MarketInfoScreen t = (MarketInfoScreen) i.next();
				t.receivedPacket(packet.trim());
			}
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	public void registerNews(MarketInfoScreen mainFrame, String stockCode, 
			String blindkey) {
		try {
			ArrayList subscribed = this.globalMap.get("news");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("news", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("news");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(stockCode);
			composer.append('|');
			composer.append(blindkey);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterNews(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("news");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {}
	}
	
	private void processNewsPacket(String packet) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("news");
			Iterator i = subscribed.iterator();
			while (i.hasNext()) {
				MarketInfoScreen t = (MarketInfoScreen) i.next();
				t.receivedPacket(packet.trim());
			}
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	public void registerIqplusIpo(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = this.globalMap.get("iqplusipo");
			if (subscribed == null) {
				subscribed = new ArrayList();
				this.globalMap.put("iqplusipo", subscribed);
			}
			
			subscribed.add(mainFrame);
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("iqplusipo");
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void unregisterIqplusIpo(MarketInfoScreen mainFrame) {
		try {
			ArrayList subscribed = (ArrayList) this.globalMap.get("iqplusipo");
			if (subscribed != null) {
				subscribed.remove(mainFrame);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
