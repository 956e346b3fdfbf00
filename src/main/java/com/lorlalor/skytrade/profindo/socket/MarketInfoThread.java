/*
 * Keeps one line-based socket link to a market and trading server and passes its traffic between
 * screens and the server. Screens call register methods, which add them to lists keyed by stock,
 * code or request type and queue a request on the inner MarketInfoWriter, whose own thread writes
 * queued requests to the socket. The run loop reads newline-terminated packets, and processPacket
 * picks a handler by each packet's opening tag; the handler passes the packet to the screens
 * listed for its key, and some handlers drop those screens after one reply. When a read fails
 * after a successful login, the link is rebuilt and the login is sent again; the reply to that
 * login replays the trading login and every live subscription. The static getters share one
 * instance and open its connection on a separate thread.
 */
package com.lorlalor.skytrade.profindo.socket;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Iterator;
import java.util.Calendar;
import android.os.Build;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;

public class MarketInfoThread  extends Thread
{
        /**
         * Shared instance handed out by the static getters. close() clears it only while it still
         * points at the instance being closed, so an old instance that shuts down late cannot wipe
         * out its replacement.
         */
        private static MarketInfoThread thisObject = null;

        /**
         * Read by the reader loop and the writer thread without a lock, which is why it is
         * volatile. Once it is true, the run loop stops, the writer leaves its wait loop, and
         * close() runs. Nothing resets it, so a closed instance stays closed and the getters
         * create a new one.
         */
        private volatile boolean aborting = false;

        /**
         * Screens kept by registerMarketInfo under a caller-chosen key. Putting the same key again
         * replaces the earlier screen.
         */
        private HashMap<String, MarketInfoScreen> miMap = new HashMap<String, MarketInfoScreen>();
        /**
         * Created once per instance in initializeMarketInfoThread, after the first successful
         * connect. Every send method goes through it, so before that point a send throws a
         * NullPointerException that the method's own catch swallows, and nothing is sent.
         */
        private MarketInfoWriter miWriter = null;

        private final String USERNAME_KEY = "FGS_USERNAME";
        private final String PASSWORD_KEY = "FGS_PASSWORD";
        /**
         * Comma-separated list of hosts that initializeSocket tries in order. The constructor
         * always replaces this default.
         */
        private String host = "demo.tradeserver.example";
        /**
         * Comma-separated list of ports, paired with the hosts by position, so host i uses port i.
         */
        private String port = String.valueOf(9000);

        /**
         * Screen that receives the packets routed through processGlobalPacket and the setConnected
         * and gotDisconnected calls. A login, registerGlobalData and each order send replace it,
         * so a reply goes to whichever screen set it last.
         */
        private MarketInfoScreen mainFrame = null;
        /**
         * Holds the screen that was current when a reconnect began. It is put back after the
         * replacement login callback has replayed the subscriptions.
         */
        private MarketInfoScreen tempMainFrame = null;
        /**
         * Replaced on every connect and reconnect. The reader loop reads in, and the writer reads
         * out, from these fields on each use, so after a reconnect both threads move to the new
         * streams without being restarted.
         */
        private Socket socket = null;
        private BufferedReader in = null;
        private DataOutputStream out = null;

        /**
         * Kept from the last registerLoginData so that reconnectServer can log in again. close()
         * clears only the username and leaves the password in place.
         */
        private String username = null;
        private String password = null;
        /**
         * Gates MarketInfoWriter.sendRequest: while it is false, requests are dropped instead of
         * queued. It becomes true after a connect and on each ping packet, and false on a read
         * failure, a forced logout or close.
         */
        private boolean connected = false;
        /**
         * This class only reads the flag. While it is false, a failed read does not lead to a
         * reconnect and does not count toward the failure limit in run().
         */
        public boolean isSuccessLogin = false;

        /**
         * Daemon timer that drives the periodic ping.
         */
        private Timer timer = null;
        /**
         * Runs the order list and trade list reloads that are delayed by one second. It is not a
         * daemon timer, and close() cancels it.
         */
        private Timer reloadTimer = null;

        /**
         * Scratch buffer shared by most send methods. Each method clears it, builds one request
         * and passes its String copy to the writer, so the buffer only ever holds the last request
         * built.
         */
        private StringBuffer composer = new StringBuffer();
        /**
         * Second scratch buffer. It wraps a request already built in composer inside an <encrypt
         * _data='...' /> envelope.
         */
        private StringBuffer encryptComposer = new StringBuffer();
        private String currentTime = "";

        /**
         * Last trading pin passed to registerLoginTradingData. When it is set, a reconnect sends
         * the trading login again with this pin.
         */
        private String currentPin = null;

        /**
         * Screens that want live trade packets. The first screen added sends the rt registration,
         * and removing the last one sends the unregistration.
         */
        private ArrayList<MarketInfoScreen> liveTradeList = new ArrayList<MarketInfoScreen>();
        /**
         * Each of these maps keys a list of screens by stock, code or region. For most feeds only
         * the first screen in a list sends the reg request, while some feeds send it on every
         * registration; removing the last screen sends unreg. The emptied list stays in the map,
         * which is why the reconnect replay checks each list's size before sending again.
         */
        public HashMap<String, ArrayList> orderBookMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> orderBookCompleteMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> tradeBookMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> quoteMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> indicesMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> indicesCompleteMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> sectorMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> brokerMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> brokerStockMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> brokerCounterMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> brokerRunningMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> stockRunningMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> orderRunningMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> regionalIndicesMap = new HashMap<String, ArrayList>();

        /**
         * Collects the _data chunks of a multi packet, from its begin chunk through its end chunk.
         */
        private StringBuffer multiPacketString = new StringBuffer();

        /**
         * Lists of screens waiting for replies to req requests, keyed by the reply's tag name,
         * such as orderlist or haircut.
         */
        public HashMap<String, ArrayList> globalMap = new HashMap<String, ArrayList>();

        /**
         * Account data of the last order-list-style request, which reloadOrderListDataPrivate
         * reuses. registerOrderListData stores only the client code, while the nego, advanced and
         * GTC list requests store their whole _data value.
         */
        private String lastOrderListAccount = null;
        /**
         * Whole _data value of the last trade list request, sent again by the trade list reload.
         */
        private String lastTradeListAccount = null;

        /**
         * Statistics summary screens keyed by summary type (srs, brs, sss and so on). Replies do
         * not clear these lists.
         */
        public HashMap<String, ArrayList> summaryMap = new HashMap<String, ArrayList>();
        /**
         * Scanner screens keyed by scanner type. Like summaryMap, the lists are kept after each
         * reply.
         */
        public HashMap<String, ArrayList> scannerMap = new HashMap<String, ArrayList>();

        /**
         * Returns the shared instance and creates it on the first call, with the host from
         * Information and port 9000. The connection opens on a new thread, so the caller gets the
         * instance back at once, before it is connected; isConnected() shows when the link is up.
         */
        public static MarketInfoThread getMarketInfoThread()
        {
            if (thisObject == null)
            {
                // The constructor only stores host and port. Nothing touches the network until
                // initializeSocket runs on the new thread.
                thisObject = new MarketInfoThread(Information.getInformation().host, String.valueOf(9000));
                new Thread(
                        new Runnable()
                        {
                            public void run()
                            {
                                thisObject.initializeSocket();
                            }
                        }).start();
            }

            return thisObject;
        }

        /**
         * Replaces the shared instance with a fresh one. It first closes the current instance (a
         * null instance or a failure there is ignored), then creates the new one and starts its
         * connection on another thread. The old instance's reader and writer threads call close()
         * again when they end, after thisObject already points at the new instance; close() checks
         * that thisObject is still itself before clearing it for this reason.
         */
        public static MarketInfoThread getFirstMarketInfoThread()
        {
            try
            {
                // Sets aborting and closes the socket, which makes the old reader and writer
                // threads finish.
                thisObject.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                // Assigned before the new connection exists, so callers get an instance that is
                // not yet connected.
                thisObject = new MarketInfoThread(Information.getInformation().host, String.valueOf(9000));
                new Thread(
                        new Runnable()
                        {
                            public void run()
                            {
                                thisObject.initializeSocket();
                            }
                        }).start();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return thisObject;
        }

        /**
         * Stores the connection target and nothing more. Both host and port may hold a
         * comma-separated list.
         */
        public MarketInfoThread(String host, String port)
        {
            super();
            this.host = host;
            this.port = port;
        }

        /**
         * Public entry for the first connection. On success it also creates the writer, the ping
         * timer, the reload timer and the reader thread.
         */
        public boolean initializeSocket()
        {
            return initializeSocket(true);
        }

        /**
         * Connects to the first reachable host in the list and returns true on success. With
         * isNewMI true it also builds the writer and timers and starts this object's reader.
         * Reconnects pass false and keep the existing writer, timers and reader, which then use
         * the new in and out fields. Every failure is caught, so the return value is the only sign
         * of one.
         */
        private boolean initializeSocket(boolean isNewMI)
        {
            boolean result = false;

            try
            {
                // Closes any socket left from an earlier attempt. On the first call socket is
                // null, and the resulting NullPointerException is ignored.
                socket.close();
                socket = null;
            }
            catch (Exception e)
            {
            }

            try
            {
                System.out.println("Connecting [" + host + "] [" + port + "] [" + isSuccessLogin + "]...");

                // Splits both lists. For example, host 'h1,h2' with port '9000,9001' tries h1:9000
                // and then h2:9001. A host that has no port at its index fails inside the loop,
                // the same way an unreachable host does.
                String[] liveHosts = host.split(",");
                String[] livePorts = port.split(",");

                // Try each configured host/port pair until one connects
                for (int i = 0; i < liveHosts.length; i++)
                {
                    try
                    {
                        // Name lookup happens here, so a host name that cannot be resolved fails
                        // before any connect is tried.
                        InetAddress addr = InetAddress.getByName(liveHosts[i]);
                        socket = new Socket(addr, Integer.parseInt(livePorts[i]));
                        // A read that gets no byte for 180000 ms (three minutes) throws, and the
                        // run loop treats that like a lost connection.
                        socket.setSoTimeout(180000);

                        in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        // The run loop reads one char at a time from in until a newline, and the
                        // writer thread sends raw bytes through out.
                        out = new DataOutputStream(socket.getOutputStream());

                        // Set right after the streams exist, so the method reports success even if
                        // the optional setup below fails inside its own catch.
                        result = true;

                        System.out.println("Connected to [" + liveHosts[i] + "] [" + livePorts[i] + "] ...");

                        // Only the first connection builds threads and timers. A reconnect reuses
                        // them, because they read the socket streams from the fields.
                        if (isNewMI)
                        {
                            initializeMarketInfoThread();
                        }
                        // Set only once the writer exists: FragmentLogin sends the login as soon
                        // as it sees the link up.
                        connected = true;
                        // Stops at the first host that connects. Later hosts are only fallbacks.
                        break;
                    }
                    catch (Exception e1)
                    {
                        // A failed host is logged and the next one is tried. If every host fails,
                        // result stays false and the fields still refer to the old streams.
                        e1.printStackTrace();
                    }
                }
            }
            catch (Exception e)
            {
            }

            return result;
        }

        /**
         * Starts the two worker threads for a new connection. The writer's constructor starts its
         * own thread, and then this object runs as the reader. The writer exists before the reader
         * starts, so screens that answer the first packets can already queue requests.
         */
        private void initializeMarketInfoThread()
        {
            try
            {
                miWriter = new MarketInfoWriter();
                initializeTimer();
                // Runs run() on a new wrapper thread. The MarketInfoThread object itself is never
                // started as a thread.
                new Thread(this).start();
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Replaces the ping timer with a new one. On the first call timer is null, so cancel
         * throws and the exception is ignored.
         */
        private void initializeTimer()
        {
            try
            {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            catch (Exception e)
            {
            }
            try
            {
                // The argument true makes this a daemon timer, so it does not keep the process
                // alive.
                timer = new Timer(true);
                // The first ping fires 60000 ms after start and then every 60000 ms. Each ping
                // goes through sendRequest, so it is dropped while connected is false.
                timer.schedule(new TimerTask()
                {
                    public void run()
                    {
                        doPing();
                    }
                }, 60000, 60000);

                // Plain, non-daemon timer that runs the one-second delayed reload requests.
                reloadTimer = new Timer();
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Replays session state after a reconnect. It drops the trading login flag, resends the
         * live trade request, repeats the trading login with the stored pin and requests again the
         * feeds that screens are registered for.
         */
        private void initializeReconnectionPacket()
        {
            try
            {
                // Reset before anything is sent again, so the trading login flag is false while
                // the trading login is being repeated.
                Information.getInformation().setLoginTrading(false);
            }
            catch (Exception e)
            {
            }

            try
            {
                // liveTradeList is not cleared on disconnect. A non-empty list means some screen
                // still wants live trades, so the rt registration is sent again.
                if (liveTradeList.size() > 0)
                {
                    sendLiveTradePacket();
                }

                // currentPin is only set after a trading login was sent. Without one, no trading
                // login is repeated.
                if (currentPin != null)
                {
                    // The reply goes to this throwaway screen, whose methods do nothing.
                    // processLoginTradingPacket then clears the logintrading list, which drops
                    // this screen. Any other screen still waiting in that list also gets the
                    // reply. The call also stores the same pin in currentPin again.
                    registerLoginTradingData(
                            new MarketInfoScreen()
                            {
                                public void receivedPacket(String packet)
                                {
                                }

                                public void gotDisconnected()
                                {
                                }

                                public void activeScreen()
                                {
                                }

                                public void deactiveScreen()
                                {
                                }

                                public void setInfo(String s)
                                {
                                }

                                public String getInfo()
                                {
                                    return null;
                                }

                                public void setConnected(boolean b)
                                {
                                }

                                public void doShowTimer(String s)
                                {
                                }

                                public void forceLogout()
                                {
                                }

                                public void themeChanged()
                                {
                                }
                            }, currentPin);
                }

                // The new connection has no subscriptions, so every feed that a screen still holds
                // is requested again, with the suffix rules of its register method.
                for (String stock : orderBookMap.keySet()) if (orderBookMap.get(stock).size() > 0) sendOrderBookPacket(stock, (stock.indexOf('.') > 0) ? "" : ".RG");
                // For example, key 'ABCD' is sent again as _stock='ABCD.RG', and key 'ABCD.TN'
                // goes out unchanged.
                for (String stock : orderBookCompleteMap.keySet()) if (orderBookCompleteMap.get(stock).size() > 0) sendOrderBookCompletePacket(stock, (stock.indexOf('.') > 0) ? "" : ".RG");
                for (String stock : tradeBookMap.keySet()) if (tradeBookMap.get(stock).size() > 0) sendTradeBookPacket(stock, (stock.indexOf('.') > 0) ? "" : ".RG");
                for (String stock : quoteMap.keySet()) if (quoteMap.get(stock).size() > 0) sendQuotePacket(stock, (stock.indexOf('.') > 0) ? "" : ".RG");
                for (String stock : stockRunningMap.keySet()) if (stockRunningMap.get(stock).size() > 0) sendStockRunningPacket(stock, (stock.indexOf('.') > 0) ? "" : ".RG");
                for (String stock : orderRunningMap.keySet()) if (orderRunningMap.get(stock).size() > 0) sendOrderRunningPacket(stock, (stock.indexOf('.') > 0) ? "" : ".RG");
                // Indices, sector, broker and regional feeds are keyed by a code and sent without
                // a suffix, as in their register methods.
                for (String code : indicesMap.keySet()) if (indicesMap.get(code).size() > 0) sendIndicesPacket(code);
                for (String code : indicesCompleteMap.keySet()) if (indicesCompleteMap.get(code).size() > 0) sendCompleteIndicesPacket(code);
                for (String code : sectorMap.keySet()) if (sectorMap.get(code).size() > 0) sendSectorPacket(code);
                for (String code : brokerMap.keySet()) if (brokerMap.get(code).size() > 0) sendBrokerPacket(code);
                for (String code : brokerStockMap.keySet()) if (brokerStockMap.get(code).size() > 0) sendBrokerStockPacket(code);
                for (String code : brokerCounterMap.keySet()) if (brokerCounterMap.get(code).size() > 0) sendBrokerCounterPacket(code);
                for (String code : brokerRunningMap.keySet()) if (brokerRunningMap.get(code).size() > 0) sendBrokerRunningPacket(code);
                for (String code : regionalIndicesMap.keySet()) if (regionalIndicesMap.get(code).size() > 0) sendRegionalIndicesPacket(code);
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Opens a new socket without starting new threads. If it connects, this logs in again with
         * the stored username and password. The reply goes to the anonymous callback set as
         * mainFrame, which replays the subscriptions and then restores the saved screen. If the
         * connect fails, nothing is sent, and the next failed read in run() tries again.
         */
        private void reconnectServer()
        {
            try
            {
                // Saved here and put back as mainFrame in the callback, after
                // initializeReconnectionPacket has run. While an earlier attempt is still waiting
                // for its reply, mainFrame is that attempt's callback, and the saved screen stays.
                if (tempMainFrame == null) tempMainFrame = mainFrame;

                // false keeps the current writer, timers and reader thread, and connected is
                // already true when this returns, so the login can be queued.
                if (initializeSocket(false))
                {
                    System.out.println("Re-Connecting [" + host + "] [" + port + "] [" + isSuccessLogin + "]...");
                    // registerLoginData empties the writer's queue before sending, so requests
                    // queued for the old link are not written ahead of the login.
                    registerLoginData(new MarketInfoScreen()
                    {
                        public void doAction(int i)
                        {
                        }

                        // Runs on the reader thread for the first packet that reaches
                        // processGlobalPacket after the login was sent, such as the reply to
                        // <login. Only then are the subscriptions replayed.
                        public void receivedPacket(String s)
                        {
                            initializeReconnectionPacket();
                            // Restores the saved screen and clears the saved copy, so the next
                            // reconnect saves whatever screen is current at that time.
                            mainFrame = tempMainFrame;
                            tempMainFrame = null;
                        }

                        public void setConnected(boolean b)
                        {
                        }

                        public void gotDisconnected()
                        {
                        }

                        public void doShowTimer(String s)
                        {
                        }

                        public void forceLogout()
                        {
                        }

                    }, username, password);
                }
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Marks the link down and tells the current screen before trying to reconnect, so the
         * screen sees the drop before any new login goes out.
         */
        private void doReconnect()
        {
            try
            {
                connected = false;
                mainFrame.setConnected(connected);
                reconnectServer();
            }
            catch (Exception e)
            {
            }
        }

        public String getUsername()
        {
            return username;
        }

        public void setUsername(String s)
        {
            username = s;
        }

        public String getPassword()
        {
            return password;
        }

        public void setPassword(String s)
        {
            password = s;
        }

        /**
         * Sets the screen for global packets and connection callbacks without sending anything,
         * unlike registerGlobalData.
         */
        public void registerMarketInfoScreen(MarketInfoScreen mainFrame)
        {
            this.mainFrame = mainFrame;
        }

        public MarketInfoScreen getCurrentMarketInfoScreen()
        {
            return mainFrame;
        }

        // Reads newline-terminated packets; after a read failure retries the
        // connection up to 30 times in a row before closing.
        public void run()
        {
            // Reused for every packet and cleared at the start of each read.
            StringBuilder temp = new StringBuilder();
            boolean done = false;
            // Counts failed reads in a row. Each complete packet resets it to zero.
            int ctr = 0;

            while (!done && !aborting)
            {
                try
                {
                    int a = 0;

                    temp.delete(0, temp.length());

                    while (true)
                    {
                        // read() blocks until a char arrives, the stream ends, or the 180-second
                        // socket timeout throws.
                        a = in.read();
                        // 10 is '\n'. The text before it is one packet, without the newline. A
                        // '\r' just before it stays in the packet, and the handlers that call
                        // trim() remove it.
                        if (a == 10)
                        {
                            // Packets are handled on this reader thread, so each screen's
                            // receivedPacket runs here, and a slow handler delays the next read.
                            processPacket(temp.toString());
                            ctr = 0;
                            break;
                        }

                        // -1 means the server closed the stream. Throwing sends the loop to the
                        // failure path, and the partial text only appears in the exception
                        // message.
                        if (a == -1)
                        {
                            throw new Exception(
                                    "Reconnect Please (-1). [" + temp.toString() + "]");
                        }

                        temp.append((char) a);
                    }
                } catch (Exception e)
                {
                    // A failure after aborting was set, for example after close() closed the
                    // socket under a blocked read, ends the loop instead of reconnecting.
                    if (!aborting)
                    {
                        // Only a logged-in link reports the drop to the screen and empties the
                        // write queue.
                        if (isSuccessLogin)
                        {
                            updateStatusConnect();
                        }

                        try
                        {
                            // Waits 5 seconds after each failed read, so 30 failures in a row take
                            // at least 150 seconds.
                            Thread.sleep(5000);
                        }
                        catch (Exception ignored)
                        {
                        }

                        // Without a successful login, the loop only tries the read again every 5
                        // seconds. It does not count toward the limit, so only aborting ends it.
                        if (!isSuccessLogin)
                        {
                            continue;
                        }
                        // While ctr runs from 1 to 29, each failure tries a reconnect. The 30th
                        // failure in a row sets done, and the loop then closes the instance.
                        ctr++;
                        if (ctr < 30)
                        {
                            doReconnect();
                        }
                        else
                        {
                            done = true;
                        }
                    }
                    else
                    {
                        done = true;
                    }
                }
            }
            // Reached through an abort or too many failures. The writer thread also calls close()
            // when it ends, so close() can run more than once for one link, and screens may get
            // gotDisconnected more than once.
            close();
        }

        private void updateStatusConnect()
        {
            // connected becomes false first, so sendRequest starts dropping new requests before
            // the queue is emptied. The queue then stays empty until a reconnect sets connected
            // again.
            try
            {
                connected = false;
                miWriter.clearQueue();
                mainFrame.setConnected(connected);
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Stops the reader and writer without closing the socket. The reader sees aborting once
         * its current read returns and then calls close(); the writer sees it the next time it is
         * woken.
         */
        public void forceLogout()
        {
            try
            {
                connected = false;
                aborting = true;
                mainFrame.setConnected(connected);
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Ends this link. It stops both loops through aborting, wakes the writer, informs the
         * current screen and clears the username; in a second step it cancels both timers and
         * closes the socket. The two try blocks keep a failure in the first step, such as a null
         * screen, from skipping the socket close.
         */
        public void close()
        {
            try
            {
                aborting = true;
                connected = false;
                // Wakes the writer from wait(), so it sees aborting and leaves its loop.
                miWriter.doClose();
                mainFrame.setConnected(connected);
                mainFrame.gotDisconnected();

                username = null;
                // Lets the next getMarketInfoThread call create a new instance, unless
                // getFirstMarketInfoThread has already put a new one in place.
                if (thisObject == this) thisObject = null;
            }
            catch (Exception e)
            {
            }
            try
            {
                // Stops this link's timers and closes its socket, which also ends a pending read.
                timer.cancel();
                reloadTimer.cancel();
                socket.close();
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Queued like any other request, so it is dropped while connected is false. It is written
         * on the writer thread, not on the timer's thread.
         */
        private void doPing()
        {
            try
            {
                miWriter.sendRequest("<ping />\n");
            }
            catch (Exception e)
            {
            }
        }

        public String getCurrentTime()
        {
            return currentTime;
        }

        public boolean isConnected()
        {
            return connected;
        }

        /**
         * Socket.isConnected stays true once a socket has connected, even after it is closed, so
         * this tells whether a connection was ever made. A null socket gives false through the
         * catch.
         */
        public boolean isSocketConnected()
        {
            try
            {
                return socket.isConnected();
            }
            catch (Exception e)
            {
                return false;
            }
        }

        /* =================================================================================================================================================
       ====================================================================  PROCESS DATA PACKET =======================================================
       ================================================================================================================================================= */
        private void processPacket(String data)
        {
            // Picks the handler by the packet's opening tag and returns after the first match.
            // Each prefix ends with a space, so '<ob ' does not match '<obc ...' and '<in ' does
            // not match '<inc ...'; the order of the checks therefore does not decide between such
            // tags. A packet that matches no prefix, such as an empty line, is dropped without
            // notice. The multi and encrypt handlers call back into this method with the unwrapped
            // text.
            try
            {
                /* ==========================================================
            ========================  Market Info  ==========================
            ========================================================== */
                if (data.startsWith("<rt "))
                {
                    processLiveTradePacket(data);
                    return;
                }

                if (data.startsWith("<qt "))
                {
                    // Quote packets go to the screens registered for the stock in quoteMap.
                    processQuotePacket(data);
                    return;
                }

                if (data.startsWith("<obc "))
                {
                    processOrderBookCompletePacket(data);
                    return;
                }

                if (data.startsWith("<ob "))
                {
                    processOrderBookPacket(data);
                    return;
                }

                if (data.startsWith("<tb "))
                {
                    processTradeBookPacket(data);
                    return;
                }

                if (data.startsWith("<in "))
                {
                    // Indices updates are matched by code type, not by stock.
                    processIndicesPacket(data);
                    return;
                }

                if (data.startsWith("<inc "))
                {
                    processCompleteIndicesPacket(data);
                    return;
                }

                if (data.startsWith("<se "))
                {
                    processSectorPacket(data);
                    return;
                }

                if (data.startsWith("<bs "))
                {
                    processBrokerPacket(data);
                    return;
                }

                if (data.startsWith("<cs "))
                {
                    processBrokerStockPacket(data);
                    return;
                }

                if (data.startsWith("<cb "))
                {
                    processBrokerCounterPacket(data);
                    return;
                }

                if (data.startsWith("<br "))
                {
                    processBrokerRunningPacket(data);
                    return;
                }

                if (data.startsWith("<sr "))
                {
                    processStockRunningPacket(data);
                    return;
                }

                if (data.startsWith("<or "))
                {
                    processOrderRunningPacket(data);
                    return;
                }

                if (data.startsWith("<ri "))
                {
                    processRegionalIndicesPacket(data);
                    return;
                }

                // The tags from here through "<passwordexpired " all go to processGlobalPacket,
                // except "<haircut ", which goes to the screens registered for it.
                if (data.startsWith("<stock "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<derivatifstock "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<broker "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<sector "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<indices "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<haircut "))
                {
                    processHaircutPacket(data);
                    return;
                }

                if (data.startsWith("<account "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<login "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<passwordexpired "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<forcelogout "))
                {
                    // The server's force logout goes to the current screen's forceLogout, not to
                    // this class's forceLogout, so the link itself stays open here.
                    mainFrame.forceLogout();
                    return;
                }

                if (data.startsWith("<portfolio "))
                {
                    // Portfolio replies go to the screens waiting in globalMap, which are dropped
                    // after this one reply.
                    processPortfolioPacket(data);
                    return;
                }

                /* =====================================================================================================
            ====================================  Transactional Trading  ====================================
            ===================================================================================================== */
                if (data.startsWith("<orderlist "))
                {
                    // Order and trade list replies go to the globalMap list that has the same name
                    // as the tag.
                    processOrderListPacket(data);
                    return;
                }

                if (data.startsWith("<searchorder "))
                {
                    processSearchOrderPacket(data);
                    return;
                }

                if (data.startsWith("<tradelist "))
                {
                    processTradeListPacket(data);
                    return;
                }

                if (data.startsWith("<searchtrade "))
                {
                    processSearchTradePacket(data);
                    return;
                }

                if (data.startsWith("<historicaltradelist "))
                {
                    processHistoricalTradeListPacket(data);
                    return;
                }

                if (data.startsWith("<historicalorderlist "))
                {
                    processHistoricalOrderListPacket(data);
                    return;
                }

                if (data.startsWith("<summarytradelist "))
                {
                    processTradeSummaryPacket(data);
                    return;
                }

                if (data.startsWith("<estimatestockbalance "))
                {
                    processEstimateStockBalancePacket(data);
                    return;
                }

                if (data.startsWith("<equityratio "))
                {
                    processEquityRatioPacket(data);
                    return;
                }

                if (data.startsWith("<ordertradedetail "))
                {
                    processOrderTradeDetailPacket(data);
                    return;
                }

                if (data.startsWith("<norderlist "))
                {
                    processNegoOrderListPacket(data);
                    return;
                }

                if (data.startsWith("<aorderlist "))
                {
                    processAdvancedOrderListPacket(data);
                    return;
                }

                if (data.startsWith("<gtcorderlist "))
                {
                    processGtcOrderListPacket(data);
                    return;
                }

                if (data.startsWith("<logintrading "))
                {
                    // The trading login reply also reaches the throwaway screen that a reconnect
                    // uses to repeat the trading login.
                    processLoginTradingPacket(data);
                    return;
                }

                if (data.startsWith("<logouttrading "))
                {
                    processLogoutTradingPacket(data);
                    return;
                }

                if (data.startsWith("<changepassword "))
                {
                    processChangePasswordPacket(data);
                    return;
                }

                if (data.startsWith("<changepin "))
                {
                    processChangePinPacket(data);
                    return;
                }

                if (data.startsWith("<loadquotes "))
                {
                    processLoadQuotePacket(data);
                    return;
                }

                if (data.startsWith("<savequotes "))
                {
                    processSaveQuotePacket(data);
                    return;
                }

                if (data.startsWith("<saveandroidtoken "))
                {
                    processSaveAndroidTokenPacket(data);
                    return;
                }

                if (data.startsWith("<loadchart "))
                {
                    processLoadChartPacket(data);
                    return;
                }

                if (data.startsWith("<loadchartminute "))
                {
                    processLoadChartMinutePacket(data);
                    return;
                }

                if (data.startsWith("<fundtransfer "))
                {
                    processFundTransferConfirmationPacket(data);
                    return;
                }

                if (data.startsWith("<fundwithdrawal "))
                {
                    processFundWithdrawalPacket(data);
                    return;
                }

                if (data.startsWith("<fundwithdrawallist "))
                {
                    processFundWithdrawalListPacket(data);
                    return;
                }

                if (data.startsWith("<fundwithdrawalcancel "))
                {
                    processFundWithdrawalCancelPacket(data);
                    return;
                }

                if (data.startsWith("<btradinglimit "))
                {
                    processBrokerTradingLimitPacket(data);
                    return;
                }

                if (data.startsWith("<news "))
                {
                    processNewsPacket(data);
                    return;
                }

                // Order replies (buy, sell, amend and withdraw, and their derivative, split, nego,
                // advanced and GTC forms) all go to mainFrame, which each send method sets to the
                // screen that sent the order.
                if (data.startsWith("<buy "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<sell "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<amend "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<withdraw "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<fbuy "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<fsell "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<famend "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<fwithdraw "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<sbuy "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<ssell "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<nbuy "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<nsell "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<nconfirm "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<abuy "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<asell "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<awithdraw "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<gtcbuy "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<gtcsell "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<gtcwithdraw "))
                {
                    processGlobalPacket(data);
                    return;
                }

                if (data.startsWith("<orderstatus "))
                {
                    // Order status and trade status packets both go to the orderstatus screens.
                    processOrderStatusPacket(data);
                    return;
                }

                if (data.startsWith("<tradestatus "))
                {
                    processOrderStatusPacket(data);
                    return;
                }

                /* ============================================================================================
            ====================================  Statistic Panel  ====================================
            ============================================================================================ */
                if (data.startsWith("<srs "))
                {
                    // Statistics replies go to the summaryMap lists; the scanner replies further
                    // down go to scannerMap.
                    processStockRankingSummaryPacket(data);
                    return;
                }

                if (data.startsWith("<brs "))
                {
                    processBrokerRankingSummaryPacket(data);
                    return;
                }

                if (data.startsWith("<sss "))
                {
                    processStockSummarySummaryPacket(data);
                    return;
                }

                if (data.startsWith("<bas "))
                {
                    processBrokerActivitySummaryPacket(data);
                    return;
                }

                if (data.startsWith("<fas "))
                {
                    processForeignActivitySummaryPacket(data);
                    return;
                }

                if (data.startsWith("<sts "))
                {
                    processStockTrackingSummaryPacket(data);
                    return;
                }

                if (data.startsWith("<hps "))
                {
                    processHistoricalPriceSummaryPacket(data);
                    return;
                }

                if (data.startsWith("<tds "))
                {
                    processStockTradeDetailSummaryPacket(data);
                    return;
                }

                if (data.startsWith("<hls "))
                {
                    processHighLowPerformanceSummaryPacket(data);
                    return;
                }

                if (data.startsWith("<dss "))
                {
                    processDailyStockSummarySummaryPacket(data);
                    return;
                }

                if (data.startsWith("<bhlsc "))
                {
                    processBreakingHighLowPriceScannerPacket(data);
                    return;
                }

                if (data.startsWith("<gdcsc "))
                {
                    processGoldenDeathCrossScannerPacket(data);
                    return;
                }

                if (data.startsWith("<srvsc "))
                {
                    processSharplyRiseByVolumeScannerPacket(data);
                    return;
                }

                if (data.startsWith("<ggudsc "))
                {
                    processGapGoingUpDownScannerPacket(data);
                    return;
                }

                if (data.startsWith("<pabsc "))
                {
                    processPriceAboveBelowScannerPacket(data);
                    return;
                }

                if (data.startsWith("<dissc "))
                {
                    processDisparityScannerPacket(data);
                    return;
                }

                if (data.startsWith("<ohlsc "))
                {
                    processOpenAtHighLowScannerPacket(data);
                    return;
                }

                if (data.startsWith("<ichsc "))
                {
                    processIchimokuScannerPacket(data);
                    return;
                }

                /* ========================================================================================================
            ====================================  Encryption, IqPlus & Ping  ====================================
            ======================================================================================================== */
                if (data.startsWith("<multi "))
                {
                    // A multi packet carries one chunk of a compressed packet. Only the end chunk
                    // leads to a handled packet.
                    processMultiPacket(data);
                    return;
                }

                if (data.startsWith("<encrypt "))
                {
                    // Encrypted packets are decrypted and then handled again from the top, so
                    // their content can carry any tag listed here.
                    processEncryptPacket(data);
                    return;
                }

                if (data.startsWith("<encx "))
                {
                    processEncryptXorPacket(data);
                    return;
                }

                if (data.startsWith("<iqplusipo "))
                {
                    // Each iqplus reply serves the screens waiting under its tag name once and
                    // then drops them.
                    processIqplusIpoPacket(data);
                    return;
                }

                if (data.startsWith("<iqplusbonus "))
                {
                    processIqplusBonusPacket(data);
                    return;
                }

                if (data.startsWith("<iqplusdeviden "))
                {
                    processIqplusDevidenPacket(data);
                    return;
                }

                if (data.startsWith("<iqplusright "))
                {
                    processIqplusRightIssuePacket(data);
                    return;
                }

                if (data.startsWith("<iqpluswarrant "))
                {
                    processIqplusWarrantPacket(data);
                    return;
                }

                if (data.startsWith("<iqplusreversestock "))
                {
                    processIqplusReverseStockPacket(data);
                    return;
                }

                if (data.startsWith("<iqplusstocksplit "))
                {
                    processIqplusStockSplitPacket(data);
                    return;
                }

                if (data.startsWith("<iqpluskonversi "))
                {
                    processIqplusConversionPacket(data);
                    return;
                }

                if (data.startsWith("<iqpluspublicexpose "))
                {
                    processIqplusPublicExposePacket(data);
                    return;
                }

                if (data.startsWith("<iqplusrupsjadwal "))
                {
                    processIqplusRupsSchedulePacket(data);
                    return;
                }

                if (data.startsWith("<iqplusrupshasil "))
                {
                    processIqplusRupsResultPacket(data);
                    return;
                }

                if (data.startsWith("<iqpluscompanyprofile "))
                {
                    processIqplusCompanyProfilePacket(data);
                    return;
                }

                if (data.startsWith("<iqplusfinancialstatement "))
                {
                    processIqplusFinancialStatementPacket(data);
                    return;
                }

                if (data.startsWith("<ping "))
                {
                    // A ping packet only marks the link connected again.
                    processPingPacket(data);
                    return;
                }
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Keeps the screen in miMap under the time key, replacing any screen already stored under
         * that key. The packet argument is neither sent nor stored.
         */
        public void registerMarketInfo(String time, MarketInfoScreen miScreen, String packet)
        {
            try
            {
                miMap.put(time, miScreen);
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Removes the screen stored under the key. An unknown key changes nothing.
         */
        public void unregisterMarketInfo(String time)
        {
            try
            {
                miMap.remove(time);
            }
            catch (Exception e)
            {
            }
        }


    /**
     * Registers a new active live trade screen to be handled by this thread.
     * Called by other inner screens.
     * @param screen The screen required for live trade packet update.
     */
    public void registerLiveTrade(MarketInfoScreen screen) {
        try {
            this.liveTradeList.add(screen);

            // Only the first screen sends the rt registration; later screens share the feed.
            // Adding the same screen twice counts twice, and that screen then gets each packet
            // twice.
            if (this.liveTradeList.size() == 1)
                this.sendLiveTradePacket();
        } catch (Exception e) {
        }
    }

    /**
     * Also used by the reconnect replay. The request names no stock, because the live trade feed
     * is not per stock.
     */
    private void sendLiveTradePacket() {
        try {
            String packet = "<reg _type='rt' />\n";
            this.miWriter.sendRequest(packet);
        } catch (Exception e) {
        }
    }

    /**
     * Every live trade packet goes to every screen in the list, in the order they registered.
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
     * remove drops one occurrence of the screen. The unregistration is sent only when the list
     * becomes empty; if the list is already empty, even removing a screen that was never added
     * sends it.
     */
    public void unregisterLiveTrade(MarketInfoScreen screen) {
        try {
            this.liveTradeList.remove(screen);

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
        try {
            // A null stock is ignored, because both the map key and the suffix test need a code.
            if (stock != null) {
                ArrayList list = this.orderBookMap.get(stock);

                if (list == null) {
                    list = new ArrayList();
                    this.orderBookMap.put(stock, list);
                }

                list.add(screen);

                // Only the first screen for a stock sends the request. For example, two screens on
                // ABCD send one reg, and the second screen just joins the list.
                if (list.size() == 1) {
                    // A code with a '.' after its first char is taken to carry its own board
                    // suffix; otherwise .RG is added. 'ABCD' becomes 'ABCD.RG' and 'ABCD.TN' stays
                    // as it is. The map key keeps the code exactly as given.
                    String code = (stock.indexOf('.') > 0)? "" : ".RG";
                    this.sendOrderBookPacket(stock, code);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * For stock ABCD with code .RG this builds <reg _type='ob' _stock='ABCD.RG' /> plus a newline.
     * The reconnect replay calls it with the same suffix rule.
     */
    private void sendOrderBookPacket(String stock, String code) {
        try {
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
     * Finds the screens by the packet's _s value, so delivery needs that value to equal the key
     * used at registration. A packet for a stock that no screen watches is dropped.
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

    public void unregisterOrderBook(String stock, MarketInfoScreen screen) {
        try {
            ArrayList list = this.orderBookMap.get(stock);

            if (list != null) {
                list.remove(screen);

                // The ob unregistration goes out only when the last screen leaves. The empty list
                // stays in the map, and the replay skips it.
                if (list.size() == 0) {
                    // Uses the same suffix rule as registration, so the server gets the same
                    // _stock value it was sent before.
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
        // Same pattern as the partial book, but with type obc and its own map, so a stock can have
        // partial and complete book subscriptions independently of each other.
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
                    // Only the first complete-book screen for the stock sends the obc request.
                    this.sendOrderBookCompletePacket(stock, code);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends <reg _type='obc' _stock='...' /> with the stock and suffix joined, for example
     * 'ABCD.RG'.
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
     * Looks up screens by _s, as the partial book does. processPacket sends only '<obc ' packets
     * here.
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

                // Sends the obc unregistration when no complete-book screen is left for the stock.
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
        // Trade book subscriptions follow the same rule: the first screen sends the request, with
        // type tb.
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
     * tb request with the suffixed code, for example _stock='ABCD.RG'.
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

    /**
     * Trade book packets are delivered by their _s value to the screens registered under that
     * exact code.
     */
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

                // The tb unregistration waits for the last screen to leave.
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
        try {
            if (stock != null) {
                ArrayList list = this.quoteMap.get(stock);

                if (list == null) {
                    list = new ArrayList();
                    this.quoteMap.put(stock, list);
                }

                list.add(screen);

                // Unlike the book feeds, every registration sends the qt request, even when other
                // screens already watch the stock, and the list still grows by one screen each
                // time.
                String code = (stock.indexOf('.') > 0)? "" : ".RG";
                this.sendQuotePacket(stock, code);
            }
        } catch (Exception e) {
        }
    }

    /**
     * qt request with the same suffix rule as the other per-stock feeds.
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

    /**
     * Every screen listed for the stock gets the quote packet, once for each time it registered.
     */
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

                // Unregistration still waits for the last screen, so after three registrations and
                // three removals exactly one unreg goes out.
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
        // No null check and no suffix here: codeType is used as given for both the map key and
        // _stock, and every call sends the request.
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
     * The indices request carries the code type in the _stock attribute.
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

    private void processIndicesPacket(String packet) {
        try {
            // Indices packets are matched by their _c attribute rather than _s.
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

    public void unregisterIndices(String codeType, MarketInfoScreen screen) {
        try {
            ArrayList list = this.indicesMap.get(codeType);

            if (list != null) {
                list.remove(screen);

                // The in unregistration is sent once the last indices screen for the code leaves.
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
        // The complete indices feed has its own map, so partial and complete indices subscriptions
        // for one code do not affect each other; every call sends inc.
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

    /**
     * inc request carrying the code type unchanged.
     */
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

    private void processCompleteIndicesPacket(String packet) {
        try {
            // Matched by _c, like the partial indices.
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

                // The inc unregistration goes out when the last complete-indices screen leaves.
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
        // The sector feed sends se on every registration, keyed by the sector code as given.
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

    /**
     * se request with the code in _stock.
     */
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

    private void processSectorPacket(String packet) {
        try {
            // Sector packets go to the screens listed under their _c value.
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

                // The se unregistration goes out when the last sector screen leaves.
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
        // The broker summary feed sends bs on every registration, keyed by the broker code.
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

    /**
     * bs request with the broker code in _stock.
     */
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

    private void processBrokerPacket(String packet) {
        try {
            // Broker packets are matched by the whole _c value.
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

                // The bs unregistration goes out once no screen is left for the broker code.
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
        // The broker stock feed sends cs on every registration; the code is not suffixed.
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

    /**
     * cs request with the code as given.
     */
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
            // The _c value can carry several fields separated by '|', and only the first one picks
            // the screens. For example, 'XY|ABCD' goes to the screens registered under 'XY'.
            String[] codeTypes = PacketUtil.getValue(packet, " _c=").split("\\|");

            ArrayList<MarketInfoScreen> list = this.brokerStockMap.get(codeTypes[0]);

            if (list != null) {
                for (MarketInfoScreen screen : list) {
                    screen.receivedPacket(packet);
                }
            }
        } catch (Exception e) {
        }
    }


	/***
	 * Unregister stock watched
	 * @param stock
	 */
	public void unregisterBrokerStock(String stock, MarketInfoScreen screen) {
		try {
			ArrayList list = (ArrayList)brokerStockMap.get(stock);
			if(list!=null) {
				list.remove(screen);
				// No suffix is added for broker stock codes, so the unreg value is the key exactly
				// as given.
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
		// The broker counter feed sends cb on every registration, keyed by the codes string as
		// given.
		try {
			ArrayList list = (ArrayList)brokerCounterMap.get(codes);
			if(list==null) { list = new ArrayList(); brokerCounterMap.put(codes, list); }
			list.add(screen);
			sendBrokerCounterPacket(codes);
		} catch(Exception e) {
		}
	}

	/**
	 * cb request with the codes string in _stock.
	 */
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
			// Like broker stock, only the first '|' field of _c is used as the key.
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
				// The cb unregistration waits for the last screen on these codes.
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
		// The broker running feed sends br on every registration, keyed by the stocks string.
		try {
			ArrayList list = (ArrayList)brokerRunningMap.get(stocks);
			if(list==null) { list = new ArrayList(); brokerRunningMap.put(stocks, list); }
			list.add(screen);
			sendBrokerRunningPacket(stocks);
		} catch(Exception e) {
		}
	}

	/**
	 * br request carrying the key unchanged.
	 */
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
			// The _d value splits into '|' fields, and both field 6 and field 7 (the seventh and
			// eighth) are looked up. One packet can therefore reach two sets of screens, and if
			// both fields hold the same key, those screens get it twice.
			String value = PacketUtil.getValue(s, " _d=");
			String[] rows = value.split("\\|");
			ArrayList list = (ArrayList)brokerRunningMap.get(rows[6]);
			if(list!=null) {
				MarketInfoScreen mp;
				for(Iterator i = list.iterator(); i.hasNext(); ) {
					mp = (MarketInfoScreen)i.next();
					mp.receivedPacket(s);
				}				
			}
			// If the packet has fewer than eight fields, indexing field 7 throws after the first
			// set was served, and the catch ends the method.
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
				// The br unregistration is sent when the key's last screen leaves.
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
			// Unlike the other broker feeds, stock running sends sr only for the first screen on
			// the stock.
			if(list.size()==1) {
				// Same suffix rule as the books: 'ABCD' is sent as 'ABCD.RG'.
				String sfx = (stocks.indexOf('.')>0 ? "" : ".RG");
				sendStockRunningPacket(stocks, sfx);
			}
		} catch(Exception e) {
		}
	}

	/**
	 * sr request with the stock and suffix joined in _stock.
	 */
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
			// The _i value's second field (index 1) is the key, so the packet goes to the screens
			// registered under that code. A value with no '|' throws on rows[1], and the packet is
			// dropped.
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
				// The sr unregistration uses the same suffix rule and goes out for the last screen
				// only.
				if(list.size()==0) {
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
			// Order running also sends only for the first screen, with the same suffix rule.
			if(list.size()==1) {
				String sfx = (stocks.indexOf('.')>0 ? "" : ".RG");
				sendOrderRunningPacket(stocks, sfx);
			}
		} catch(Exception e) {
		}
	}

	/**
	 * or request with the suffixed code.
	 */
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
			// Keyed by field 1 of _i, as for stock running.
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
				// The or unregistration is sent when the stock's last screen leaves.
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
		// Regional indices send ri on every registration, keyed by the regions string.
		try {
			ArrayList list = (ArrayList)regionalIndicesMap.get(regions);
			if(list==null) { list = new ArrayList(); regionalIndicesMap.put(regions, list); }
			list.add(screen);
			sendRegionalIndicesPacket(regions);
		} catch(Exception e) {
		}
	}

	/**
	 * ri request with the region key unchanged.
	 */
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
			// Regional indices packets are matched by the whole _c value.
			String value = PacketUtil.getValue(s, " _c=");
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
				// The ri unregistration goes out when the region's last screen leaves.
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
		// Makes the screen the target of global packets and sends <req _type='all' />. Packets
		// with the tags that processPacket routes to processGlobalPacket then go to this screen,
		// until something else replaces mainFrame.
		try {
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

	/**
	 * Trims surrounding whitespace, including a '\r' left before the newline, and passes the
	 * packet to whichever screen mainFrame holds at that moment.
	 */
	private void processGlobalPacket(String s) {
		try {
			 mainFrame.receivedPacket(s.trim());
		} catch(Exception e) {
		}
	}

	/**
	 * Sets connected back to true, which also lets sendRequest queue requests again.
	 */
	private void processPingPacket(String s) {
		try {
			connected = true;
		} catch(Exception e) {
			e.printStackTrace();
		}				
	}

	private void processMultiPacket(String s) {
		try {
			String type = PacketUtil.getValue(s, " _type=");
			// A missing _type leaves type null, and equals then throws, so the chunk is dropped.
			String data = PacketUtil.getValue(s, " _data=");
			// begin starts a new message and discards any chunks left from an unfinished one.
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

	/**
	 * Decrypts the _data value with CryptUtil.decrypt and handles the result again.
	 */
	private void processEncryptPacket(String s) {
		try {
			String data = PacketUtil.getValue(s, " _data=");
			processPacket(CryptUtil.decrypt(data));
		} catch(Exception e) {
		}		
	}	

	/**
	 * Same for the XOR form: the _data text goes through CryptUtil.decryptStringWithXORFromHex
	 * before it is handled again.
	 */
	private void processEncryptXorPacket(String s) {
		try {
			String data = PacketUtil.getValue(s, " _data=");
			processPacket(CryptUtil.decryptStringWithXORFromHex(data));
		} catch(Exception e) {
		}		
	}

	/**
	 * Passes the packet straight on to processGlobalPacket.
	 */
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
		// The haircut list is one-shot: processHaircutPacket serves every waiting screen and then
		// clears the list. Each call sends a new request, even when one is already waiting for its
		// reply.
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
			// Removes one occurrence of the screen, so a waiting screen does not get the next
			// reply.
			if(list!=null) { list.remove(sm); }
		} catch(Exception e) {
		}		
	}
	
	private void processHaircutPacket(String s) {
		try {
			ArrayList list = (ArrayList)globalMap.get("haircut");
			// If no screen ever registered, list is null and iterator() throws, so the packet is
			// dropped silently.
			Iterator i = list.iterator();
			MarketInfoScreen sm;
			while(i.hasNext()) {
				sm=(MarketInfoScreen)i.next();
				sm.receivedPacket(s.trim());
			}
			// Cleared after one reply, so a screen must register again to get the next haircut
			// data.
			list.clear();
		} catch(Exception e) {
		}		
	}

	/***
	 * Register portfolio data 
	 */
	public void registerPortfolioData(MarketInfoScreen sm, String clientCode) {
		// Asks for the portfolio of the client code with _data='<clientCode>'. As with haircut,
		// the waiting screens are served once and then dropped.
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
			// Emptied after one delivery, so each portfolio request serves the screens that were
			// waiting for it.
			list.clear();
		} catch(Exception e) {
		}		
	}

	
	/***
	 * order list data 
	 */
	public void registerOrderListData(MarketInfoScreen sm, String clientCode, String stock, String orderId, char side_a, char side_b) {
		// The _data fields are client code, stock, side_a, side_b and order id, each followed by
		// '|'. For example, C1, ABCD, 'X', 'A' and order id 77 give _data='C1|ABCD|X|A|77|'. The
		// order id comes after the two side characters, although it is the third parameter.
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
			composer.append(orderId);		
			composer.append('|');
			composer.append('\'');			
			composer.append(' ');
			composer.append("/>");
			composer.append('\n');
			miWriter.sendRequest(composer.toString());
			// Stored after the send so that the reloads can ask again for the same account.
			lastOrderListAccount = clientCode;
		} catch(Exception e) {
		}		
		
	}

	/**
	 * Schedules one reload 1000 ms later on reloadTimer. After close() has cancelled that timer,
	 * schedule throws IllegalStateException and the call does nothing.
	 */
	public void reloadOrderListDataTimer() {
		try {
			reloadTimer.schedule(new TimerTask() {
				public void run() {
					reloadOrderListDataPrivate();
				}
			}, 1000);
		} catch(Exception e) {
		}		
	}
	
	/**
	 * Sends the reload at once, on the caller's thread.
	 */
	public void reloadOrderListData() {
		reloadOrderListDataPrivate();
	}
	
	private void reloadOrderListDataPrivate() {
		try {
			// Nothing is sent until an order list was requested with a non-empty account. The
			// reload asks with an empty stock, the side characters 'X' and 'A' and no order id, so
			// account "C1" gives _data='C1||X|A|'. It may run on the timer's thread, so it builds
			// in a local buffer that shadows the shared composer.
			StringBuffer composer = new StringBuffer();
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
	 * The orderlist list is kept after each reply, so its screens keep getting order lists,
	 * including those asked for by the reloads, until they unregister.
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


	/**
	 * Passes _data through as given. The screen stays in the searchorder list after replies.
	 */
	public void registerSearchOrderData(MarketInfoScreen marketInfoScreen, String _data) {
		try {
			ArrayList arrayList = globalMap.get("searchorder");
			if (arrayList == null) {
				arrayList = new ArrayList();
				globalMap.put("searchorder", arrayList);
			}
			arrayList.add(marketInfoScreen);
			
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
	
	public void unregisterSearchOrderData(MarketInfoScreen marketInfoScreen) {
		try {
			ArrayList arrayList = globalMap.get("searchorder");
			if (arrayList != null)
				arrayList.remove(marketInfoScreen);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Every screen waiting for search results gets each searchorder reply; the list is not
	 * cleared.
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
	
	/**
	 * Sends the caller's _data unchanged and keeps it in lastTradeListAccount for the reloads.
	 */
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
			// Stored only after sendRequest returns without throwing.
			lastTradeListAccount = _data;
		} catch (Exception e) {
		}
	}
	
	/**
	 * Delayed trade list reload, 1000 ms later on reloadTimer; once the timer is cancelled,
	 * schedule throws and the catch drops the call.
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
	
	/**
	 * Sends the trade list reload at once, on the caller's thread.
	 */
	public void reloadTradeListData() {
		reloadTradeListDataPrivate();
	}
	
	private void reloadTradeListDataPrivate() {
		try {
			// A local buffer, as for the order list reload, since this may run on the timer's thread.
			StringBuffer composer = new StringBuffer();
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
	
	/**
	 * Trade list screens stay registered after each reply, so every later trade list, reloads
	 * included, reaches them.
	 */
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
	
	/**
	 * Sends the search criteria in _data unchanged. Screens stay in the searchtrade list until
	 * they unregister.
	 */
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
	
	/**
	 * searchtrade replies go to every waiting screen, and the list is kept.
	 */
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
	
	/**
	 * Trade summary request with the caller's _data. The summarytradelist screens are not dropped
	 * after a reply.
	 */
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
	
	/**
	 * Delivers each summary reply to all registered screens.
	 */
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
	
	/**
	 * Estimate stock balance request with _data passed through unchanged. Its screens stay
	 * registered.
	 */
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
	
	/**
	 * Each estimate reply goes to every listed screen, and the list is kept.
	 */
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
	 * Equity ratio request without a _data attribute. Screens stay registered after replies.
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
	
	/**
	 * Each equity ratio reply goes to all listed screens.
	 */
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
	
	/**
	 * Order trade detail request with the caller's _data. Its waiting screens are served once.
	 */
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
	 * Adds the screen and sends <reg _type='orderstatus' />, a subscription rather than a one-time
	 * request. The list keeps its screens after each status packet, and every call sends the
	 * registration again.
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
	 * Builds the orderstatus registration without any _data.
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
	 * Adds a screen to the same list without sending a registration. The screen only gets status
	 * packets if a registration was sent earlier on this link.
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
	
	/**
	 * Order status and trade status packets both end up here, and every listed screen gets them.
	 */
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
	
	/**
	 * Stores the whole _data in lastOrderListAccount, which the order list reload then sends as
	 * its account field.
	 */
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
	
	/**
	 * Nego order list screens are dropped after one reply.
	 */
	private void processNegoOrderListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("norderlist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Advanced order list request. Like the nego list, it stores its _data as the order list
	 * reload account.
	 */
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
	
	/**
	 * Advanced order list screens are served once and then dropped.
	 */
	private void processAdvancedOrderListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("aorderlist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * _data is 'dynamicData|from|to'. For example, C1, F and T give _data='C1|F|T'.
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
	
	/**
	 * Historical trade list screens get one reply and are then cleared.
	 */
	private void processHistoricalTradeListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("historicaltradelist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * _data is 'account|date', joined with a single '|'.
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
	
	/**
	 * Historical order list screens are dropped after one reply.
	 */
	private void processHistoricalOrderListPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("historicalorderlist");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the trading login with the UUID value as _data and the current time in milliseconds as
	 * _time, wrapped in an encrypt envelope. The waiting screens get one reply and are then
	 * dropped.
	 */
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
			// The inner request has no newline. Only the envelope ends with one, and that newline
			// ends the request line.
			StringBuffer sb1 = new StringBuffer("<encrypt _data='").append(CryptUtil.encrypt(sb0.toString())).append("' />\n");
			
			miWriter.sendRequest(sb1.toString());
			// Stored only after sendRequest returns, so a failure while building the envelope
			// leaves the earlier pin in place for reconnects.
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
	
	/**
	 * Every screen waiting for the trading login reply gets it, and the list is then cleared.
	 */
	private void processLoginTradingPacket(String _data) {
		try {
			ArrayList arrayList = globalMap.get("logintrading");
			for (Iterator<MarketInfoScreen> iterator = arrayList.iterator(); iterator.hasNext();) {
				MarketInfoScreen marketInfoScreen = iterator.next();
				marketInfoScreen.receivedPacket(_data.trim());
			}
			arrayList.clear();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends an encrypted logouttrading request that carries only a _time value.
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
			// composer has no newline here. The newline is added after the envelope.
			composer.append("/>");
			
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
     * The reply is not passed to any screen; the waiting list is only cleared.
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
     * _data is 'old|new', and the whole request, newline included, is encrypted into the envelope,
     * which adds its own newline.
     */
    public void registerChangePasswordData(MarketInfoScreen screen, String oldPassword,
            String newPassword) {

        try {
            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepassword");

            if (list == null) {
                list = new java.util.ArrayList();

                globalMap.put("changepassword", list);
            }

            list.add(screen);

            composer.delete(0, composer.length());
            composer.append('<').append("req");
            composer.append(' ').append("_type").append('=').append('\'').append("changepassword").append('\'');
            composer.append(' ').append("_data").append('=').append('\'').append(oldPassword).append('|').append(newPassword).append('\'');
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
     * Change password replies go once to each waiting screen.
     */
    private void processChangePasswordPacket(java.lang.String data) {

        try {

            java.util.ArrayList list =
                    (java.util.ArrayList) globalMap.get("changepassword");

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
     * Same envelope layout as the password change, with _data 'oldPin|newPin'.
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

    /**
     * Change pin replies serve the waiting screens once.
     */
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
     * Sends the caller's _data value without an envelope. One reply serves the waiting screens.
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
     * savequotes replies go to each waiting screen, which is then dropped.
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
     * loadquotes request without _data. Its screens are served once.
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

    /**
     * Each waiting screen gets the loaded quotes once.
     */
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
     * Sends the caller's token data in _data. The waiting screens are dropped after the reply.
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
     * The saveandroidtoken reply is passed on once and the list is cleared.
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

    /**
     * Chart screens stay registered after each reply, unlike the quote list requests, so every
     * later loadchart reply reaches them too.
     */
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
     * The loadchart list is kept, so each chart reply goes to all chart screens.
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

    /**
     * Minute chart request. Like loadchart, its screens are not dropped after a reply.
     */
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
     * Each minute chart reply goes to every screen still in the list.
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
     * A null data returns before the screen is added, so nothing is registered or sent. The
     * request uses the tag 'sum' instead of 'req'.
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
     * Summary screens stay in the list after each reply; with no srs screen ever registered, the
     * null list throws and the packet is dropped.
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
     * Broker ranking summary; the same null check and sum tag as srs.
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
     * Each brs reply goes to every brs screen.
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
     * Both values must be non-null. _data joins them, so 'A' and 'B' give _data='A|B'.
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
     * sss replies go to all sss screens, which stay registered.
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
     * All three values must be non-null. They are joined with '|', so 'A', 'B', 'C' give
     * _data='A|B|C'.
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
     * Broker activity replies reach every bas screen.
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
     * Daily stock summary with three '|'-joined values; any null value returns before the screen
     * is listed.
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
     * dss replies go to all dss screens.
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
     * Foreign activity summary with two '|'-joined values.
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
     * Each fas reply goes to every fas screen.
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
     * Stock tracking summary with three '|'-joined values.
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


    public void unregisterStockTrackingSummary(MarketInfoScreen mainFrame) {
        try {
            ArrayList list = summaryMap.get("sts");
            if (list != null) {
                list.remove(mainFrame);
            }
        }
        catch (Exception Exc) {
        }
    }

    /**
     * Uses summaryMap.get directly. With no sts screen ever registered, the null list throws and
     * the packet is dropped.
     */
    private void processStockTrackingSummaryPacket(String packet) {
        try {
            Iterator iterator = summaryMap.get("sts").iterator();
            while (iterator.hasNext()) {
                MarketInfoScreen sts = (MarketInfoScreen) iterator.next();
                sts.receivedPacket(packet.trim());
            }
        }
        catch (Exception E) {
        }
    }

    // register Historical Price Summary
    // _data='(stockCodeDays)'
    public void registerHistoricalPriceSummary(String stockCodeDays, MarketInfoScreen mainFrame) {
        // A null value returns without adding the screen or sending anything.
        if (stockCodeDays != null) {
            try {
                ArrayList list = summaryMap.get("hps");
                if (list == null) {
                    list = new ArrayList<MarketInfoScreen>();
                    summaryMap.put("hps", list);
                }
                list.add(mainFrame);
                composer.delete(0, composer.length());
                composer.append('<'); composer.append("sum");  composer.append(' ');
                composer.append("_type"); composer.append('='); composer.append('\''); composer.append("hps"); composer.append('\''); composer.append(' ');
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

    /**
     * Historical price replies go to every hps screen, which stays registered.
     */
    private void processHistoricalPriceSummaryPacket(String packet) {
        try {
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
        // Both parts must be non-null. They are joined with '|', for example 'ABCD' and 'X,Y' give
        // _data='ABCD|X,Y'.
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

    /**
     * Trade detail replies go to all tds screens.
     */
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
        // The params text goes into _data unchanged.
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

    /**
     * Each hls reply reaches every hls screen.
     */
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
        // Every call appends the screen and sends a new scan request. Replies do not clear the
        // list, so calling this again without unregistering delivers each result several times to
        // the same screen.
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
            // A boolean is written as the text true or false and the ints as decimal text, as in
            // the example above.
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

    /**
     * Breaking high/low scan results go to each bhlsc screen in the list.
     */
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
        // Same list and resend rules as the other scanners, under the key gdcsc.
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

    /**
     * Golden and death cross results go to every gdcsc screen.
     */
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
        // Only the day count goes in _data.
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

    /**
     * Results go to every srvsc screen, once for each time it registered.
     */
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
        // Gap scanner request under the key ggudsc.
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

    /**
     * Each gap scanner reply reaches every ggudsc screen.
     */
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
        // Price above/below scanner request under the key pabsc.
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

    /**
     * pabsc results go to all listed screens.
     */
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
        // Disparity scanner request under the key dissc.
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

    /**
     * dissc results go to every listed screen.
     */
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
        // Open-at-high/low scanner with a single boolean in _data.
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

    /**
     * ohlsc results reach every listed screen.
     */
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
        // Ichimoku scanner with two booleans, for example _data='true|false'.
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

    /**
     * ichsc results go to all listed screens.
     */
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
     * Logs in without a _stock attribute.
     */
    public void registerLoginData(MarketInfoScreen mainFrame, String loginName, String password) {
        registerLoginData(mainFrame, loginName, password, null);
    }

    /**
     * Builds the login in local buffers, so it leaves the shared composer alone. _data is
     * 'name|password|device', and the device text comes from getMacAddress.
     */
    public void registerLoginData(MarketInfoScreen mainFrame, String loginName, String password, String stockString) {
        try {
            // Set first, so the login reply, which goes through processGlobalPacket, reaches this
            // screen.
            this.mainFrame = mainFrame;
            StringBuffer composer = new StringBuffer();
            StringBuffer encryptedComposer = new StringBuffer();
            composer.append("<req _type='login' _data='");
            composer.append(loginName); composer.append('|'); composer.append(password); composer.append('|'); composer.append(getMacAddress()); composer.append("' ");
            // _stock is added only for a string of two or more chars. null, an empty string and a
            // single char are all left out.
            if (stockString != null && stockString.length() > 1) {
                composer.append("_stock='"); composer.append(stockString); composer.append("' ");
            }
            composer.append("_time='"); composer.append(Calendar.getInstance().getTimeInMillis()); composer.append("' ");
            composer.append("/>");
            // the login request is sent wrapped in an encrypted envelope
            encryptedComposer.append("<encrypt _data='"); encryptedComposer.append(CryptUtil.encrypt(composer.toString())); encryptedComposer.append("' ");
            encryptedComposer.append("/>"); encryptedComposer.append('\n');
            // Empties the queue first, so requests left from before the login are not sent after
            // it.
            miWriter.clearQueue();
            miWriter.sendRequest(encryptedComposer.toString());
            // Stored only after the request was queued, for reconnectServer to reuse.
            username = loginName;
            this.password = password;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a trimmed packet to the current screen.
     */
    private void processLoginPacket(String packet) {
        try {
            mainFrame.receivedPacket(packet.trim());
        }
        catch(Exception e) {

        }
    }

    /**
     * Short form that uses board '0RG' and expiry '0'.
     */
    public void sendRegularBuyOrder(MarketInfoScreen mainFrame, String acc, String stockString, int lot, int amount) {
        sendRegularBuyOrder(mainFrame, acc, "0RG", "0", stockString, lot, amount);
    }

    /**
     * OrderUtil.executeOrder gets 'stock_lot', for example 'ABCD_9000'. When it returns false or
     * throws, the method returns before mainFrame changes, and nothing is sent.
     */
    public void sendRegularBuyOrder(MarketInfoScreen mainFrame, String acc, String board, String expiry, String stockString, int lot, int amount) {
        try {
            if (!OrderUtil.executeOrder(stockString + "_" + String.valueOf(lot))) return;
        }
        catch(Exception e) {
            return;
        }
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<'); composer.append("req");  composer.append(' ');
            composer.append("_type"); composer.append('='); composer.append('\''); composer.append("order"); composer.append('\''); composer.append(' ');
            composer.append("_data"); composer.append('='); composer.append('\'');
            // The order itself is nested inside _data. Its attributes use double quotes, so the
            // single-quoted _data value of the outer tag is not cut short.
            composer.append('<'); composer.append("buy"); composer.append(' ');
            composer.append(" _source="); composer.append('\"'); composer.append("D"); composer.append('\"');
            composer.append(" _board="); composer.append('\"'); composer.append(board); composer.append('\"');
            composer.append(" _expiry="); composer.append('\"'); composer.append(expiry); composer.append('\"');
            composer.append(" _acc="); composer.append('\"'); composer.append(acc); composer.append('\"');
            composer.append(" _stock="); composer.append('\"'); composer.append(stockString); composer.append('\"');
            // The lot argument is written as _price and amount as _volume. For stock ABCD, lot
            // 9000 and amount 5, the inner tag reads _price="9000" _volume="5".
            composer.append(" _price="); composer.append('\"'); composer.append(lot); composer.append('\"');
            composer.append(" _volume="); composer.append('\"'); composer.append(amount); composer.append('\"'); composer.append(' ');
            // The inner tag closes with '/>', then comes the closing quote of _data, then the
            // outer '/>' and the newline.
            composer.append("/>"); composer.append('\'');
            composer.append(' '); composer.append(' ');
            composer.append("/>"); composer.append('\n');
            miWriter.sendRequest(composer.toString());
        }
        catch ( Exception e ) {
        }
    }

    /**
     * Short form that passes lot and amount on as price and lot, with board '0RG' and expiry '0'.
     */
    public void sendRegularSellOrder(MarketInfoScreen mainFrame, String acc, String stockString, int lot, int amount) {
        sendRegularSellOrder(mainFrame, acc, "0RG", "0", stockString, lot, amount);
    }

    public void sendRegularSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot) {
    	// Carries the result of the OrderUtil check into the second try block. A throwing check
    	// counts as a refusal.
    	boolean letSend = true;
        try {
        	// the order goes out only when OrderUtil accepts this stock/price pair
        	boolean stk = OrderUtil.executeOrder(ticker + "_" + String.valueOf(price));
            if (!stk) {
                letSend = false;
            }    
        } catch (Exception ex) {
            letSend = false;
        }
        
        try {
        	if (!letSend) {
        		return;
        	}
            
            // Set only once the check has passed, so a refused order leaves the earlier screen as
            // the reply target.
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("sell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
        	
        }
    }   

    /**
     * Amends by order number. No OrderUtil check is made for amends.
     */
    public void sendRegularAmendOrder(MarketInfoScreen mainFrame, String orderNo, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("amend").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Withdraws by order number only. The reply goes to mainFrame like any other order reply.
     */
    public void sendRegularWithdrawOrder(MarketInfoScreen mainFrame, String orderNo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("withdraw").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Nego buy with the counterpart given by flagChar.
     */
    public void sendNegoBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, String destAcct, char flagChar) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("nbuy").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _negoflag=").append('"').append(flagChar).append('"');
            // Flag 'N' names the counterpart with _counter and 'C' with _counteracc. Any other
            // flag sends neither, and destAcct is then ignored.
            if (flagChar == 'N') {
                composer.append(" _counter=").append('"').append(destAcct).append('"');
            } else if (flagChar == 'C') {
                composer.append(" _counteracc=").append('"').append(destAcct).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Nego sell, with the same counterpart rule as nego buy.
     */
    public void sendNegoSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, String destAcct, char flagChar) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("nsell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _negoflag=").append('"').append(flagChar).append('"');
            if (flagChar == 'N') {
                composer.append(" _counter=").append('"').append(destAcct).append('"');
            } else if (flagChar == 'C') {
                composer.append(" _counteracc=").append('"').append(destAcct).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Confirms a nego order for the given account with the nconfirm tag.
     */
    public void sendNegoConfirmationOrder(MarketInfoScreen mainFrame, String orderNo, String acct) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("nconfirm").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(" _acc=").append('"').append(acct).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Derivative buy (fbuy) with the caller's board and expiry. No OrderUtil check is made.
     */
    public void sendDerivatifBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("fbuy").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Derivative sell (fsell), laid out like the derivative buy.
     */
    public void sendDerivatifSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("fsell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Derivative amend by order number, with the new price and lot.
     */
    public void sendDerivatifAmendOrder(MarketInfoScreen mainFrame, String orderNo, int price, int lot) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("famend").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Derivative withdraw by order number.
     */
    public void sendDerivatifWithdrawOrder(MarketInfoScreen mainFrame, String orderNo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("fwithdraw").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _orderno=").append('"').append(orderNo).append('"')
                    .append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Passes the range 0 to 0, so no _range is sent.
     */
    public void sendSplitBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit) {
        sendSplitBuyOrder(mainFrame, account, board, expiry, ticker, price, lot, nOfSplit, 0, 0);
    }

    public void sendSplitBuyOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit, int rangeFrom, int rangeTo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("sbuy").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _split=").append('"').append(nOfSplit).append('"');
            // _range goes out only when 0 < rangeFrom < rangeTo. For example, 100 and 200 give
            // _range="100:200", while 200 and 100, or any zero, leave it out.
            if (rangeFrom > 0 && rangeTo > 0 && rangeFrom < rangeTo) {
                composer.append(" _range=").append('"').append(rangeFrom).append(":").append(rangeTo).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

    /**
     * Passes the range 0 to 0, so the split sell carries no _range.
     */
    public void sendSplitSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit) {
        sendSplitSellOrder(mainFrame, account, board, expiry, ticker, price, lot, nOfSplit, 0, 0);
    }

    public void sendSplitSellOrder(MarketInfoScreen mainFrame, String account, String board, String expiry, String ticker, int price, int lot, int nOfSplit, int rangeFrom, int rangeTo) {
        try {
            this.mainFrame = mainFrame;
            composer.delete(0, composer.length());
            composer.append('<').append("req")
                    .append(' ').append("_type").append('=').append('\'').append("order").append('\'')
                    .append(' ').append("_data").append('=').append('\'')
                    .append('<').append("ssell").append(' ')
                    .append(" _source=").append('"').append("D").append('"')
                    .append(" _board=").append('"').append(board).append('"')
                    .append(" _expiry=").append('"').append(expiry).append('"')
                    .append(" _acc=").append('"').append(account).append('"')
                    .append(" _stock=").append('"').append(ticker).append('"')
                    .append(" _price=").append('"').append(price).append('"')
                    .append(" _volume=").append('"').append(lot).append('"')
                    .append(" _split=").append('"').append(nOfSplit).append('"');
            // The same range rule as the split buy.
            if (rangeFrom > 0 && rangeTo > 0 && rangeFrom < rangeTo) {
                composer.append(" _range=").append('"').append(rangeFrom).append(":").append(rangeTo).append('"');
            }
            composer.append(' ').append("/>").append('\'').append(' ')
                    .append(' ').append("/>").append('\n');

            miWriter.sendRequest(composer.toString());
        } catch (Exception ex) {
            
        }
    }

	/**
	 * The board is fixed to '0RG'. The trigger side and equation go out as single chars, and
	 * tValue as a number.
	 */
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

			// Prints the full request, account included, to standard output before sending.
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
			// Same layout as the advanced buy, with the asell tag and no console print.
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
			// Withdraws an advanced order by its order number.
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

	/**
	 * Stores the account in lastOrderListAccount, so a later order list reload asks for this
	 * account.
	 */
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
			// GTC list screens are served once and then dropped.
			subscribed.clear();
		} catch (Exception e) {}
	}

	/**
	 * Like the advanced order without the trigger fields: board '0RG' and the caller's expiry
	 * date.
	 */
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

	/**
	 * GTC sell, laid out like the GTC buy.
	 */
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

	/**
	 * Withdraws a GTC order by its order number.
	 */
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
	
	/**
	 * _data is 'isChangePass|pass|safetyCode|requestLink', joined in that order.
	 */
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
			// Fund transfer screens get one reply and are then dropped.
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	/**
	 * _data is 'isChangePass|pass|safetyCode'.
	 */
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
			// Cleared after one reply, like the other fund requests.
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	/**
	 * Same three '|'-joined fields as the withdrawal, with the tag fundwithdrawallist.
	 */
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
			// The withdrawal list screens are served once.
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	/**
	 * Sends the cashWithdraw value as the whole _data.
	 */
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
			// Cancel replies serve the waiting screens once.
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	/**
	 * Broker trading limit request without _data.
	 */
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
			// Trading limit screens are dropped after one reply.
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	/**
	 * _data is 'stockCode|blindkey'.
	 */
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
			// News screens are served once and then cleared.
			subscribed.clear();
		} catch (Exception e) {}
	}
	
	/**
	 * IPO request without _data. Failures here are printed, unlike in most register methods.
	 */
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

    
    /**
     * Write queue with its own thread. sendRequest appends a request and wakes run(), which takes
     * requests oldest first and writes each to the current out stream. Requests are only accepted
     * while connected is true. clearQueue drops pending requests, and doClose wakes the thread so
     * it can see aborting.
     */
    class MarketInfoWriter implements Runnable {
        
        /**
         * A Vector, so clearQueue works without this object's lock. The oldest request sits at
         * index 0.
         */
        private Vector<String> requestQueue;
        
        public MarketInfoWriter() {
            this.requestQueue = new Vector<String>();
            // Starts the writing thread at construction, so it is already waiting on this object
            // before any request arrives.
            new Thread(this).start();
        }
        
        /**
         * Drops the request when the outer connected flag is false, for example during a reconnect
         * before the socket is open. The caller gets no sign of it.
         */
        public synchronized void sendRequest(String s) {
            try {
                if(connected) {
                    this.requestQueue.addElement(s);
                    this.notify();
                }
            } catch (Exception e) {}
        }
        
        public void clearQueue() {
            try {
                this.requestQueue.clear();
            } catch (Exception e) {}
        }
        
        /**
         * notify wakes the waiting run loop, which then checks aborting.
         */
        public synchronized void doClose() {
            try {
                this.notify();
            } catch (Exception e) {}
        }
        
        @Override
        public void run() {
            
            String item;
            
            // The label lets the abort check inside the inner wait loop leave the outer loop as
            // well.
            writing:
            while (!aborting) {
                synchronized (this) {
                    // wait() sits inside a loop, so a wake-up with an empty queue, such as one
                    // from doClose, checks aborting and then waits again.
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
                    
                    // Takes the oldest request while holding the lock and writes it after
                    // releasing the lock, so sendRequest is not held up by a slow socket.
                    item = this.requestQueue.elementAt(0);
                    this.requestQueue.removeElementAt(0);
                }

                // out is read at each write, so after a reconnect requests go to the new socket.
                try {
                    out.write(item.getBytes("UTF-8"), 0, item.length());
                    out.flush();
                } catch (Exception e) {
                    // A failed write drops that request and pauses for one second. The reader
                    // thread, not the writer, handles reconnecting.
                    try { Thread.sleep(1000); } catch (Exception x) {}
                }
            }
            
            // The writer also closes the instance when it ends, so close() can run from this
            // thread as well as from the reader.
            close();
        }
    }
    
    /**
     * IPO listeners get one reply and are dropped. If none registered, the null list throws and
     * the trace is printed.
     */
    private void processIqplusIpoPacket(String packet) {
        
        try {
            ArrayList listener = globalMap.get("iqplusipo");
            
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
     * Bonus request without _data. The listener is served once.
     */
    public void registerIqplusBonus(MarketInfoScreen listener) {

        try {
            ArrayList temp = globalMap.get("iqplusbonus");
            
            if (temp == null) {
                temp = new ArrayList();
                globalMap.put("iqplusbonus", temp);
            }
            
            temp.add(listener);
            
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
                temp.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Each bonus reply serves the waiting listeners and clears them.
     */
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
     * Dividend request under the tag iqplusdeviden.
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
    
    /**
     * Dividend listeners are dropped after one reply.
     */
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
     * Rights issue request under the tag iqplusright.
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
    
    /**
     * Rights issue listeners get one reply each.
     */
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
    
    /**
     * Warrant request without _data.
     */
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
    
    /**
     * Warrant listeners are cleared after they are served.
     */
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
    
    /**
     * Reverse stock request under the tag iqplusreversestock.
     */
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
    
    /**
     * Reverse stock listeners get one reply and are dropped.
     */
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
    
    /**
     * Stock split request under the tag iqplusstocksplit.
     */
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
    
    /**
     * Stock split listeners are served once.
     */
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
     * Conversion request, keyed and tagged iqpluskonversi.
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
    
    /**
     * Conversion listeners are cleared after one reply.
     */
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
    
    /**
     * Public expose request without _data.
     */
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
    
    /**
     * Public expose listeners get one reply.
     */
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
     * Shareholder meeting schedule request, tagged iqplusrupsjadwal.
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
    
    /**
     * Schedule listeners are served once and dropped.
     */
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
     * Meeting result request, tagged iqplusrupshasil.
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
    
    /**
     * Result listeners are cleared after one reply.
     */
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
     * Carries the caller's _data, unlike most iqplus requests.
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
    
    /**
     * Company profile listeners get one reply each.
     */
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
    
    /**
     * Financial statement request with the caller's _data.
     */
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
    
    /**
     * Financial statement listeners are served once.
     */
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
    
    /**
     * Returns the model alone when it already starts with the manufacturer name, case-sensitive.
     * For example, manufacturer 'Acme' and model 'Acme X1' give 'Acme X1', while model 'X1' gives
     * 'Acme X1'. Any failure gives '-'.
     */
    private String getComputerName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
               return model;
            } else {
               return manufacturer + " " + model;
            }
        } catch (Exception e) {
            return "-";
        }
    }
    
    /**
     * Tries the USERNAME environment variable and then USER. A missing variable makes trim()
     * throw; for USERNAME the inner catch moves on to USER, and for USER the outer catch returns
     * '-'. A blank USER value also returns '-'.
     */
    private String getUserName() {
        
        try {
            
            Map<String, String> env = System.getenv();
            
            try {    
                String userName = env.get("USERNAME").trim();
                
                if (userName.length() > 0) {
                    return userName;
                }
            } catch (Exception e) {}
            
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
    
    /**
     * Prefixes the Android release string with 'Android '. A failure gives '-'.
     */
    private String getOsName() {
        try {
            return "Android " + Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "-";
        }
    }
    
    // Identifies the device by its model and OS version rather than a hardware address.
    private String getMacAddress() {
        
        // The result is the device text only. For example, manufacturer 'Acme' and model 'X1' give
        // 'Acme X1 Android ' followed by the release string.
        String mac = "";
        
        try {
            
            mac = getComputerName() + " ";
            mac += getOsName();
            
            // Prints the device text to standard output each time a login is built.
            System.out.println("MAC [" + mac + "]");
            
        } catch (Exception e) {}
        
        return mac;
    }
    
    /**
     * Lists the hardware address of each interface that has one, as two-digit uppercase hex inside
     * brackets. For example, bytes 0x0A, 0x1B and -1 give '[0A1BFF]', because the %X format turns
     * a negative byte into its value plus 256.
     */
    private String zzz_getMacAddress() {
        
        StringBuilder sb = new StringBuilder();
        
        try {
            
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                
                byte[] mac = intf.getHardwareAddress();

                if (mac != null) {
                    sb.append("[");
                    
                    for (byte b : mac) {
                        sb.append(String.format("%1$02X", b));
                    }

                    sb.append("]");
                }
            }
            
        } catch (Exception e) {}
        
        return sb.toString();
    }
    
    /**
     * Has no body, so mainFrame keeps its screen.
     */
    public void unregisterMarketInfoScreen() {
        
    }

    }
