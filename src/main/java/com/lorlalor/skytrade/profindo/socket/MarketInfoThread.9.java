package com.lorlalor.skytrade.profindo.socket;

import android.os.Build;
import java.io.DataOutputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Market-information connection. A writer thread sends one-line <req .../> requests, and each
 * reply packet goes to the MarketInfoScreen listeners registered under its request type in
 * globalMap.
 */
public class MarketInfoThread extends Thread {
    
    private DataOutputStream out;
    
    private boolean connected;
    
    private StringBuffer composer;
    
    /**
     * Another thread writes this flag and the writer reads it outside any lock, so it must be
     * volatile for the writer to see the change.
     */
    private volatile boolean aborting = false;
    
    private MarketInfoWriter miWriter = null;
    
    /**
     * Maps each request type to the listeners waiting for its next reply. A list is created on
     * first registration and emptied after each delivery, but it is never removed from the map.
     */
    public HashMap<String, ArrayList> globalMap;
    
    /**
     * Sends queued requests to out one at a time, on its own thread, in the order they were
     * queued.
     */
    class MarketInfoWriter implements Runnable {
        
        private Vector<String> requestQueue;
        
        public MarketInfoWriter() {
            // The queue must be assigned before the thread starts, because run reads it straight
            // away.
            this.requestQueue = new Vector<String>();
            new Thread(this).start();
        }
        
        /**
         * Requests made while not connected are dropped, not queued, so nothing is resent once a
         * connection exists.
         */
        public synchronized void sendRequest(String s) {
            try {
                if(connected) {
                    this.requestQueue.addElement(s);
                    this.notify();
                }
            } catch (Exception e) {}
        }
        
        /**
         * Drops pending requests without waking the writer, so an idle writer keeps waiting.
         */
        public void clearQueue() {
            try {
                this.requestQueue.clear();
            } catch (Exception e) {}
        }
        
        /**
         * Wakes a writer blocked in wait so that it reads aborting again. If aborting is still
         * false, the writer just goes back to waiting.
         */
        public synchronized void doClose() {
            try {
                this.notify();
            } catch (Exception e) {}
        }
        
        @Override
        public void run() {
            
            String item;
            
            writing:
            while (!aborting) {
                synchronized (this) {
                    // This is a loop rather than a single wait because a wakeup from doClose, or a
                    // spurious one, can arrive while the queue is still empty.
                    while (this.requestQueue.size() == 0) {
                        try {
                            this.wait();
                        } catch (InterruptedException e) {
                        }
                        
                        // Stop the writer as soon as an abort is signalled while waiting
                        if (aborting) {
                            break writing;
                        }
                    }
                    
                    // Items leave in first-in, first-out order and are removed under the same lock
                    // that sendRequest holds.
                    item = this.requestQueue.elementAt(0);
                    this.requestQueue.removeElementAt(0);
                }

                try {
                    // Writing happens outside the lock so that sendRequest is not blocked while
                    // the stream write is in progress.
                    out.write(item.getBytes("UTF-8"), 0, item.length());
                    out.flush();
                } catch (Exception e) {
                    // A failed write drops the item. The one-second pause keeps a broken stream
                    // from spinning the loop through the rest of the queue.
                    try { Thread.sleep(1000); } catch (Exception x) {}
                }
            }
            
            // Reached both when the outer loop sees aborting and when the wait loop breaks out.
            close();
        }
    }
    
    /**
     * Delivers to listeners under iqplusipo in the same one-shot way as the other types.
     */
    private void processIqplusIpoPacket(String packet) {
        
        try {
            // Each reply goes to every listener waiting on this key, and then the list is emptied.
            // A registration therefore serves exactly one reply, and a screen that wants another
            // must register again. If nothing ever registered for this key, get returns null and
            // the iterator call throws; the catch below only reports it and nothing is delivered.
            ArrayList listener = globalMap.get("iqplusipo");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            // Clearing after delivery is what makes registration one-shot. A listener added twice
            // receives the same packet twice before the list is emptied.
            listener.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void registerIqplusBonus(MarketInfoScreen listener) {

        try {
            // The key must equal the _type value sent below, because replies are routed by looking
            // up this same string in globalMap.
            ArrayList temp = globalMap.get("iqplusbonus");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusbonus", temp);
            }
            
            // The listener is added even when not connected. In that case sendRequest drops the
            // request, but the listener stays in the list.
            temp.add(listener);
            
            // The shared buffer is emptied before each request, and toString takes a copy. The
            // queued string is therefore not changed when the next registration reuses the buffer.
            // The request reads <req _type='iqplusbonus' />, and the trailing newline ends it.
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusbonus");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    public void unregisterIqplusBonus(MarketInfoScreen listener) {
        
        try {
        
            ArrayList temp = globalMap.get("iqplusbonus");
            
            if (temp != null) {
                // ArrayList.remove takes out only the first equal entry, so a listener added twice
                // stays once. With no list for the key, this does nothing.
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusBonusPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusbonus");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * One-shot registration under, and request for, iqplusdeviden, built the same way as
     * registerIqplusBonus.
     */
    public void registerIqplusDeviden(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusdeviden");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusdeviden", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusdeviden");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
            
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
        
    public void unregisterIqplusDeviden(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusdeviden");
            
            if (temp != null) {
                temp.remove(listener);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusDevidenPacket(String packet) {

        try {
            ArrayList listener = globalMap.get("iqplusdeviden");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    /**
     * The key and _type here are iqplusright, not the method's own name.
     */
    public void registerIqplusRightIssue(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusright");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusright", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusright");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusRightIssue(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusright");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusRightIssuePacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusright");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void registerIqplusWarrant(MarketInfoScreen listener) {

        try {
            ArrayList temp = globalMap.get("iqpluswarrant");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqpluswarrant", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqpluswarrant");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusWarrant(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqpluswarrant");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusWarrantPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqpluswarrant");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void registerIqplusReverseStock(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusreversestock");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusreversestock", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusreversestock");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusReverseStock(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusreversestock");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusReverseStockPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusreversestock");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void registerIqplusStockSplit(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusstocksplit");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusstocksplit", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusstocksplit");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusStockSplit(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusstocksplit");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusStockSplitPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusstocksplit");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    /**
     * The key and _type here are iqpluskonversi.
     */
    public void registerIqplusConversion(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqpluskonversi");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqpluskonversi", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqpluskonversi");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusConversion(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqpluskonversi");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusConversionPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqpluskonversi");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void registerIqplusPublicExpose(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqpluspublicexpose");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqpluspublicexpose", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqpluspublicexpose");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusPublicExpose(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqpluspublicexpose");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusPublicExposePacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqpluspublicexpose");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    /**
     * The key and _type here are iqplusrupsjadwal.
     */
    public void registerIqplusRupsSchedule(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusrupsjadwal");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusrupsjadwal", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusrupsjadwal");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusRupsSchedule(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusrupsjadwal");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusRupsSchedulePacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusrupsjadwal");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    /**
     * The key and _type here are iqplusrupshasil.
     */
    public void registerIqplusRupsResult(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusrupshasil");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusrupshasil", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusrupshasil");
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusRupsResult(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusrupshasil");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusRupsResultPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusrupshasil");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    /**
     * Like the other registrations, but the request also carries a _data attribute.
     */
    public void registerIqplusCompanyProfile(MarketInfoScreen listener, String _data) {
        
        try {
            ArrayList temp = globalMap.get("iqpluscompanyprofile");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqpluscompanyprofile", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqpluscompanyprofile");
            composer.append('\'');
            composer.append(' ');
            composer.append("_data");
            composer.append('=');
            composer.append('\'');
            // _data is placed as-is between single quotes, so it must not contain a single quote
            // or a newline; either would end the attribute or the request early. A null _data is
            // written as the text null. For example, _data ABCD gives <req
            // _type='iqpluscompanyprofile' _data='ABCD' />.
            composer.append(_data);
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusCompanyProfile(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqpluscompanyprofile");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusCompanyProfilePacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqpluscompanyprofile");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void registerIqplusFinancialStatement(MarketInfoScreen listener, String _data) {
        
        try {
            ArrayList temp = globalMap.get("iqplusfinancialstatement");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusfinancialstatement", temp);
            }
            
            temp.add(listener);
            
            composer.delete(0, composer.length());
            composer.append('<');
            composer.append("req");
            composer.append(' ');
            composer.append("_type");
            composer.append('=');
            composer.append('\'');
            composer.append("iqplusfinancialstatement");
            composer.append('\'');
            composer.append(' ');
            composer.append("_data");
            composer.append('=');
            composer.append('\'');
            // The same rule as the company-profile request applies: _data must hold no single
            // quote or newline.
            composer.append(_data);
            composer.append('\'');
            composer.append(' ');
            composer.append("/>");
            composer.append('\n');
            
            miWriter.sendRequest(composer.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    public void unregisterIqplusFinancialStatement(MarketInfoScreen listener) {
        
        try {
            ArrayList temp = globalMap.get("iqplusfinancialstatement");
            
            if (temp != null) {
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processIqplusFinancialStatementPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusfinancialstatement");
            
            Iterator it = listener.iterator();
            
            while (it.hasNext()) {
                ((MarketInfoScreen)it.next()).receivedPacket(packet.trim());
            }
            
            listener.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
    
    private String getComputerName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Avoids repeating the maker when the model name already starts with it. For example,
            // maker Foo with model Foo X1 gives Foo X1, and model X1 gives Foo X1 as well. The
            // check is case-sensitive.
            if (model.startsWith(manufacturer)) {
               return model;
            } else {
               return manufacturer + " " + model;
            }
        } catch (Exception e) {
            return "-";
        }
    }
    
    private String getUserName() {
        
        try {
            
            Map<String, String> env = System.getenv();
            
            try {    
                // If the variable is missing, get returns null and trim throws. The inner catch
                // then falls through to USER.
                String userName = env.get("USERNAME").trim();
                
                if (userName.length() > 0) {
                    return userName;
                }
            } catch (Exception e) {}
            
            // A missing USER, unlike USERNAME, throws to the outer catch, which returns "-". A
            // value that is blank after trimming also ends in "-".
            String userName = System.getenv("USER").trim();
            
            if (userName.length() > 0) {
                return userName;
            }
            
            return "-";
        }
        catch (Exception e) {
            return "-";
        }
    }
    
    private String getOsName() {
        try {
            return "Android " + Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "-";
        }
    }
    
    // Identifies the device by its model and OS version rather than a hardware address.
    private String getMacAddress() {
        
        String mac = "";
        
        try {
            
            // Each helper catches its own exceptions. The result is the computer name, a space,
            // then "Android" and the release string.
            mac = getComputerName() + " ";
            mac += getOsName();
            
            // The identifier is printed to standard output each time it is built.
            System.out.println("MAC [" + mac + "]");
            
        } catch (Exception e) {}
        
        return mac;
    }
    
    /**
     * Lists every interface that reports a hardware address, as one bracketed group each, in
     * enumeration order. Interfaces that return null are skipped.
     */
    private String zzz_getMacAddress() {
        
        StringBuilder sb = new StringBuilder();
        
        try {
            
            // Any exception ends the scan and returns whatever was appended so far. If no
            // interface can be read, the result is empty.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                
                byte[] mac = intf.getHardwareAddress();

                if (mac != null) {
                    sb.append("[");
                    
                    for (byte b : mac) {
                        // Each byte becomes two uppercase hex digits, and a negative byte prints
                        // as its unsigned value. Bytes 0x00, 0x1A, 0xFF give the group [001AFF].
                        sb.append(String.format("%1$02X", b));
                    }

                    sb.append("]");
                }
            }
            
        } catch (Exception e) {}
        
        return sb.toString();
    }
    
    public void unregisterMarketInfoScreen() {
        
    }
}
