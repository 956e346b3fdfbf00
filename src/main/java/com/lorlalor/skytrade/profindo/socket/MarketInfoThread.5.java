package com.lorlalor.skytrade.profindo.socket;

/**
 * Each request type keeps a list of waiting screens under a fixed key. A register method adds the
 * screen and sends one request line. The matching process method hands the reply text to every
 * screen in that list. Every method swallows all exceptions, so a missing list, a null map or a
 * failed send ends the call silently.
 */
public class MarketInfoThread extends java.lang.Thread {

    /* Map untuk Request, key nya (type request ), value adalah list object MarketInfoScreen */
    public java.util.HashMap<String, java.util.ArrayList> globalMap;

    /* Map untuk Summary, key nya (type summary ), value adalah list object MarketInfoScreen */
    public java.util.HashMap<String, java.util.ArrayList> summaryMap;
    /**
     * Shared build buffer for every outgoing request, emptied at the start of each register method
     * so nothing from an earlier request is sent again. Because it is shared, register calls must
     * not run at the same time, or two requests mix in one buffer.
     */
    private java.lang.StringBuffer composer;
    /**
     * Holds the wrapped form of composer, used only by the change password and change PIN
     * requests, and emptied the same way before each use.
     */
    private java.lang.StringBuffer encryptComposer;
    /**
     * Starts null; while it is null, sendRequest throws inside the try and nothing is sent, but
     * the screen has already been added to its list.
     */
    private MarketInfoThread.MarketInfoWriter miWriter = null;

    /**
     * Removing a screen that was never added, or from a type that has no list yet, does nothing.
     */
    public void unregisterLogoutTradingData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("logouttrading");

            if (list != null) {
                list.remove(screen);
            }
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Drops every registered logout screen without calling receivedPacket on any of them, and data
     * is never read. If no list exists under "logouttrading", get returns null and the
     * NullPointerException is swallowed.
     */
    private void processLogoutTradingPacket(java.lang.String data) {

        try {
            java.util.List list =
                    (java.util.List) globalMap.get("logouttrading");
            list.clear();
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Before encryption the request reads <req _type='changepassword' _data='old|new' /> followed
     * by a newline. Both values go in raw, so neither may contain a single quote or '|' without
     * shifting where the fields end.
     */
    public void registerChangePasswordData(MarketInfoScreen screen, String oldPassword,
            String newPassword) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepassword");

            // The list is created only on the first registration for a type; the process methods
            // never create it.
            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("changepassword", list);
            }

            // The screen is listed before the send, so if building or sending throws, it stays
            // registered and still receives the next change password reply. Registering the same
            // screen twice lists it twice, so it gets each reply twice, and one unregister removes
            // only one entry.
            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("changepassword").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(oldPassword).append('|').append(newPassword).append('\'');
            composer.append(' ').append("/>").append('\n');

            // The whole plain request, newline included, goes through CryptUtil.encrypt. The
            // server receives only <encrypt _data='...' /> plus a newline and never the plain
            // text.
            encryptComposer.delete(0, encryptComposer.length());
            encryptComposer.append('<').append("encrypt");
            encryptComposer.append(' ').append("_data").append('=').append('\'').
                    append(CryptUtil.encrypt(composer.toString())).append('\'');
            encryptComposer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(encryptComposer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterChangePasswordData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepassword");

            if (list != null) {
                list.remove(screen);
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Every waiting screen gets the same trimmed reply, then the list is emptied, so one reply
     * answers all change password requests sent so far. A reply that arrives when no list exists
     * hits a null list and is dropped.
     */
    private void processChangePasswordPacket(java.lang.String data) {

        try {

            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepassword");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                // If anything in this loop throws, including trim on null data, the remaining
                // screens are skipped and the list is not cleared.
                screen.receivedPacket(data.trim());
            }

            // Remove semua data dari list
            list.clear();

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Same shape and same encryption as the change password request, under type changepin: <req
     * _type='changepin' _data='oldPin|newPin' />.
     */
    public void registerChangePinData(MarketInfoScreen screen, String oldPin,
            String newPin) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepin");

            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("changepin", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("changepin").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(oldPin).append('|').append(newPin).append('\'');
            composer.append(' ').append("/>").append('\n');

            encryptComposer.delete(0, encryptComposer.length());
            encryptComposer.append('<').append("encrypt");
            encryptComposer.append(' ').append("_data").append('=').append('\'').
                    append(CryptUtil.encrypt(composer.toString())).append('\'');
            encryptComposer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(encryptComposer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterChangePinData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepin");

            if (list != null) {
                list.remove(screen);
            }
        } catch (java.lang.Exception e) {
        }
    }

    private void processChangePinPacket(java.lang.String data) {

        try {

            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepin");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

            // Remove semua data dari list
            list.clear();

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Sent as plain text, not wrapped in encrypt, with data appended raw as a single field.
     */
    public void registerSaveQuoteData(MarketInfoScreen screen, String data) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("savequotes");

            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("savequotes", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("savequotes").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterSaveQuoteData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("savequotes");

            if (list != null) {
                list.remove(screen);
            }
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Clears the list after delivery, so each save quote reply is handed out once and the screen
     * must register again for the next one.
     */
    private void processSaveQuotePacket(java.lang.String data) {

        try {
            java.util.List list =
                    (java.util.List) globalMap.get("savequotes");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

            // Remove semua data dari list
            list.clear();

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * The only request here with no _data attribute: <req _type='loadquotes' /> followed by a
     * newline.
     */
    public void registerLoadQuoteData(MarketInfoScreen screen) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("loadquotes");

            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("loadquotes", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("loadquotes").append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterLoadQuoteData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("loadquotes");

            if (list != null) {
                list.remove(screen);
            }
        } catch (java.lang.Exception e) {
        }
    }

    private void processLoadQuotePacket(java.lang.String data) {

        try {
            java.util.List list =
                    (java.util.List) globalMap.get("loadquotes");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

            // Remove semua data dari list
            list.clear();

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Plain text like the quote requests; data goes in raw as one field.
     */
    public void registerSaveAndroidTokenData(MarketInfoScreen screen, String data) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("saveandroidtoken");

            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("saveandroidtoken", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("saveandroidtoken").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterSaveAndroidTOkenData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("saveandroidtoken");

            if (list != null) {
                list.remove(screen);
            }
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * One-shot like the quote handlers: every listed screen gets the reply, then the list is
     * emptied.
     */
    private void processSaveAndroidTokenPacket(java.lang.String data) {

        try {
            java.util.List list =
                    (java.util.List) globalMap.get("saveandroidtoken");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

            // Remove semua data dari list
            list.clear();

        } catch (java.lang.Exception e) {
        }
    }

    public void registerLoadChartData(MarketInfoScreen screen, String data) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("loadchart");

            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("loadchart", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("loadchart").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterLoadChartData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("loadchart");

            if (list != null) {
                list.remove(screen);
            }
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Unlike the quote and password handlers, the list is never cleared, so each screen keeps
     * receiving every chart reply until unregisterLoadChartData removes it.
     */
    private void processLoadChartPacket(java.lang.String data) {

        try {
            java.util.List list =
                    (java.util.List) globalMap.get("loadchart");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    public void registerLoadChartMinuteData(MarketInfoScreen screen, String data) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("loadchartminute");

            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("loadchartminute", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("loadchartminute").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterLoadChartMinuteData(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("loadchartminute");

            if (list != null) {
                list.remove(screen);
            }
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Screens stay listed after delivery, as with loadchart, until unregisterLoadChartMinuteData
     * removes them.
     */
    private void processLoadChartMinutePacket(java.lang.String data) {

        try {
            java.util.List list =
                    (java.util.List) globalMap.get("loadchartminute");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Summary requests use the tag sum instead of req, and their screens are kept in summaryMap
     * rather than globalMap, for example <sum _type='srs' _data='value' />. A null data returns
     * before the screen is added, so nothing is registered or sent. The screen itself is not
     * checked for null.
     */
    public void registerStockRankingSummary(java.lang.String data, MarketInfoScreen screen) {

        if (data == null) {
            return;
        }

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("srs");

            if (list == null) {
                list = new java.util.ArrayList();

                summaryMap.put("srs", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("sum");
            composer.append(' ').append("_type").append('=').append('\'').append("srs").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterStockRankingSummary(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("srs");

            if (list != null) {
                list.remove(screen);
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Screens stay listed after delivery, so each ranking reply goes to every screen still
     * registered. With no list yet, the reply is dropped through the swallowed exception.
     */
    private void processStockRankingSummaryPacket(java.lang.String data) {

        try {

            java.util.List list =
                    (java.util.List) summaryMap.get("srs");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Same guard and shape as the stock ranking request, under type brs.
     */
    public void registerBrokerRankingSummary(java.lang.String data, MarketInfoScreen screen) {

        if (data == null) {
            return;
        }

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("brs");

            if (list == null) {
                list = new java.util.ArrayList();

                summaryMap.put("brs", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("sum");
            composer.append(' ').append("_type").append('=').append('\'').append("brs").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterBrokerRankingSummary(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("brs");

            if (list != null) {
                list.remove(screen);
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Not one-shot: screens keep receiving broker ranking replies until they unregister.
     */
    private void processBrokerRankingSummaryPacket(java.lang.String data) {

        try {

            java.util.List list =
                    (java.util.List) summaryMap.get("brs");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * The two values are joined with '|': data1 "A" and data2 "B" give _data='A|B'. Either value
     * being null cancels the whole call before the screen is registered.
     */
    public void registerStockSummarySummary(java.lang.String data1, String data2, MarketInfoScreen screen) {

        if (data1 == null || data2 == null) {
            return;
        }

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("sss");

            if (list == null) {
                list = new java.util.ArrayList();

                summaryMap.put("sss", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("sum");
            composer.append(' ').append("_type").append('=').append('\'').append("sss").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data1).append('|').append(data2).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterStockSummarySummary(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("sss");

            if (list != null) {
                list.remove(screen);
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Screens stay registered after delivery; the same reply goes to each of them.
     */
    private void processStockSummarySummaryPacket(java.lang.String data) {

        try {

            java.util.List list =
                    (java.util.List) summaryMap.get("sss");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * The three values are joined with '|': "A", "B" and "C" give _data='A|B|C'. Any null cancels
     * the call before registering.
     */
    public void registerBrokerActivitySummary(java.lang.String data1, String data2, String data3,
            MarketInfoScreen screen) {

        if (data1 == null || data2 == null || data3 == null) {
            return;
        }

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("bas");

            if (list == null) {
                list = new java.util.ArrayList();

                summaryMap.put("bas", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("sum");
            composer.append(' ').append("_type").append('=').append('\'').append("bas").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data1).append('|').append(data2).append('|').append(data3).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterBrokerActivitySummary(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("bas");

            if (list != null) {
                list.remove(screen);
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Persistent listeners: the list is never cleared here.
     */
    private void processBrokerActivitySummaryPacket(java.lang.String data) {

        try {

            java.util.List list =
                    (java.util.List) summaryMap.get("bas");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Same three-value shape as the broker activity request, under type dss; any null value
     * cancels before registering.
     */
    public void registerDailyStockSummarySummary(java.lang.String data1, String data2, String data3,
            MarketInfoScreen screen) {

        if (data1 == null || data2 == null || data3 == null) {
            return;
        }

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("dss");

            if (list == null) {
                list = new java.util.ArrayList();

                summaryMap.put("dss", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("sum");
            composer.append(' ').append("_type").append('=').append('\'').append("dss").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data1).append('|').append(data2).append('|').append(data3).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterDailyStockSummarySummary(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("dss");

            if (list != null) {
                list.remove(screen);
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Persistent listeners: each reply goes to every screen still in the dss list.
     */
    private void processDailyStockSummarySummaryPacket(java.lang.String data) {

        try {

            java.util.List list =
                    (java.util.List) summaryMap.get("dss");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Two values joined with '|' under type fas; either null cancels before registering.
     */
    public void registerForeignActivitySummary(java.lang.String data1, String data2,
            MarketInfoScreen screen) {

        if (data1 == null || data2 == null) {
            return;
        }

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("fas");

            if (list == null) {
                list = new java.util.ArrayList();

                summaryMap.put("fas", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("sum");
            composer.append(' ').append("_type").append('=').append('\'').append("fas").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data1).append('|').append(data2).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

    public void unregisterForeignActivitySummary(MarketInfoScreen screen) {
        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("fas");

            if (list != null) {
                list.remove(screen);
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Persistent listeners: the list is never cleared here.
     */
    private void processForeignActivitySummaryPacket(java.lang.String data) {

        try {

            java.util.List list =
                    (java.util.List) summaryMap.get("fas");

            MarketInfoScreen screen = null;

            for (java.util.Iterator itr = list.iterator(); itr.hasNext();) {

                screen = (MarketInfoScreen) itr.next();

                screen.receivedPacket(data.trim());
            }

        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Three values joined with '|' under type sts, for example _data='A|B|C'. Any null value
     * returns before the screen is added to summaryMap.
     */
    public void registerStockTrackingSummary(java.lang.String data1, String data2, String data3,
            MarketInfoScreen screen) {

        if (data1 == null || data2 == null || data3 == null) {
            return;
        }

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) summaryMap.get("sts");

            if (list == null) {
                list = new java.util.ArrayList();

                summaryMap.put("sts", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("sum");
            composer.append(' ').append("_type").append('=').append('\'').append("sts").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(data1).append('|').append(data2).append('|').append(data3).append('\'');
            composer.append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());

        } catch (java.lang.Exception e) {
        }
    }

}
