package com.lorlalor.skytrade.profindo.socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps per-type lists of screens and sends them every packet of that type. Summary types are kept
 * in summaryMap and scanner types in scannerMap. Requests go out through miWriter as single-line
 * XML-like tags that end in '\n'. Every register, unregister and process method swallows its own
 * exceptions, so a failure there never reaches the caller.
 */
public class MarketInfoThread extends Thread {
    private MarketInfoWriter miWriter = null;

    /**
     * The one screen that receives login packets. It is overwritten by registerLoginData and by
     * sendRegularBuyOrder, so the last of those callers wins.
     */
    private MarketInfoScreen mainFrame;

    /**
     * Shared buffer for building requests. Each builder must clear it first, or the text of the
     * previous request would lead the new one.
     */
    private StringBuffer composer;

    /**
     * Maps a type key such as "hps" to the screens registered for it. A screen registered twice is
     * in the list twice, gets every packet twice, and needs two unregister calls to be fully
     * removed.
     */
    public HashMap<String, ArrayList> summaryMap;

    public HashMap<String, ArrayList> scannerMap;

    public void unregisterStockTrackingSummary(MarketInfoScreen mainFrame) {
        try {
            // ArrayList.remove(Object) drops only the first matching entry. A missing key is a
            // no-op.
            ArrayList list = summaryMap.get("sts");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processStockTrackingSummaryPacket(String packet) {
        try {
            // With no list under "sts", get returns null and iterator() throws. The exception is
            // swallowed, so the packet is dropped silently.
            Iterator iterator = summaryMap.get("sts").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen sts = (MarketInfoScreen) iterator.next();
                // If one screen throws, the catch ends the loop and the screens after it miss this
                // packet.
                sts.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Historical Price Summary
    // _data='(stockCodeDays)'
    public void registerHistoricalPriceSummary(String stockCodeDays, MarketInfoScreen mainFrame) {
        // A null argument sends nothing and registers nothing.
        if (stockCodeDays != null) {
            try {
                ArrayList list = summaryMap.get("hps");
                if (list == null) {
                    list = new ArrayList<MarketInfoScreen>();
                    summaryMap.put("hps", list);
                }
                // The screen is added before the request is sent, so it stays registered even if
                // sendRequest throws.
                list.add(mainFrame);
                // Example: stockCodeDays "ABC30" yields <sum _type='hps' _data='ABC30' />\n.
                composer.delete(0, composer.length());
                composer.append('<'); composer.append("sum");  composer.append(' ');
                composer.append("_type"); composer.append('='); composer.append('\''); composer.append("hps"); composer.append('\''); composer.append(' ');
                // The value sits inside single quotes, so it must not contain a single quote, or
                // the attribute ends early.
                composer.append("_data"); composer.append('='); composer.append('\''); composer.append(stockCodeDays); composer.append('\''); composer.append(' ');
                composer.append('/'); composer.append('>'); composer.append('\n');
                miWriter.sendRequest(composer.toString());
            }
            catch(Exception E) {
            }
        }
    }

    public void unregisterHistoricalPriceSummary(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = summaryMap.get("hps");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processHistoricalPriceSummaryPacket(String packet) {
        try {
            // A missing "hps" list throws NullPointerException here, which is swallowed, so
            // nothing is delivered.
            Iterator iterator = summaryMap.get("hps").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen tds = (MarketInfoScreen) iterator.next();
                tds.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Stock Trade Detail Summary
    // _data='(param1)|(param2)'
    public void registerStockTradeDetailSummary(String stockCodeA, String stockStringArray, MarketInfoScreen mainFrame) {
        // Both parts are needed, because _data joins them with '|'.
        if (stockCodeA != null && stockStringArray != null) {
            try {
                ArrayList list = summaryMap.get("tds");
                if (list == null) {
                    list = new ArrayList<MarketInfoScreen>();
                    summaryMap.put("tds", list);
                }
                list.add(mainFrame);
                composer.delete(0, composer.length());
                composer.append('<'); composer.append("sum");  composer.append(' ');
                composer.append("_type"); composer.append('='); composer.append('\''); composer.append("tds"); composer.append('\''); composer.append(' ');
                // Example: "ABC" and "X,Y" give _data='ABC|X,Y'. A '|' inside stockCodeA would
                // move the split point for whoever reads the two fields.
                composer.append("_data"); composer.append('='); composer.append('\''); composer.append(stockCodeA); composer.append("|"); composer.append(stockStringArray); composer.append('\''); composer.append(' ');
                composer.append('/'); composer.append('>'); composer.append('\n');
                miWriter.sendRequest(composer.toString());
            }
            catch(Exception e) {

            }
        }
    }

    public void unregisterStockTradeDetailSummary(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = summaryMap.get("tds");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processStockTradeDetailSummaryPacket(String packet) {
        try {
            Iterator iterator = summaryMap.get("tds").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen tds = (MarketInfoScreen) iterator.next();
                tds.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register High Low Performance Summary
    // _data='(params)'
    public void registerHighLowPerformanceSummary(String params, MarketInfoScreen mainFrame) {
        // The value is passed through unchanged inside _data; only null is rejected.
        if (params != null) {
            try {
                ArrayList list = summaryMap.get("hls");
                if (list == null) {
                    list = new ArrayList<MarketInfoScreen>();
                    summaryMap.put("hls", list);
                }
                list.add(mainFrame);
                composer.delete(0, composer.length());
                composer.append('<'); composer.append("sum");  composer.append(' ');
                composer.append("_type"); composer.append('='); composer.append('\''); composer.append("hls"); composer.append('\''); composer.append(' ');
                composer.append("_data"); composer.append('='); composer.append('\''); composer.append(params); composer.append('\''); composer.append(' ');
                composer.append('/'); composer.append('>'); composer.append('\n');
                miWriter.sendRequest(composer.toString());
            }
            catch(Exception e) {

            }
        }
    }

    public void unregisterHighLowPerformanceSummary(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = summaryMap.get("hls");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processHighLowPerformanceSummaryPacket(String packet) {
        try {
            Iterator iterator = summaryMap.get("hls").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen hls = (MarketInfoScreen) iterator.next();
                hls.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Breaking High Low Price Scanner
    // Param1   = Boolean
    // Param2   = compare day
    // Param3   = outside range
    // _data='(param1)|(param2)|(param3)'               e.g. _data='true|10|3'
    public void registerBreakingHighLowPriceScanner(MarketInfoScreen mainFrame, boolean sign5, int compareDay, int outsideRange) {
        // No null check is needed for the settings, because they are primitives. boolean is
        // written as "true"/"false" and int in decimal.
        try {
            ArrayList list = scannerMap.get("bhlsc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("bhlsc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("bhlsc"); composer.append('\''); composer.append(' ');
            // Example: (screen, true, 10, 3) sends <sum _type='bhlsc' _data='true|10|3' />\n. The
            // order of the three values is fixed by the _data layout above.
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(sign5); composer.append("|"); composer.append(compareDay); composer.append("|"); composer.append(outsideRange); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterBreakingHighLowPriceScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("bhlsc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processBreakingHighLowPriceScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("bhlsc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Golden Death Cross Scanner
    // Param1   = Boolean
    // Param2   = first day
    // Param3   = second day
    // _data='(param1)|(param2)|(param3)'               e.g. _data='true|3|5'
    public void registerGoldenDeathCrossScanner(MarketInfoScreen mainFrame, boolean sign5, int firstDay, int secondDay) {
        try {
            ArrayList list = scannerMap.get("gdcsc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("gdcsc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("gdcsc"); composer.append('\''); composer.append(' ');
            // firstDay comes before secondDay in _data, so swapping the arguments swaps their
            // meaning in the request.
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(sign5); composer.append("|"); composer.append(firstDay); composer.append("|"); composer.append(secondDay); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterGoldenDeathCrossScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("gdcsc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processGoldenDeathCrossScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("gdcsc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Sharply Rise By Volume Scanner
    // Param1   = last day
    // _data='(param1)'               e.g. _data='5'
    public void registerSharplyRiseByVolumeScanner(MarketInfoScreen mainFrame, int lastDay) {
        try {
            ArrayList list = scannerMap.get("srvsc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("srvsc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("srvsc"); composer.append('\''); composer.append(' ');
            // Example: lastDay 5 gives _data='5'.
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(lastDay); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterSharplyRiseByVolumeScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("srvsc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processSharplyRiseByVolumeScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("srvsc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Gap Going Up Down Scanner
    // Param1   = Boolean
    // Param2   = Value
    // _data='(param1)|(param2)'               e.g. _data='true|3'
    public void registerGapGoingUpDownScanner(MarketInfoScreen mainFrame, boolean sign5, int percent) {
        try {
            ArrayList list = scannerMap.get("ggudsc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("ggudsc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("ggudsc"); composer.append('\''); composer.append(' ');
            // Example: (true, 3) gives _data='true|3'.
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(sign5); composer.append("|"); composer.append(percent); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterGapGoingUpDownScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("ggudsc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processGapGoingUpDownScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("ggudsc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Price Above Below Scanner
    // Param1   = Boolean (sign)
    // Param2   = Value (percent)
    // _data='(param1)|(param2)'               e.g. _data='true|3'
    public void registerPriceAboveBelowScanner(MarketInfoScreen mainFrame, boolean sign5, int percent) {
        try {
            ArrayList list = scannerMap.get("pabsc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("pabsc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("pabsc"); composer.append('\''); composer.append(' ');
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(sign5); composer.append("|"); composer.append(percent); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterPriceAboveBelowScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("pabsc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processPriceAboveBelowScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("pabsc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Disparity Scanner
    // Param1   = Boolean
    // Param2   = value
    // _data='(param1)|(param2)'               e.g. _data='true|3'
    public void registerDisparityScanner(MarketInfoScreen mainFrame, boolean sign5, int percent) {
        try {
            ArrayList list = scannerMap.get("dissc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("dissc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("dissc"); composer.append('\''); composer.append(' ');
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(sign5); composer.append("|"); composer.append(percent); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterDisparityScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("dissc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processDisparityScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("dissc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Open At High Low Scanner
    // Param1   = Boolean
    // _data='(param1)'               e.g. _data='true'
    public void registerOpenAtHighLowScanner(MarketInfoScreen mainFrame, boolean sign5) {
        try {
            ArrayList list = scannerMap.get("ohlsc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("ohlsc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("ohlsc"); composer.append('\''); composer.append(' ');
            // Only the boolean is sent, with no '|' separator.
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(sign5); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterOpenAtHighLowScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("ohlsc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processOpenAtHighLowScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("ohlsc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Ichimoku Scanner
    // Param1   = Boolean  = pos
    // Param2   = Boolean  = cit
    // _data='(param1)|(param2)'               e.g. _data='true|true'
    public void registerIchimokuScanner(MarketInfoScreen mainFrame, boolean pos, boolean cit) {
        try {
            ArrayList list = scannerMap.get("ichsc");
            if (list == null) {
                list = new ArrayList<MarketInfoScreen>();
                scannerMap.put("ichsc", list);
            }
            list.add(mainFrame);
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("sum");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("ichsc"); composer.append('\''); composer.append(' ');
            // pos is written first and cit second, e.g. _data='true|false'.
            composer.append("_data"); composer.append('='); composer.append('\''); composer.append(pos); composer.append("|"); composer.append(cit); composer.append('\''); composer.append(' ');
            composer.append('/'); composer.append('>'); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch(Exception e) {

        }
    }

    public void unregisterIchimokuScanner(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = scannerMap.get("ichsc");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    private void processIchimokuScannerPacket(String packet) {
        try {
            Iterator iterator = scannerMap.get("ichsc").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen scn = (MarketInfoScreen) iterator.next();
                scn.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    /**
     * Set only after the login request has been handed to the writer without an exception.
     */
    private String username;
    private String password;

    public void registerLoginData(MarketInfoScreen mainFrame, String loginName, String password) {
        registerLoginData(mainFrame, loginName, password, null);
    }

    /**
     * stockString may be null. It is sent as _stock only when it has more than one character.
     */
    public void registerLoginData(MarketInfoScreen mainFrame, String loginName, String password, String stockString) {
        try {
            // Set first, so that a login reply arriving after the send is delivered to this
            // screen.
            this.mainFrame = mainFrame;
            // A local buffer that shadows the shared field. Building the login here leaves the
            // shared composer untouched.
            StringBuffer composer = new StringBuffer();
            StringBuffer encryptedComposer = new StringBuffer();
            composer.append("<req _type='login' _data='");
            // Fields are joined with '|' in the order login name, password, MAC address, so none
            // of them may contain '|' or a single quote.
            composer.append(loginName); composer.append('|'); composer.append(password); composer.append('|'); composer.append(getMacAddress()); composer.append("' ");
            if (stockString != null && stockString.length() > 1) {
                composer.append("_stock='"); composer.append(stockString); composer.append("' ");
            }
            // The current time in epoch milliseconds, e.g. _time='1700000000000'.
            composer.append("_time='"); composer.append(Calendar.getInstance().getTimeInMillis()); composer.append("' ");
            composer.append("/>");
            // the login request is sent wrapped in an encrypted envelope
            encryptedComposer.append("<encrypt _data='"); encryptedComposer.append(CryptUtil.encrypt(composer.toString())); encryptedComposer.append("' ");
            encryptedComposer.append("/>"); encryptedComposer.append('\n');
            // Called before sendRequest, so the login is the first request handed to the writer
            // after the queue is cleared.
            miWriter.clearQueue();
            miWriter.sendRequest(encryptedComposer.toString());
            // Reached only if building and sending did not throw. After a failure, the previous
            // username and password are kept.
            username = loginName;
            this.password = password;
        }
        catch(Exception e) {
            // Unlike the other methods, a login failure is printed rather than silently swallowed.
            e.printStackTrace();
        }
    }

    private void processLoginPacket(String packet) {
        try {
            // Goes to the single screen stored in mainFrame, not to a list. If no screen has been
            // stored, the NullPointerException is swallowed and the packet is dropped.
            mainFrame.receivedPacket(packet.trim());
        }
        catch(Exception e) {

        }
    }

    public void sendRegularBuyOrder(MarketInfoScreen mainFrame, String acc, String stockString, int lot, int amount) {
        // The short form fills in board "0RG" and expiry "0".
        sendRegularBuyOrder(mainFrame, acc, "0RG", "0", stockString, lot, amount);
    }

    public void sendRegularBuyOrder(MarketInfoScreen mainFrame, String acc, String board, String expiry, String stockString, int lot, int amount) {
        try {
            // The order goes ahead only when OrderUtil.executeOrder accepts the key built from
            // stockString and lot, e.g. "ABC_1500". A false result or an exception sends nothing
            // and leaves mainFrame unchanged.
            if (!OrderUtil.executeOrder(stockString + "_" + String.valueOf(lot))) return;
        }
        catch(Exception e) {
            return;
        }
        try {
            // Order replies are routed through mainFrame too, so the ordering screen replaces the
            // screen that logged in.
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("req");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("order"); composer.append('\''); composer.append(' ');
            composer.append("_data"); composer.append('='); composer.append('\'');
            // The nested <buy> tag uses double quotes because it sits inside the single-quoted
            // _data value. A single quote anywhere in acc, board, expiry or stockString would end
            // _data early.
            composer.append('<'); composer.append("buy"); composer.append(' ');
            composer.append(" _source="); composer.append('\"'); composer.append("D"); composer.append('\"');
            composer.append(" _board="); composer.append('\"'); composer.append(board); composer.append('\"');
            composer.append(" _expiry="); composer.append('\"'); composer.append(expiry); composer.append('\"');
            composer.append(" _acc="); composer.append('\"'); composer.append(acc); composer.append('\"');
            composer.append(" _stock="); composer.append('\"'); composer.append(stockString); composer.append('\"');
            // lot is written as _price and amount as _volume, e.g. lot 1500 and amount 10 give
            // _price="1500" _volume="10".
            composer.append(" _price="); composer.append('\"'); composer.append(lot); composer.append('\"');
            composer.append(" _volume="); composer.append('\"'); composer.append(amount); composer.append('\"'); composer.append(' ');
            // This closes <buy .../> and then the single quote of _data, before the outer tag is
            // closed.
            composer.append("/>"); composer.append('\'');
            composer.append(' '); composer.append(' ');
            composer.append("/>"); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch ( Exception e ) {
        }
    }

    public void sendRegularSellOrder(MarketInfoScreen mainFrame, String acc, String stockString, int lot, int amount) {
        sendRegularSellOrder(mainFrame, acc, "0RG", "0", stockString, lot, amount);
    }
}
