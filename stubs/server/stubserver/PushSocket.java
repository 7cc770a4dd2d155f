/*
 * Stand-in for the campus backend's push websocket (not available here). The app always opens it
 * through TLS (PushJRService sets Java-WebSocket's SSL factory), so this one speaks TLS with a
 * self-signed key made by the JDK's keytool on first start; the JVM that runs the app is told to
 * trust it (javax.net.ssl.trustStore; under Robolectric the app's SSLContext is Conscrypt's, whose
 * default trust manager comes from the JDK's PKIX TrustManagerFactory, which reads that setting).
 * It answers `Login` and `heartbeat`, and pushes {cmd, body} frames to the logged-in students.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.SSLSocketChannel2;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

public class PushSocket extends WebSocketServer {

    private static final String PASS = "campus";
    private final CampusServer server;
    /** Socket -> user id, once it has sent a Login with a valid token. */
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();

    PushSocket(CampusServer server) throws Exception {
        super(new InetSocketAddress("127.0.0.1", freePort()));
        this.server = server;
        File ks = keyStore();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl) {
            @Override
            public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
                // TLS 1.2: Java-WebSocket 1.3.0's TLS channel, on the app's side, now and then
                // stalls in a TLS 1.3 handshake (both ends left waiting to read).
                SSLEngine e = sslcontext.createSSLEngine();
                e.setUseClientMode(false);
                e.setEnabledProtocols(new String[]{"TLSv1.2"});
                return new SSLSocketChannel2(channel, e, exec, key);
            }
        });
        // The JDK's TLS tables (named groups, signature schemes) are filled on first use from the
        // security providers then installed. Robolectric later puts Conscrypt first for the whole
        // JVM, which cannot describe some of the JDK's curves; so they are filled now, while the
        // JDK's own providers are the ones in place.
        ssl.createSSLEngine();
        System.setProperty("javax.net.ssl.trustStore", ks.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The URL that protocol/getUrl hands out (the app turns http into ws). */
    public String url() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static File keyStore() throws Exception {
        File ks = new File(System.getProperty("java.io.tmpdir"), "campus-push.p12");
        if (!ks.exists()) {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "push", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", ks.getAbsolutePath(), "-storepass", PASS, "-keypass", PASS)
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        return ks;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        String action = m.get("action").getAsString();
        JsonObject params = m.has("params") ? m.getAsJsonObject("params") : new JsonObject();
        String uid = params.has("token") ? server.tokens.get(params.get("token").getAsString()) : null;
        JsonObject reply = new JsonObject();
        if ("Login".equals(action)) {
            if (uid == null) return;
            users.put(conn, uid);
            reply.addProperty("action", "LoginResp");
        } else if ("heartbeat".equals(action)) {
            reply.addProperty("action", "heartbeatResp");
        } else {
            if ("Logout".equals(action)) users.remove(conn);
            return;
        }
        conn.send(reply.toString());
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) users.remove(conn);
    }

    /** Pushes {cmd, body} to each logged-in student of the list; returns how many sockets got it. */
    public int push(Iterable<String> studentIds, String cmd, JsonObject body) {
        JsonObject frame = new JsonObject();
        frame.addProperty("cmd", cmd);
        frame.addProperty("body", body.toString());
        int n = 0;
        for (Map.Entry<WebSocket, String> e : users.entrySet()) {
            for (String id : studentIds) {
                if (id.equals(e.getValue())) {
                    e.getKey().send(frame.toString());
                    n++;
                }
            }
        }
        return n;
    }

    /** Forgets who is logged in (the server's reset): only a new Login counts again. */
    void forgetLogins() {
        users.clear();
    }

    /** How many sockets are logged in for this user. */
    public int connected(String userId) {
        int n = 0;
        for (String id : users.values()) if (id.equals(userId)) n++;
        return n;
    }
}
