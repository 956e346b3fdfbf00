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

/**
 * Holds one server connection through a shared static instance. It reads newline-terminated
 * packets on its own thread and hands each one to a handler chosen by its leading tag.
 * Reconnection after a read failure also happens on that reader thread.
 */
public class MarketInfoThread  extends Thread
{
        /**
         * Shared instance. close sets it back to null, so the next getMarketInfoThread call builds
         * a fresh one.
         */
        private static MarketInfoThread thisObject = null;

        /**
         * Volatile because close and forceLogout set it from other threads while run checks it
         * between reads.
         */
        private volatile boolean aborting = false;

        private HashMap<String, MarketInfoScreen> miMap = new HashMap<String, MarketInfoScreen>();
        private MarketInfoWriter miWriter = null;

        private final String USERNAME_KEY = "FGS_USERNAME";
        private final String PASSWORD_KEY = "FGS_PASSWORD";
        private String host = "demo.tradeserver.example";
        private String port = String.valueOf(9000);

        private MarketInfoScreen mainFrame = null;
        private MarketInfoScreen tempMainFrame = null;
        private Socket socket = null;
        private BufferedReader in = null;
        private DataOutputStream out = null;

        private String username = null;
        private String password = null;
        private boolean connected = false;
        /**
         * A read failure counts toward the retry limit and triggers a reconnect only once this is
         * true.
         */
        public boolean isSuccessLogin = false;

        private Timer timer = null;
        private Timer reloadTimer = null;

        private StringBuffer composer = new StringBuffer();
        private StringBuffer encryptComposer = new StringBuffer();
        private String currentTime = "";

        /**
         * When not null, every reconnect logs in to trading again with this pin.
         */
        private String currentPin = null;

        /**
         * When not empty, the live trade request is sent again after every reconnect.
         */
        private ArrayList<MarketInfoScreen> liveTradeList = new ArrayList<MarketInfoScreen>();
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

        private StringBuffer multiPacketString = new StringBuffer();

        public HashMap<String, ArrayList> globalMap = new HashMap<String, ArrayList>();

        private String lastOrderListAccount = null;
        private String lastTradeListAccount = null;

        public HashMap<String, ArrayList> summaryMap = new HashMap<String, ArrayList>();
        public HashMap<String, ArrayList> scannerMap = new HashMap<String, ArrayList>();

        /**
         * Returns the shared instance and creates it on first use. The connection opens on a
         * separate thread, so the returned object may not be connected yet; check isConnected
         * before relying on it.
         */
        public static MarketInfoThread getMarketInfoThread()
        {
            if (thisObject == null)
            {
                // The port is always 9000 here. The host comes from Information and may be a
                // comma-separated list.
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
         * Always replaces the shared instance. The old one is closed first, then a new one is
         * created and connects in the background.
         */
        public static MarketInfoThread getFirstMarketInfoThread()
        {
            try
            {
                // When no instance exists yet this throws and is skipped. close also nulls
                // thisObject, which the next step overwrites.
                thisObject.close();
            }
            catch (Exception e)
            {
            }

            try
            {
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
         * host and port may each be comma-separated lists paired by position, as in "a,b" with
         * "9000,9001".
         */
        public MarketInfoThread(String host, String port)
        {
            super();
            this.host = host;
            this.port = port;
        }

        /**
         * First connection. It also creates the writer, starts the ping timer and starts the
         * reader thread.
         */
        public boolean initializeSocket()
        {
            return initializeSocket(true);
        }

        /**
         * With isNewMI false, as on reconnect, only the socket and streams are replaced. The
         * reader thread already running uses the new in stream on its next read.
         */
        private boolean initializeSocket(boolean isNewMI)
        {
            boolean result = false;

            try
            {
                // Drops any previous socket. On the first call socket is null and the exception is
                // ignored.
                socket.close();
                socket = null;
            }
            catch (Exception e)
            {
            }

            try
            {
                System.out.println("Connecting [" + host + "] [" + port + "] [" + isSuccessLogin + "]...");

                // Hosts and ports are matched by index. A host without a port at the same index
                // throws inside the loop, and that host is skipped.
                String[] liveHosts = host.split(",");
                String[] livePorts = port.split(",");

                // Try each configured host/port pair until one connects
                for (int i = 0; i < liveHosts.length; i++)
                {
                    try
                    {
                        // A failure at any host moves on to the next one. If none connects, the
                        // method returns false and connected keeps its previous value.
                        InetAddress addr = InetAddress.getByName(liveHosts[i]);
                        socket = new Socket(addr, Integer.parseInt(livePorts[i]));
                        // If no data arrives for 180 s (180000 ms), the read throws
                        // SocketTimeoutException, which run treats like a broken connection. Pings
                        // go out every 60 s, so this allows three ping intervals of silence.
                        socket.setSoTimeout(180000);

                        in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        out = new DataOutputStream(socket.getOutputStream());

                        result = true;
                        connected = true;

                        System.out.println("Connected to [" + liveHosts[i] + "] [" + livePorts[i] + "] ...");

                        if (isNewMI)
                        {
                            initializeMarketInfoThread();
                        }
                        // Stops at the first host that connects; later hosts are not tried.
                        break;
                    }
                    catch (Exception e1)
                    {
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
         * Runs this object's run method on a new Thread wrapping it, not through this.start().
         */
        private void initializeMarketInfoThread()
        {
            try
            {
                miWriter = new MarketInfoWriter();
                initializeTimer();
                new Thread(this).start();
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Cancels any previous ping timer before scheduling a new one, so only one pinger runs.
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
                // Daemon timer, so it does not keep the JVM alive after the other threads end.
                timer = new Timer(true);
                // First ping after 60 s, then every 60 s.
                timer.schedule(new TimerTask()
                {
                    public void run()
                    {
                        doPing();
                    }
                }, 60000, 60000);

                reloadTimer = new Timer();
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Replays session state after a reconnect. It drops the trading login flag, resends the
         * live trade request, repeats the trading login with the stored pin and empties cached
         * market data.
         */
        private void initializeReconnectionPacket()
        {
            try
            {
                // Marked logged out first, so the trading login below starts from a logged-out
                // state.
                Information.getInformation().setLoginTrading(false);
            }
            catch (Exception e)
            {
            }

            try
            {
                if (liveTradeList.size() > 0)
                {
                    sendLiveTradePacket();
                }

                if (currentPin != null)
                {
                    // The reply goes to a screen that ignores every callback; only the login sent
                    // to the server matters here.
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

                // Only these maps are emptied. The quote, running, regional, global, summary and
                // scanner maps keep their entries across a reconnect.
                orderBookMap.clear();
                orderBookCompleteMap.clear();
                tradeBookMap.clear();
                indicesMap.clear();
                indicesCompleteMap.clear();
                sectorMap.clear();
                brokerMap.clear();
                brokerStockMap.clear();
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Opens a new socket and sends the stored username and password again. The rest of the
         * recovery runs only when a reply arrives, in the callback's receivedPacket.
         */
        private void reconnectServer()
        {
            try
            {
                // Saved here and put back as mainFrame in the callback, after
                // initializeReconnectionPacket has run.
                tempMainFrame = mainFrame;

                // If no host connects, nothing is sent. The next read fails on the closed old
                // stream and counts as another retry.
                if (initializeSocket(false))
                {
                    System.out.println("Re-Connecting [" + host + "] [" + port + "] [" + isSuccessLogin + "]...");
                    registerLoginData(new MarketInfoScreen()
                    {
                        public void doAction(int i)
                        {
                        }

                        public void receivedPacket(String s)
                        {
                            initializeReconnectionPacket();
                            mainFrame = tempMainFrame;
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
         * Tells the current screen it is disconnected before trying again. If mainFrame is null,
         * the exception skips the reconnect attempt for this round.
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
            // A reconnect is attempted for failures 1 to 29 in a row. The 30th consecutive failure
            // ends the loop and closes. Each round sleeps at least 5 s, so giving up takes at
            // least 150 s of continuous failure.
            StringBuilder temp = new StringBuilder();
            boolean done = false;
            int ctr = 0;

            while (!done && !aborting)
            {
                try
                {
                    int a = 0;

                    // Any partial packet left from a failed read is discarded here.
                    temp.delete(0, temp.length());

                    while (true)
                    {
                        // Reads one character at a time. 10 is the newline that ends a packet, and
                        // it is not passed on. A carriage return before it would stay in the
                        // packet.
                        a = in.read();
                        if (a == 10)
                        {
                            processPacket(temp.toString());
                            // The counter tracks only consecutive failures; one complete packet
                            // resets it.
                            ctr = 0;
                            break;
                        }

                        if (a == -1)
                        {
                            // End of stream is turned into an exception so it takes the same
                            // recovery path as a read error or a timeout.
                            throw new Exception(
                                    "Reconnect Please (-1). [" + temp.toString() + "]");
                        }

                        temp.append((char) a);
                    }
                } catch (Exception e)
                {
                    // When aborting is set, the failure came from shutdown, so the loop ends
                    // instead of reconnecting.
                    if (!aborting)
                    {
                        if (isSuccessLogin)
                        {
                            updateStatusConnect();
                        }

                        try
                        {
                            Thread.sleep(5000);
                        }
                        catch (Exception ignored)
                        {
                        }

                        // Before a successful login, a failure neither counts nor reconnects.
                        // After the 5 s wait the loop simply reads again.
                        if (!isSuccessLogin)
                        {
                            continue;
                        }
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
            // Runs on every exit from the loop, including after forceLogout once the pending read
            // returns.
            close();
        }

        /**
         * Reached only after a successful login. It marks the link down and notifies the screen. A
         * null miWriter or mainFrame skips the remaining steps.
         */
        private void updateStatusConnect()
        {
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
         * Stops the read loop without closing anything itself. The loop ends after the current
         * read returns and then calls close.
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

        public void close()
        {
            try
            {
                // Set first so that a read failure caused by shutdown is not taken as a reason to
                // reconnect.
                aborting = true;
                connected = false;
                // If miWriter or mainFrame is null, the exception skips every later step,
                // including clearing username and thisObject.
                miWriter.doClose();
                mainFrame.setConnected(connected);
                mainFrame.gotDisconnected();

                username = null;
                // Lets the next getMarketInfoThread call create a new instance.
                thisObject = null;
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Keep-alive sent by the timer. Failures are ignored and the next tick tries again.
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
         * Socket.isConnected reports whether the socket was ever connected. It stays true after
         * the peer goes away or the socket is closed. The result is false only while no socket
         * exists.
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
            // Each tag is matched together with its trailing space, so tags sharing a stem stay
            // apart: "<inc ..." never matches "<in ", and "<ob ..." never matches "<obc ". The
            // order of the checks therefore does not matter. A packet with no matching tag is
            // dropped, and any exception from a handler is swallowed so one bad packet does not
            // stop the read loop.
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

                // The tags from here through "<passwordexpired " all go to processGlobalPacket.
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
                    processGlobalPacket(data);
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
                    // Passes the server's logout to the screen only. This thread's own forceLogout
                    // is not called, so reading goes on.
                    mainFrame.forceLogout();
                    return;
                }

                if (data.startsWith("<portfolio "))
                {
                    processPortfolioPacket(data);
                    return;
                }

                /* =====================================================================================================
            ====================================  Transactional Trading  ====================================
            ===================================================================================================== */
                if (data.startsWith("<orderlist "))
                {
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

                // The order replies from here through "<gtcwithdraw " all go to
                // processGlobalPacket.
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
                    processOrderStatusPacket(data);
                    return;
                }

                // Order status and trade status share one handler.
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
                    processMultiPacket(data);
                    return;
                }

                if (data.startsWith("<encrypt "))
                {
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
                    processPingPacket(data);
                    return;
                }
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Screens are keyed by time. Registering again with the same key replaces the earlier
         * screen.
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
         * Removing a key that is absent does nothing.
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

    }
