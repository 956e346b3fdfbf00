package com.lorlalor.skytrade.profindo.socket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the market info subscriptions. Each map links a code to the screens watching it. Requests
 * go out through miWriter as reg, unreg and req lines, and incoming packets are handed to the
 * listed screens. Every method swallows its own exceptions, so a failed send or a malformed packet
 * is dropped without notice.
 */
public class MarketInfoThread extends Thread {
	
	private MarketInfoWriter miWriter = null;

	private MarketInfoScreen mainFrame;;
	private boolean connected;

	private Timer reloadTimer;
	/**
	 * Shared scratch buffer. Every builder clears it first and sends its text before another
	 * builder reuses it.
	 */
	private StringBuffer composer;

	public HashMap<String, ArrayList> brokerStockMap;
	public HashMap<String, ArrayList> brokerCounterMap;
	public HashMap<String, ArrayList> brokerRunningMap;
	public HashMap<String, ArrayList> stockRunningMap;
	public HashMap<String, ArrayList> orderRunningMap;
	public HashMap<String, ArrayList> regionalIndicesMap;
	
	private StringBuffer multiPacketString;

	public HashMap<String, ArrayList> globalMap;
	
	private String lastOrderListAccount;

	/***
	 * Unregister stock watched
	 * @param stock
	 */
	public void unregisterBrokerStock(String stock, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)brokerStockMap.get(stock);
			if(list!=null) {
				list.remove(screen);
				// The cs unreg is sent only when the last screen for this stock has left.
				if(list.size()==0) {
					composer.delete(0, composer.length());
					composer.append('<');
					composer.append("unreg");
					composer.append(' ');
					composer.append("_type");
					composer.append('=');
					composer.append('\'');
					composer.append("cs");
					composer.append('\'');			
					composer.append(' ');
					composer.append("_stock");
					composer.append('=');
					composer.append('\'');
					composer.append(stock);
					composer.append('\'');
					composer.append(' ');
					composer.append("/>");
					composer.append('\n');
					miWriter.sendRequest(composer.toString());
				}				
			}
		} catch(Exception e) {
		}
	}
	
	/***
	 * Register counter watched
	 */
	public void registerBrokerCounter(String codes, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)brokerCounterMap.get(codes);
			// Unlike stock and order running, a reg request is sent on every registration, even
			// when other screens already watch this code. The unreg is still sent only when the
			// list empties.
			if(list==null) { list = new ArrayList(); brokerCounterMap.put(codes, list); }
			// The same screen can be added twice. Each unregister removes one occurrence, so two
			// unregisters are then needed before the unreg request goes out.
			list.add(screen);
			sendBrokerCounterPacket(codes);
		} catch(Exception e) {
		}
	}

	private void sendBrokerCounterPacket(String stock) {
		try {
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("reg");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("cb");
			composer.append('\'');			
			composer.append(' ');
			composer.append("_stock");
			composer.append('=');
			composer.append('\'');
			composer.append(stock);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}
	}

	private void processBrokerCounterPacket(String s) {
		try {
			// The first '|' field of _c is the lookup key and must match the code passed at
			// registration.
			String value = PacketUtil.getValue(s, " _c=");
			String[] rows = value.split("\\|");
			ArrayList list = (ArrayList)brokerCounterMap.get(rows[0]);
			if(list!=null) {
				MarketInfoScreen mp;
				for(Iterator i = list.iterator(); i.hasNext(); ) {
					mp = (MarketInfoScreen)i.next();
					mp.receivedPacket(s);
				}				
			}			
		} catch(Exception e) {
		}
	}

	/***
	 * Unregister counter watched
	 * @param stock
	 */
	public void unregisterBrokerCounter(String stock, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)brokerCounterMap.get(stock);
			if(list!=null) {
				list.remove(screen);
				if(list.size()==0) {
					composer.delete(0, composer.length());
					composer.append('<');
					composer.append("unreg");
					composer.append(' ');
					composer.append("_type");
					composer.append('=');
					composer.append('\'');
					composer.append("cb");
					composer.append('\'');			
					composer.append(' ');
					composer.append("_stock");
					composer.append('=');
					composer.append('\'');
					composer.append(stock);
					composer.append('\'');
					composer.append(' ');
					composer.append("/>");
					composer.append('\n');
					miWriter.sendRequest(composer.toString());
				}				
			}			
		} catch(Exception e) {
		}
	}
	
	/***
	 * Register broker transaction watched
	 */
	public void registerBrokerRunning(String stocks, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)brokerRunningMap.get(stocks);
			if(list==null) { list = new ArrayList(); brokerRunningMap.put(stocks, list); }
			list.add(screen);
			sendBrokerRunningPacket(stocks);
		} catch(Exception e) {
		}
	}

	private void sendBrokerRunningPacket(String stock) {
		try {
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("reg");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("br");
			composer.append('\'');			
			composer.append(' ');
			composer.append("_stock");
			composer.append('=');
			composer.append('\'');
			composer.append(stock);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}
	}

	private void processBrokerRunningPacket(String s) {
		try {
			String value = PacketUtil.getValue(s, " _d=");
			String[] rows = value.split("\\|");
			// The packet goes to screens keyed by field 6 and again to those keyed by field 7, so
			// a screen registered under both keys receives it twice. A row with only seven fields
			// reaches the field 6 screens and then stops silently.
			ArrayList list = (ArrayList)brokerRunningMap.get(rows[6]);
			if(list!=null) {
				MarketInfoScreen mp;
				for(Iterator i = list.iterator(); i.hasNext(); ) {
					mp = (MarketInfoScreen)i.next();
					mp.receivedPacket(s);
				}				
			}
			list = (ArrayList)brokerRunningMap.get(rows[7]);
			if(list!=null) {
				MarketInfoScreen mp;
				for(Iterator i = list.iterator(); i.hasNext(); ) {
					mp = (MarketInfoScreen)i.next();
					mp.receivedPacket(s);
				}				
			}			
		} catch(Exception e) {
		}
	}

	/***
	 * Unregister broker transaction watched
	 * @param stock
	 */
	public void unregisterBrokerRunning(String stock, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)brokerRunningMap.get(stock);
			if(list!=null) {
				list.remove(screen);
				if(list.size()==0) {
					composer.delete(0, composer.length());
					composer.append('<');
					composer.append("unreg");
					composer.append(' ');
					composer.append("_type");
					composer.append('=');
					composer.append('\'');
					composer.append("br");
					composer.append('\'');			
					composer.append(' ');
					composer.append("_stock");
					composer.append('=');
					composer.append('\'');
					composer.append(stock);
					composer.append('\'');
					composer.append(' ');
					composer.append("/>");
					composer.append('\n');
					miWriter.sendRequest(composer.toString());
				}				
			}			
		} catch(Exception e) {
		}
	}
	
	/***
	 * Register stock running 
	 */
	public void registerStockRunning(String stocks, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)stockRunningMap.get(stocks);
			if(list==null) { list = new ArrayList(); stockRunningMap.put(stocks, list); }
			list.add(screen);
			// The request goes out only for the first screen on a code. Later screens share that
			// feed, and the matching unreg is sent only when the list empties again. If the send
			// throws, the screen stays listed, and no later registration resends the request.
			if(list.size()==1) {
				// Codes without a market suffix get ".RG", so "ABCD" is requested as "ABCD.RG"
				// while "ABCD.TN" is sent unchanged. A dot at index 0 does not count, so ".X"
				// becomes ".X.RG". The map stays keyed by the code as passed in.
				String sfx = (stocks.indexOf('.')>0 ? "" : ".RG");
				sendStockRunningPacket(stocks, sfx);
			}
		} catch(Exception e) {
		}
	}

	private void sendStockRunningPacket(String stock, String suffix) {
		try {
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("reg");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("sr");
			composer.append('\'');			
			composer.append(' ');
			composer.append("_stock");
			composer.append('=');
			composer.append('\'');
			composer.append(stock);
			composer.append(suffix);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}
	}

	private void processStockRunningPacket(String s) {
		try {
			String value = PacketUtil.getValue(s, " _i=");
			String[] rows = value.split("\\|");
			ArrayList list = (ArrayList)stockRunningMap.get(rows[1]);
			if(list!=null) {
				MarketInfoScreen mp;
				for(Iterator i = list.iterator(); i.hasNext(); ) {
					mp = (MarketInfoScreen)i.next();
					mp.receivedPacket(s);
				}				
			}			
		} catch(Exception e) {
		}
	}

	/***
	 * Unregister stock running 
	 * @param stock
	 */
	public void unregisterStockRunning(String stock, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)stockRunningMap.get(stock);
			if(list!=null) {
				list.remove(screen);
				if(list.size()==0) {
					// Same suffix rule as registration, so the unreg names exactly the code that
					// was registered.
					String sfx = (stock.indexOf('.')>0 ? "" : ".RG");
					
					composer.delete(0, composer.length());
					composer.append('<');
					composer.append("unreg");
					composer.append(' ');
					composer.append("_type");
					composer.append('=');
					composer.append('\'');
					composer.append("sr");
					composer.append('\'');			
					composer.append(' ');
					composer.append("_stock");
					composer.append('=');
					composer.append('\'');
					composer.append(stock);
					composer.append(sfx);
					composer.append('\'');
					composer.append(' ');
					composer.append("/>");
					composer.append('\n');
					miWriter.sendRequest(composer.toString());
				}				
			}			
		} catch(Exception e) {
		}
	}
	
	/***
	 * Register order running 
	 */
	public void registerOrderRunning(String stocks, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)orderRunningMap.get(stocks);
			if(list==null) { list = new ArrayList(); orderRunningMap.put(stocks, list); }
			list.add(screen);
			if(list.size()==1) {
				String sfx = (stocks.indexOf('.')>0 ? "" : ".RG");
				sendOrderRunningPacket(stocks, sfx);
			}
		} catch(Exception e) {
		}
	}

	private void sendOrderRunningPacket(String stock, String suffix) {
		try {
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("reg");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("or");
			composer.append('\'');			
			composer.append(' ');
			composer.append("_stock");
			composer.append('=');
			composer.append('\'');
			composer.append(stock);
			composer.append(suffix);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}
	}

	private void processOrderRunningPacket(String s) {
		try {
			String value = PacketUtil.getValue(s, " _i=");
			String[] rows = value.split("\\|");
			ArrayList list = (ArrayList)orderRunningMap.get(rows[1]);
			if(list!=null) {
				MarketInfoScreen mp;
				for(Iterator i = list.iterator(); i.hasNext(); ) {
					mp = (MarketInfoScreen)i.next();
					mp.receivedPacket(s);
				}				
			}			
		} catch(Exception e) {
		}
	}

	/***
	 * Unregister order running 
	 * @param stock
	 */
	public void unregisterOrderRunning(String stock, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)orderRunningMap.get(stock);
			if(list!=null) {
				list.remove(screen);
				if(list.size()==0) {
					String sfx = (stock.indexOf('.')>0 ? "" : ".RG");
					
					composer.delete(0, composer.length());
					composer.append('<');
					composer.append("unreg");
					composer.append(' ');
					composer.append("_type");
					composer.append('=');
					composer.append('\'');
					composer.append("or");
					composer.append('\'');			
					composer.append(' ');
					composer.append("_stock");
					composer.append('=');
					composer.append('\'');
					composer.append(stock);
					composer.append(sfx);
					composer.append('\'');
					composer.append(' ');
					composer.append("/>");
					composer.append('\n');
					miWriter.sendRequest(composer.toString());
				}				
			}			
		} catch(Exception e) {
		}
	}
	
	/***
	 * Register regional indices watched 
	 */
	public void registerRegionalIndices(String regions, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)regionalIndicesMap.get(regions);
			if(list==null) { list = new ArrayList(); regionalIndicesMap.put(regions, list); }
			list.add(screen);
			sendRegionalIndicesPacket(regions);
		} catch(Exception e) {
		}
	}

	private void sendRegionalIndicesPacket(String region) {
		try {
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("reg");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("ri");
			composer.append('\'');			
			composer.append(' ');
			composer.append("_stock");
			composer.append('=');
			composer.append('\'');
			composer.append(region);
			composer.append('\'');
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}
	}

	private void processRegionalIndicesPacket(String s) {
		try {
			String value = PacketUtil.getValue(s, " _c=");
			// Here the whole _c value is the key, not its first field, so it must equal the
			// registration string exactly.
			ArrayList list = (ArrayList)regionalIndicesMap.get(value);
			if(list!=null) {
				MarketInfoScreen mp;
				for(Iterator i = list.iterator(); i.hasNext(); ) {
					mp = (MarketInfoScreen)i.next();
					mp.receivedPacket(s);
				}				
			}			
		} catch(Exception e) {
		}
	}

	/***
	 * Unregister regional indices watched
	 * @param stock
	 */
	public void unregisterRegionalIndices(String stock, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)regionalIndicesMap.get(stock);
			if(list!=null) {
				list.remove(screen);
				if(list.size()==0) {
					composer.delete(0, composer.length());
					composer.append('<');
					composer.append("unreg");
					composer.append(' ');
					composer.append("_type");
					composer.append('=');
					composer.append('\'');
					composer.append("ri");
					composer.append('\'');			
					composer.append(' ');
					composer.append("_stock");
					composer.append('=');
					composer.append('\'');
					composer.append(stock);
					composer.append('\'');
					composer.append(' ');
					composer.append("/>");
					composer.append('\n');
					miWriter.sendRequest(composer.toString());
				}				
			}			
		} catch(Exception e) {
		}
	}
	
	/***
	 * Register global data 
	 */
	public void registerGlobalData(MarketInfoScreen sm) {
		try {
			// Only one global receiver is kept. A later call replaces the earlier screen for both
			// global and global order packets.
			mainFrame = sm;
			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("all");
			composer.append('\'');			
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}		
	}

	private void processGlobalPacket(String s) {
		try {
			 // The packet is trimmed before delivery. With no receiver registered yet, the call
			 // throws and the packet is dropped.
			 mainFrame.receivedPacket(s.trim());
		} catch(Exception e) {
		}
	}

	private void processPingPacket(String s) {
		try {
			// Any ping marks the link as connected; the packet content is not read.
			connected = true;
		} catch(Exception e) {
			e.printStackTrace();
		}				
	}

	private void processMultiPacket(String s) {
		try {
			String type = PacketUtil.getValue(s, " _type=");
			String data = PacketUtil.getValue(s, " _data=");
			// Chunks must arrive in order. "begin" discards any earlier buffer, middle chunks
			// append, and "end" appends the last piece, then decompresses the whole and dispatches
			// it like any other packet. A chunk arriving without a preceding "begin" is appended
			// to whatever the buffer still holds.
			if(type.equals("begin")) {
				multiPacketString.delete(0, multiPacketString.length());
				multiPacketString.append(data);
			} else if(type.equals("end")) {
				multiPacketString.append(data);
				String packet = PacketUtil.decompress(multiPacketString.toString());
				processPacket(packet);
			} else {
				multiPacketString.append(data);
			}
		} catch(Exception e) {
		}		
	}

	private void processEncryptPacket(String s) {
		try {
			String data = PacketUtil.getValue(s, " _data=");
			// The decrypted text is fed back into the dispatcher, so it may be any packet kind,
			// including another multi-part or encrypted one.
			processPacket(CryptUtil.decrypt(data));
		} catch(Exception e) {
		}		
	}	

	private void processEncryptXorPacket(String s) {
		try {
			String data = PacketUtil.getValue(s, " _data=");
			processPacket(CryptUtil.decryptStringWithXORFromHex(data));
		} catch(Exception e) {
		}		
	}

	private void processGlobalOrderPacket(String s) {
		try {
			processGlobalPacket(s);
		} catch(Exception e) {
		}		
	}

	/***
	 * Register haircut data 
	 */
	public void registerHaircutData(MarketInfoScreen sm) {
		try {
			ArrayList list = (ArrayList)globalMap.get("haircut");
			if(list==null) { list = new ArrayList(); globalMap.put("haircut", list); }
			list.add(sm);

			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("haircut");
			composer.append('\'');			
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}		
	}

	/***
	 * UnRegister haircut data 
	 */
	public void unregisterHaircutData(MarketInfoScreen sm) {
		try {
			ArrayList list = (ArrayList)globalMap.get("haircut");
			// This only drops the screen locally; no request is sent to the server.
			if(list!=null) { list.remove(sm); }
		} catch(Exception e) {
		}		
	}
	
	private void processHaircutPacket(String s) {
		try {
			ArrayList list = (ArrayList)globalMap.get("haircut");
			Iterator i = list.iterator();
			MarketInfoScreen sm;
			while(i.hasNext()) {
				sm=(MarketInfoScreen)i.next();
				sm.receivedPacket(s.trim());
			}
			// Haircut screens are one-shot: the list is cleared after each reply, so a screen must
			// register again for every request. With no list yet, the null list throws and the
			// packet is dropped.
			list.clear();
		} catch(Exception e) {
		}		
	}

	/***
	 * Register portfolio data 
	 */
	public void registerPortfolioData(MarketInfoScreen sm, String clientCode) {
		try {
			ArrayList list = (ArrayList)globalMap.get("portfolio");
			if(list==null) { list = new ArrayList(); globalMap.put("portfolio", list); }
			list.add(sm);

			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("portfolio");
			composer.append('\'');			
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(clientCode);
			composer.append('\'');			
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
		} catch(Exception e) {
		}		
	}
	
	/***
	 * UnRegister portfolio data 
	 */
	public void unregisterPortfolioData(MarketInfoScreen sm) {
		try {
			ArrayList list = (ArrayList)globalMap.get("portfolio");
			if(list!=null) { list.remove(sm); }
		} catch(Exception e) {
		}		
	}
	
	private void processPortfolioPacket(String s) {
		try {
			ArrayList list = (ArrayList)globalMap.get("portfolio");
			Iterator i = list.iterator();
			MarketInfoScreen sm;
			while(i.hasNext()) {
				sm=(MarketInfoScreen)i.next();
				sm.receivedPacket(s.trim());
			}
			// One-shot like haircut: screens are cleared after each reply and must register again
			// for the next.
			list.clear();
		} catch(Exception e) {
		}		
	}

	
	/***
	 * order list data 
	 */
	public void registerOrderListData(MarketInfoScreen sm, String clientCode, String stock, String orderId, char side_a, char side_b) {
		try {
			ArrayList list = (ArrayList)globalMap.get("orderlist");
			if(list==null) { list = new ArrayList(); globalMap.put("orderlist", list); }
			list.add(sm);

			composer.delete(0, composer.length());
			composer.append('<');
			composer.append("req");
			composer.append(' ');
			composer.append("_type");
			composer.append('=');
			composer.append('\'');
			composer.append("orderlist");
			composer.append('\'');			
			composer.append(' ');
			composer.append("_data");
			composer.append('=');
			composer.append('\'');
			composer.append(clientCode);
			composer.append('|');
			composer.append(stock);		
			composer.append('|');
			composer.append(side_a);
			composer.append('|');
			composer.append(side_b);
			composer.append('|');
			// The order id is written after both sides, although it comes before them in the
			// parameter list, and a trailing '|' closes the last field. For example, client "C1",
			// stock "ABCD", sides 'B' and 'S' and id "7" give _data='C1|ABCD|B|S|7|'.
			composer.append(orderId);		
			composer.append('|');
			composer.append('\'');			
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
			// The account is remembered only after the send returned without throwing, and reloads
			// reuse it.
			lastOrderListAccount = clientCode;
		} catch(Exception e) {
		}		
		
	}

	public void reloadOrderListDataTimer() {
		try {
			// Runs once, 1000 ms later, on the timer's own thread rather than the caller's.
			reloadTimer.schedule(new TimerTask() {
				public void run() {
					reloadOrderListDataPrivate();
				}
			}, 1000);
		} catch(Exception e) {
		}		
	}
	
	public void reloadOrderListData() {
		reloadOrderListDataPrivate();
	}
	
	private void reloadOrderListDataPrivate() {
		try {
			// Nothing is sent until an order list was requested with a non-empty account. The
			// reload asks with an empty stock, the side characters 'X' and 'A' and no order id, so
			// account "C1" gives _data='C1||X|A|'.
			if(lastOrderListAccount!=null && lastOrderListAccount.length()>=1) {
				composer.delete(0, composer.length());
				composer.append('<');
				composer.append("req");
				composer.append(' ');
				composer.append("_type");
				composer.append('=');
				composer.append('\'');
				composer.append("orderlist");
				composer.append('\'');			
				composer.append(' ');
				composer.append("_data");
				composer.append('=');
				composer.append('\'');
				composer.append(lastOrderListAccount);
				composer.append('|');
				composer.append("");
				composer.append('|');
				composer.append('X');
				composer.append('|');
				composer.append('A');
				composer.append('|');
				composer.append('\'');			
				composer.append(' ');
				composer.append("/>");
				composer.append('\n');
				miWriter.sendRequest(composer.toString());
			}
		} catch(Exception e) {
		}		
		
	}

	
	/***
	 * UnRegister order list data 
	 */
	public void unregisterOrderListData(MarketInfoScreen sm) {
		try {
			ArrayList list = (ArrayList)globalMap.get("orderlist");
			if(list!=null) { list.remove(sm); }
		} catch(Exception e) {
		}		
	}
	
	/**
	 * Unlike haircut and portfolio, order list screens are not cleared after delivery. They keep
	 * receiving every reply, timer reloads included, until they are unregistered.
	 */
	private void processOrderListPacket(String s) {
		try {
			ArrayList list = (ArrayList)globalMap.get("orderlist");
			Iterator i = list.iterator();
			MarketInfoScreen sm;
			while(i.hasNext()) {
				sm=(MarketInfoScreen)i.next();
				sm.receivedPacket(s.trim());
			}
		} catch(Exception e) {
		}		
	}
}
