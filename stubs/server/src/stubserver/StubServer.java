/*
 * STAND-IN, not part of the app: this program stands in for the broker's market-data and trading server (the TCP
 * protocol of socket/MarketInfoThread on port 9000, see shared/protocol.md) and for the plain-HTTP text feeds the
 * landing and home screens fetch (marketdata.example, vendor.example, demo.broker.example, ...). The real ones
 * cannot be had. It keeps its state in memory, seeded from stubs/server/data, and computes every answer from it.
 * The feeds are also served over HTTPS (HttpsFeeds, port 443, certificate from stubs/tls).
 * Start/stop: stubs/server/run.sh. Host names reach it through stubs/hosts (-Djdk.net.hosts.file=stubs/hosts).
 */
package stubserver;

import com.sun.net.httpserver.HttpsServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.Random;

public final class StubServer {
    final Market market;
    final CryptBridge crypt;

    private StubServer(Market market, CryptBridge crypt) { this.market = market; this.crypt = crypt; }

    static synchronized void log(String msg) { System.out.println(LocalTime.now().format(Market.HMS) + " " + msg); }

    public static void main(String[] args) throws Exception {
        int port = 9000, httpPort = 80, httpsPort = 443;
        long tickMs = 1500;
        String bind = "127.0.0.1";
        Path data = Paths.get("stubs/server/data");
        Long seed = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--http-port": httpPort = Integer.parseInt(args[++i]); break;
                case "--https-port": httpsPort = Integer.parseInt(args[++i]); break;
                case "--tick-ms": tickMs = Long.parseLong(args[++i]); break;
                case "--bind": bind = args[++i]; break;
                case "--data": data = Paths.get(args[++i]); break;
                case "--seed": seed = Long.parseLong(args[++i]); break;
                default:
                    System.err.println("usage: StubServer [--port 9000] [--http-port 80 (0 = none)] [--https-port 443 (0 = none)] [--tick-ms 1500 (0 = no ticker)]"
                            + " [--bind 127.0.0.1] [--data stubs/server/data] [--seed N]");
                    System.exit(2);
            }
        }
        Random rnd = seed == null ? new Random() : new Random(seed);
        CryptBridge crypt = new CryptBridge();
        Market market = Seed.load(data, rnd);
        StubServer server = new StubServer(market, crypt);
        Ticker ticker = new Ticker(market, rnd);
        if (httpPort > 0) {
            Feeds feeds = new Feeds(market, ticker);
            PortfolioFeeds.attach(feeds.start(bind, httpPort), market);
            HttpsServer https = httpsPort > 0
                    ? HttpsFeeds.start(bind, httpsPort, Paths.get("stubs/tls/stub-server.p12"), feeds, market) : null;
            if (https != null) new Kyc(data).attach(https);
        }
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName(bind));
        log("stand-in broker server: tcp " + bind + ":" + port + (httpPort > 0 ? ", http " + bind + ":" + httpPort : "")
                + ", " + market.stocks.size() + " stocks, " + market.tape.size() + " seeded trades");
        if (tickMs > 0) ticker.start(tickMs);
        while (true) {
            Socket s = ss.accept();
            s.setTcpNoDelay(true);
            new Session(server, s).start();
        }
    }
}
