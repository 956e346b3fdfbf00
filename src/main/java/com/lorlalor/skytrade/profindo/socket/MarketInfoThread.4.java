package com.lorlalor.skytrade.profindo.socket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps one listener list per request type in globalMap, sends each request to the server through
 * miWriter, and passes every reply of a type to all screens listed under it. Every method catches
 * and discards all exceptions, so a failure shows up only as a missing request or reply.
 */
public class MarketInfoThread extends Thread {
	/**
	 * Stays null until assigned elsewhere. Until then every sendRequest call throws and is
	 * swallowed, while the register methods have already added their listener.
	 */
	private MarketInfoWriter miWriter = null;
	private Timer reloadTimer;
	/**
	 * This one buffer is reused by every request method and is emptied with delete(0, length)
	 * before each use. A request must be turned into a String before the next method touches the
	 * buffer.
	 */
	private StringBuffer composer;
	private StringBuffer encryptComposer;
	private String currentPin;
	/**
	 * Keys are the request type strings, such as "tradelist". A key has no list until its first
	 * register call.
	 */
	public HashMap<String,ArrayList> globalMap;
	/**
	 * Both registerNegoOrderListData and registerAdvancedOrderListData write this field, so it
	 * holds whichever account was sent last.
	 */
	private String lastOrderListAccount;
	/**
	 * Holds the _data of the last tradelist request that sent without throwing.
	 * reloadTradeListDataPrivate sends it again.
	 */
	private String lastTradeListAccount;

	/**
	 * Register methods follow one pattern: create the list on first use, add the screen, then send
	 * the request. Adding the same screen twice gives two entries, and that screen then gets each
	 * reply twice.
	 */
	public void registerSearchOrderData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("searchorder");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("searchorder", arrayList);
			}
			// The screen is added before the request goes out, so a reply that arrives quickly
			// still finds it. If the send fails, the screen stays listed anyway.
			arrayList.add(marketInfoScreen);
			
			// For _data "ACC1" the buffer ends up as <req _type='searchorder' _data='ACC1' />\n.
			// _data is inserted as is, so it must not contain a single quote.
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("searchorder");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	/**
	 * ArrayList.remove(Object) drops only the first matching entry. A screen registered twice
	 * needs two unregister calls.
	 */
	public void unregisterSearchOrderData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("searchorder");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	/**
	 * If nothing was ever registered, the list is null and the NullPointerException is swallowed,
	 * so the packet is dropped. If one listener throws, the listeners after it miss the packet.
	 * This list is not cleared, so screens keep getting every later searchorder reply.
	 */
	private void processSearchOrderPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("searchorder");
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				MarketInfoScreen marketInfoScreen = (MarketInfoScreen) iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
		} catch (Exception e) {
		}
	}
	
	public void registerTradeListData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("tradelist");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("tradelist", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("tradelist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
			// This is set only after sendRequest returns. A failed send leaves the previous
			// account in place for reloads.
			lastTradeListAccount = _data;
		} catch (Exception e) {
		}
	}
	
	/**
	 * Schedules a single reload to run 1000 ms later on reloadTimer's thread, not on the caller's
	 * thread.
	 */
	public void reloadTradeListDataTimer() {
		try {
			reloadTimer.schedule(new TimerTask() {
				public void run() {
					reloadTradeListDataPrivate();
				}
				}, 1000);
		} catch (Exception e) {
		}
	}
	
	public void reloadTradeListData() {
		reloadTradeListDataPrivate();
	}
	
	/**
	 * Sends the tradelist request again without touching the listener list. If no tradelist was
	 * ever registered, lastTradeListAccount is null and StringBuffer writes the text "null" into
	 * _data.
	 */
	private void reloadTradeListDataPrivate() {
		try {
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("tradelist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(lastTradeListAccount);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterTradeListData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("tradelist");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processTradeListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("tradelist");
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				MarketInfoScreen marketInfoScreen = (MarketInfoScreen) iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
		} catch (Exception e) {
		}
	}
	
	public void registerSearchTradeData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("searchtrade");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("searchtrade", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("searchtrade");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterSearchTradeData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("searchtrade");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processSearchTradePacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("searchtrade");
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				MarketInfoScreen marketInfoScreen = (MarketInfoScreen) iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
		} catch (Exception e) {
		}
	}
	
	public void registerTradeSummaryData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("summarytradelist");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("summarytradelist", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("summarytradelist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterTradeSummaryData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("summarytradelist");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processTradeSummaryPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("summarytradelist");
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				MarketInfoScreen marketInfoScreen = (MarketInfoScreen) iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
		} catch (Exception e) {
		}
	}
	
	public void registerEstimateStockBalanceData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("estimatestockbalance");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("estimatestockbalance", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("estimatestockbalance");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterEstimateStockBalanceData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("estimatestockbalance");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processEstimateStockBalancePacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("estimatestockbalance");
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				MarketInfoScreen marketInfoScreen = (MarketInfoScreen) iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * This request carries only _type and has no _data attribute.
	 */
	public void registerEquityRatioData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("equityratio");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("equityratio", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("equityratio");
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterEquityRatioData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("equityratio");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processEquityRatioPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("equityratio");
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				MarketInfoScreen marketInfoScreen = (MarketInfoScreen) iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
		} catch (Exception e) {
		}
	}
	
	public void registerOrderTradeDetailData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("ordertradedetail");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("ordertradedetail", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("ordertradedetail");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterOrderTradeDetailData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("ordertradedetail");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processOrderTradeDetailPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("ordertradedetail");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			// one-shot response: listeners are dropped once served
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Unlike the other types, this one goes out as a <reg> element instead of <req>.
	 */
	public void registerOrderStatusData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("orderstatus");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("orderstatus", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			sendOrderStatusData();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Builds <reg _type='orderstatus' />\n.
	 */
	private void sendOrderStatusData() {
		try {
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("reg");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("orderstatus");
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	/**
	 * Adds a listener to the orderstatus list without sending anything. It relies on an earlier
	 * registerOrderStatusData having already sent the <reg>.
	 */
	public void registerOrderStatusDataAdditional(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("orderstatus");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("orderstatus", arrayList);
			}
			arrayList.add(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	public void unregisterOrderStatusData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("orderstatus");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processOrderStatusPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("orderstatus");
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				MarketInfoScreen marketInfoScreen = (MarketInfoScreen) iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
		} catch (Exception e) {
		}
	}
	
	public void registerNegoOrderListData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("norderlist");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("norderlist", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("norderlist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
			// This overwrites the account stored by registerAdvancedOrderListData as well.
			lastOrderListAccount = _data;
		} catch (Exception e) {
		}
	}
	
	public void unregisterNegoOrderListData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("norderlist");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processNegoOrderListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("norderlist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			// Same one-shot rule as ordertradedetail: the list is emptied after delivery, even if
			// it was already empty. Any exception in a listener skips the clear, so the remaining
			// screens stay listed.
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	public void registerAdvancedOrderListData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("aorderlist");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("aorderlist", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("aorderlist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(_data);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
			lastOrderListAccount = _data;
		} catch (Exception e) {
		}
	}
	
	public void unregisterAdvancedOrderListData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("aorderlist");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processAdvancedOrderListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("aorderlist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			// This is also one-shot. A screen must register again to receive the next aorderlist
			// reply.
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * _data is dynamicData|from|to. For example "ACC1", "01", "31" gives _data='ACC1|01|31'. None
	 * of the three values may contain '|' or a single quote without shifting or ending the
	 * attribute.
	 */
	public void registerHistoricalTradeListData(MarketInfoScreen marketInfoScreen, String dynamicData, String from, String to) {
		try {
			ArrayList arrayList = globalMap.get("historicaltradelist");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("historicaltradelist", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("historicaltradelist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(dynamicData);
			composer.append("|");
			composer.append(from);
			composer.append("|");
			composer.append(to);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterHistoricalTradeListData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("historicaltradelist");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processHistoricalTradeListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("historicaltradelist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			// This is also one-shot. The list is emptied after every historicaltradelist reply.
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * _data is account|date, with no escaping. The same rule applies: neither value may contain
	 * '|' or a single quote.
	 */
	public void registerHistoricalOrderListData(MarketInfoScreen marketInfoScreen, String account, String date) {
		try {
			ArrayList arrayList = globalMap.get("historicalorderlist");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("historicalorderlist", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("historicalorderlist");
			composer.append('\'');
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(account);
			composer.append("|");
			composer.append(date);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			
			miWriter.sendRequest(composer.toString());
		} catch (Exception e) {
		}
	}
	
	public void unregisterHistoricalOrderListData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("historicalorderlist");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processHistoricalOrderListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("historicalorderlist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			// This is also one-shot. The list is emptied after every historicalorderlist reply.
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	public void registerLoginTradingData(MarketInfoScreen marketInfoScreen, String UUID) {
		try {
			ArrayList arrayList = globalMap.get("logintrading");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("logintrading", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			// the login request is sent wrapped in an encrypted envelope
			StringBuffer sb0 = new StringBuffer("<req _type='logintrading' _data='").append(UUID).append("' _time='").append(Calendar.getInstance().getTimeInMillis()).append("' />");
			// The whole plain request, including _time in epoch milliseconds, is encrypted as one
			// string. Only the outer <encrypt> element ends with '\n'.
			StringBuffer sb1 = new StringBuffer("<encrypt _data='").append(CryptUtil.encrypt(sb0.toString())).append("' />\n");
			
			miWriter.sendRequest(sb1.toString());
			// This is set only after the send returns, so a failed login send leaves the previous
			// value.
			currentPin = UUID;
		} catch (Exception e) {
		}
	}
	
	public void unregisterLoginTradingData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("logintrading");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	private void processLoginTradingPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("logintrading");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			// This is also one-shot, so each login reply reaches only the screens registered for
			// that attempt.
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the logout request wrapped in an encrypted envelope, the same way as login. Nothing in
	 * this class handles a logouttrading reply, so this list only grows and shrinks through
	 * register and unregister.
	 */
	public void registerLogoutTradingData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("logouttrading");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("logouttrading", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("logouttrading");
			composer.append('\'');
			composer.append(' ');
			composer.append("_time");
			composer.append('=');
			composer.append('\'');
			composer.append(Calendar.getInstance().getTimeInMillis());
			composer.append('\'');
			composer.append(' ');
			// The inner request has no trailing '\n', matching the login request. The newline is
			// added only to the outer envelope.
			composer.append("/>");
			
			// A second buffer is needed because composer still holds the plain text that is being
			// encrypted into this one.
			encryptComposer.delete(0, encryptComposer.length());
			encryptComposer.append('<');
			encryptComposer.append("encrypt");
			encryptComposer.append(' ');
			encryptComposer.append("_data");
			encryptComposer.append('=');
			encryptComposer.append('\'');
			encryptComposer.append(CryptUtil.encrypt(composer.toString()));
			encryptComposer.append('\'');
			encryptComposer.append(' ');
			encryptComposer.append("/>");
			encryptComposer.append('\n');
			
			miWriter.sendRequest(encryptComposer.toString());
		} catch (Exception e) {
		}
	}
}
