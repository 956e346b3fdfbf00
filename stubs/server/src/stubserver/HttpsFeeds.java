package stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The same feeds over HTTPS (port 443 by default), for the https:// URLs of the app (e.g. https://demo.trading.example
 * /explore.txt). Its certificate is self-signed, made by stubs/tls/make-cert.sh into stubs/tls/stub-server.p12 for
 * every name of stubs/hosts; clients trust it by -Djavax.net.ssl.trustStore=stubs/tls/truststore.p12 (password
 * "standin"), which pom.xml's surefire argLine sets.
 */
final class HttpsFeeds {
    private HttpsFeeds() {}

    static final char[] PASSWORD = "standin".toCharArray();

    /** Returns null (and logs) when it cannot start, e.g. without a keystore or with the port in use. */
    static HttpsServer start(String bind, int port, Path keystore, Feeds feeds, Market market) {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) { ks.load(in, PASSWORD); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", feeds::serve);
            PortfolioFeeds.attach(https, market);
            https.setExecutor(Executors.newFixedThreadPool(2, r -> { Thread t = new Thread(r, "https"); t.setDaemon(true); return t; }));
            https.start();
            return https;
        } catch (Exception e) {
            StubServer.log("no https on " + bind + ":" + port + ": " + e);
            return null;
        }
    }
}
