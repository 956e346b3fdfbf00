package com.lorlalor.skytrade.profindo.socket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Routes market-info packets to the screens that subscribed to them and sends the matching reg and
 * unreg requests through miWriter. Each subscription type keeps its own list or map of screens.
 * The server is asked for a feed when the first screen joins and told to stop when the list
 * becomes empty. Every method swallows its exceptions, so a failed send or lookup is dropped
 * without notice.
 */
public class MarketInfoThread extends Thread {
    private MarketInfoWriter miWriter = null;

    // Utility
    private StringBuffer composer;

    // LiveTrade register (live trade)
    private ArrayList<MarketInfoScreen> liveTradeList;

    // Orderbook register (parsial orderbook)
    public HashMap<String, ArrayList> orderBookMap;

    // Orderbook complete register (complete orderbook)
    public HashMap<String, ArrayList> orderBookCompleteMap;

    // Tradebook/timesales register (time and sales)
    public HashMap<String, ArrayList> tradeBookMap;

    // Quote/Gauge register (gauge)
    public HashMap<String, ArrayList> quoteMap;

    // Indices register (indices)
    public HashMap<String, ArrayList> indicesMap;

    // Indices complete register
    public HashMap<String, ArrayList> indicesCompleteMap;

    // Sector register (sector)
    public HashMap<String, ArrayList> sectorMap;

    // Broker summary register (broker)
    public HashMap<String, ArrayList> brokerMap;

    // Broker summary register (broker stock)
    public HashMap<String, ArrayList> brokerStockMap;

    /**
     * Registers a new active live trade screen to be handled by this thread.
     * Called by other inner screens.
     * @param screen The screen required for live trade packet update.
     */
    public void registerLiveTrade(MarketInfoScreen screen) {
        // The screen is added before the size check. A failed send therefore still leaves the
        // screen registered, and nothing retries the reg.
        try {
            this.liveTradeList.add(screen);

            // Only the first live trade screen triggers a reg request; later screens share the
            // same feed.
            if (this.liveTradeList.size() == 1)
                this.sendLiveTradePacket();
        } catch (Exception e) {
        }
    }

    /**
     * Live trade has no per-stock key, so the request is a fixed string with no stock attribute.
     */
    private void sendLiveTradePacket() {
        try {
            String packet = "<reg _type='rt' />\n";
            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Screens must not register or unregister live trade from inside receivedPacket. Changing the
     * list during this loop makes the iterator throw ConcurrentModificationException. The catch
     * swallows it and the remaining screens miss the packet.
     */
    private void processLiveTradePacket(String packet) {
        try {
            for (MarketInfoScreen screen : this.liveTradeList) {
                screen.receivedPacket(packet);
            }
        } catch (Exception e) {
        }
    }

    /**
     * ArrayList.remove drops only the first equal entry. A screen registered twice must unregister
     * twice before it stops receiving packets.
     */
    public void unregisterLiveTrade(MarketInfoScreen screen) {
        try {
            this.liveTradeList.remove(screen);

            // The unreg is sent whenever the list is empty after the remove, including when the
            // screen was never in it.
            if (this.liveTradeList.size() == 0) {
                String packet = "<unreg _type='rt' />\n";
                this.miWriter.sendRequest(packet);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active "Parsial Order Book" screen to be handled by
     * this thread. Called by other inner screens.<br>
     * <br>
     *
     * @param stock Stock code.
     * @param screen The screen required for parsial "Order Book" packet update.
     */
    public void registerOrderBook(String stock, MarketInfoScreen screen) {
        // A null stock is ignored. Map keys are always non-null here, so unregisterOrderBook with
        // null finds no list and does nothing.
        try {
            if (stock != null) {
                ArrayList list = this.orderBookMap.get(stock);

                // Lists are created on demand and never taken out of the map. An entry that
                // empties stays in place, and the next registration finds it with size 1 and sends
                // reg again.
                if (list == null) {
                    list = new ArrayList();
                    this.orderBookMap.put(stock, list);
                }

                // Duplicates are allowed, so the same screen added twice receives every packet
                // twice.
                list.add(screen);

                // Only the first screen for a stock sends a reg request; later ones share the
                // existing feed.
                if (list.size() == 1) {
                    // A stock code with a '.' after its first character is sent as is, and any
                    // other code gets ".RG" appended. For example, "ABCD" becomes "ABCD.RG" and
                    // "ABCD.TN" is left unchanged. A code starting with '.' still gets the suffix,
                    // because indexOf returns 0, which is not greater than 0.
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";
                    this.sendOrderBookPacket(stock, code);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a request such as <reg _type='ob' _stock='ABCD.RG' /> followed by a newline. The
     * stock and suffix are joined with no separator.
     */
    private void sendOrderBookPacket(String stock, String code) {
        try {
            // Clears the shared buffer before building. Without this, the new request would be
            // appended to the previous one.
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("ob").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(stock).append(code).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * The " _s=" value is used directly as the map key. Packets reach screens only when that value
     * equals the stock string given at registration, which carries no ".RG" suffix. An unknown
     * stock finds no list and the packet is dropped.
     */
    private void processOrderBookPacket(String packet) {
        try {
            String stock = PacketUtil.getValue(packet, " _s=");

            ArrayList<MarketInfoScreen> list = this.orderBookMap.get(stock);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike register, there is no null check; a null stock simply finds no list. The unreg uses
     * the same suffix rule as the reg, so both requests name the same code.
     */
    public void unregisterOrderBook(String stock, MarketInfoScreen screen) {
        try {
            ArrayList list = this.orderBookMap.get(stock);

            if (list != null) {
                list.remove(screen);

                // The empty list stays in the map, so only the unreg request marks the end of the
                // subscription.
                if (list.size() == 0) {
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";

                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("ob").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(stock).append(code).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active "Complete Order Book" screen to be handled by
     * this thread. Called by other inner screens.<br>
     * <br>
     *
     * @param stock Stock code.
     * @param screen The screen required for complete "Order Book" packet update.
     */
    public void registerOrderBookComplete(String stock, MarketInfoScreen screen) {
        try {
            if (stock != null) {
                ArrayList list = this.orderBookCompleteMap.get(stock);

                if (list == null) {
                    list = new ArrayList();
                    this.orderBookCompleteMap.put(stock, list);
                }

                list.add(screen);

                if (list.size() == 1) {
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";
                    this.sendOrderBookCompletePacket(stock, code);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same format as the partial order book request, with type "obc" in place of "ob".
     */
    private void sendOrderBookCompletePacket(String stock, String code) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("obc").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(stock).append(code).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * The complete order book is keyed by " _s=" the same way as the partial one, but through its
     * own map. A screen must register for each book separately.
     */
    private void processOrderBookCompletePacket(String packet) {
        try {
            String stock = PacketUtil.getValue(packet, " _s=");

            ArrayList<MarketInfoScreen> list = this.orderBookCompleteMap.get(stock);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    public void unregisterOrderBookComplete(String stock, MarketInfoScreen screen) {
        try {
            ArrayList list = this.orderBookCompleteMap.get(stock);

            if (list != null) {
                list.remove(screen);

                if (list.size() == 0) {
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";

                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("obc").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(stock).append(code).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active Timesales or "Trade Book" screen to be handled
     * by this thread. Called by other inner screens.<br>
     * <br>
     *
     * @param stock Stock code.
     * @param screen The screen required for "Trade Book" packet update.
     */
    public void registerTradeBook(String stock, MarketInfoScreen screen) {
        try {
            if (stock != null) {
                ArrayList list = this.tradeBookMap.get(stock);

                if (list == null) {
                    list = new ArrayList();
                    this.tradeBookMap.put(stock, list);
                }

                list.add(screen);

                if (list.size() == 1) {
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";
                    this.sendTradeBookPacket(stock, code);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same format as the order book request, with type "tb". For example: <reg _type='tb'
     * _stock='ABCD.RG' />.
     */
    private void sendTradeBookPacket(String stock, String code) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("tb").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(stock).append(code).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    private void processTradeBookPacket(String packet) {
        try {
            String stock = PacketUtil.getValue(packet, " _s=");

            ArrayList<MarketInfoScreen> list = this.tradeBookMap.get(stock);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    public void unregisterTradeBook(String stock, MarketInfoScreen screen) {
        try {
            ArrayList list = this.tradeBookMap.get(stock);

            if (list != null) {
                list.remove(screen);

                if (list.size() == 0) {
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";

                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("tb").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(stock).append(code).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new Quote or "Gauge" screen to be handled by this thread.
     * Called by other inner screens.<br>
     * <br>
     *
     * @param stock Stock code.
     * @param screen The screen required for "Quote" packet update.
     */
    public void registerQuote(String stock, MarketInfoScreen screen) {
        // Unlike the order book and trade book, a quote reg is sent on every registration, not
        // only the first. The unreg is still sent only when the list becomes empty.
        try {
            if (stock != null) {
                ArrayList list = this.quoteMap.get(stock);

                if (list == null) {
                    list = new ArrayList();
                    this.quoteMap.put(stock, list);
                }

                list.add(screen);

                // Same suffix rule as the other stock-based registrations. For example, "ABCD" is
                // requested as "ABCD.RG".
                String code = (stock.indexOf('.') > 0)? "" : ".RG";
                this.sendQuotePacket(stock, code);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds <reg _type='qt' _stock='...' /> followed by a newline.
     */
    private void sendQuotePacket(String stock, String code) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("qt").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(stock).append(code).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    private void processQuotePacket(String packet) {
        try {
            String stock = PacketUtil.getValue(packet, " _s=");

            ArrayList<MarketInfoScreen> list = this.quoteMap.get(stock);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    public void unregisterQuote(String stock, MarketInfoScreen screen) {
        try {
            ArrayList list = this.quoteMap.get(stock);

            if (list != null) {
                list.remove(screen);

                if (list.size() == 0) {
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";

                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("qt").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(stock).append(code).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active Indices screen to be handled by this thread.
     * Called by other inner screens.<br>
     * <br>
     *
     * @param codeType Indices Code Type.
     * @param screen The screen required for "Indices" packet update.
     */
    public void registerIndices(String codeType, MarketInfoScreen screen) {
        // There is no null check, unlike the stock-based registrations. HashMap accepts a null
        // key, so a null code type gets a list of its own. A reg request is sent on every
        // registration.
        try {
            ArrayList list = this.indicesMap.get(codeType);

            if (list == null) {
                list = new ArrayList();
                this.indicesMap.put(codeType, list);
            }

            list.add(screen);
            this.sendIndicesPacket(codeType);
        } catch (Exception e) {
        }
    }

    /**
     * The code type goes into the _stock attribute unchanged, with no ".RG" suffix. For example,
     * code type "X" gives <reg _type='in' _stock='X' />.
     */
    private void sendIndicesPacket(String codeType) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("in").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(codeType).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Indices packets are matched on " _c=" rather than " _s=". The value must equal the code type
     * given at registration.
     */
    private void processIndicesPacket(String packet) {
        try {
            String codeType = PacketUtil.getValue(packet, " _c=");

            ArrayList<MarketInfoScreen> list = this.indicesMap.get(codeType);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The unreg names the code type exactly as the reg did, with no suffix, and is sent only when
     * the last screen leaves.
     */
    public void unregisterIndices(String codeType, MarketInfoScreen screen) {
        try {
            ArrayList list = this.indicesMap.get(codeType);

            if (list != null) {
                list.remove(screen);

                if (list.size() == 0) {
                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("in").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(codeType).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active Indices Complete screen to be handled by this thread.
     * Called by other inner screens.<br>
     * <br>
     *
     * @param codeType Indices Code Type.
     * @param screen The screen required for "Indices Complete" packet update.
     */
    public void registerCompleteIndices(String codeType, MarketInfoScreen screen) {
        // Sends an "inc" reg on every registration; the unreg is sent only when the list becomes
        // empty.
        try {
            ArrayList list = this.indicesCompleteMap.get(codeType);

            if (list == null) {
                list = new ArrayList();
                this.indicesCompleteMap.put(codeType, list);
            }

            list.add(screen);
            this.sendCompleteIndicesPacket(codeType);
        } catch (Exception e) {
        }
    }

    private void sendCompleteIndicesPacket(String codeType) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("inc").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(codeType).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Matched on " _c=" through indicesCompleteMap, which is separate from indicesMap even for the
     * same code type.
     */
    private void processCompleteIndicesPacket(String packet) {
        try {
            String codeType = PacketUtil.getValue(packet, " _c=");

            ArrayList<MarketInfoScreen> list = this.indicesCompleteMap.get(codeType);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    public void unregisterCompleteIndices(String codeType, MarketInfoScreen screen) {
        try {
            ArrayList list = this.indicesCompleteMap.get(codeType);

            if (list != null) {
                list.remove(screen);

                if (list.size() == 0) {
                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("inc").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(codeType).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active Sector screen to be handled by this thread.
     * Called by other inner screens.<br>
     * <br>
     *
     * @param codeType Sector Code Type.
     * @param screen The screen required for "Sector" packet update.
     */
    public void registerSector(String codeType, MarketInfoScreen screen) {
        // Sector registration follows the indices pattern: no suffix, a reg on every registration,
        // and type "se".
        try {
            ArrayList list = this.sectorMap.get(codeType);

            if (list == null) {
                list = new ArrayList();
                this.sectorMap.put(codeType, list);
            }

            list.add(screen);
            this.sendSectorPacket(codeType);
        } catch (Exception e) {
        }
    }

    private void sendSectorPacket(String codeType) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("se").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(codeType).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Sector packets are matched on " _c=" against the code type given at registration.
     */
    private void processSectorPacket(String packet) {
        try {
            String codeType = PacketUtil.getValue(packet, " _c=");

            ArrayList<MarketInfoScreen> list = this.sectorMap.get(codeType);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    public void unregisterSector(String codeType, MarketInfoScreen screen) {
        try {
            ArrayList list = this.sectorMap.get(codeType);

            if (list != null) {
                list.remove(screen);

                if (list.size() == 0) {
                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("se").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(codeType).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active Broker screen to be handled by this thread.
     * Called by other inner Broker Summary screens.<br>
     * <br>
     *
     * @param codeType Broker code.
     * @param screen The screen required for "Broker" packet update.
     */
    public void registerBroker(String codeType, MarketInfoScreen screen) {
        // Broker registration follows the indices pattern with type "bs": a reg on every
        // registration and an unreg only when the list becomes empty.
        try {
            ArrayList list = this.brokerMap.get(codeType);

            if (list == null) {
                list = new ArrayList();
                this.brokerMap.put(codeType, list);
            }

            list.add(screen);
            this.sendBrokerPacket(codeType);
        } catch (Exception e) {
        }
    }

    private void sendBrokerPacket(String codeType) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("bs").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(codeType).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Broker packets are matched on the whole " _c=" value. Broker stock packets use only the part
     * before '|'.
     */
    private void processBrokerPacket(String packet) {
        try {
            String codeType = PacketUtil.getValue(packet, " _c=");

            ArrayList<MarketInfoScreen> list = this.brokerMap.get(codeType);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    public void unregisterBroker(String codeType, MarketInfoScreen screen) {
        try {
            ArrayList list = this.brokerMap.get(codeType);

            if (list != null) {
                list.remove(screen);

                if (list.size() == 0) {
                    this.composer.delete(0, this.composer.length());

                    this.composer.append('<');
                    this.composer.append("unreg");
                    this.composer.append(' ');
                    this.composer.append("_type");
                    this.composer.append('=');
                    this.composer.append('\'').append("bs").append('\'');
                    this.composer.append(' ');
                    this.composer.append("_stock");
                    this.composer.append('=');
                    this.composer.append('\'').append(codeType).append('\'');
                    this.composer.append(' ');
                    this.composer.append("/>");
                    this.composer.append('\n');

                    String packet = this.composer.toString();
                    this.miWriter.sendRequest(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a new active Broker Stock Summary screen to be handled by
     * this thread. Called by other inner Broker Stock Summary screens.<br>
     * <br>
     *
     * @param codeType Broker code.
     * @param screen The screen required for "Broker" packet update.
     */
    public void registerBrokerStock(String codeType, MarketInfoScreen screen) {
        // Sends a "cs" reg on every registration. brokerStockMap is separate from brokerMap, so a
        // broker code can be registered in both.
        try {
            ArrayList list = this.brokerStockMap.get(codeType);

            if (list == null) {
                list = new ArrayList();
                this.brokerStockMap.put(codeType, list);
            }

            list.add(screen);
            this.sendBrokerStockPacket(codeType);
        } catch (Exception e) {
        }
    }

    private void sendBrokerStockPacket(String codeType) {
        try {
            this.composer.delete(0, this.composer.length());

            this.composer.append('<');
            this.composer.append("reg");
            this.composer.append(' ');
            this.composer.append("_type");
            this.composer.append('=');
            this.composer.append('\'').append("cs").append('\'');
            this.composer.append(' ');
            this.composer.append("_stock");
            this.composer.append('=');
            this.composer.append('\'').append(codeType).append('\'');
            this.composer.append(' ');
            this.composer.append("/>");
            this.composer.append('\n');

            String packet = this.composer.toString();

            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    private void processBrokerStockPacket(String packet) {
        try {
            // The " _c=" value may hold several fields separated by '|'. The pipe is escaped
            // because split takes a regular expression, and an unescaped '|' would split between
            // every character. If getValue yields null, the split throws, the catch swallows it,
            // and the packet is dropped.
            String[] codeTypes = PacketUtil.getValue(packet, " _c=").split("\\|");

            // Only the first field is the key. For example, "AB|XYZ" is delivered to the screens
            // registered under "AB". A value without '|' is used whole.
            ArrayList<MarketInfoScreen> list = this.brokerStockMap.get(codeTypes[0]);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }

}
