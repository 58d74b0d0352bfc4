// Stand-in for the service's own web servers: the portal and the web API over HTTPS on 127.0.0.1,
// with a self-signed certificate made at start that this JVM is then made to trust. Actions are
// answered by WebApi; files are uploaded and downloaded here by key, with Content-MD5.
package localserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class WebServer {

    private static final char[] PASSWORD = "localserver".toCharArray();
    private static SSLContext sslContext;

    public final ServerState state;
    public final WebState web;
    private final WebApi api;
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Starts serving on 127.0.0.1:port (0 = a free port); the portal names blinkPort as the BLink server. */
    public WebServer(ServerState state, int port, int blinkPort) throws Exception {
        this.state = state;
        this.web = new WebState(state);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        api = new WebApi(state, web, blinkPort, this::getPort);
        server.setHttpsConfigurator(new HttpsConfigurator(trustedContext()));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What bridge_conf.txt's portal_url should name. */
    public String getPortalUrl() {
        return "https://127.0.0.1:" + getPort() + "/web/getConfig";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Makes a key pair for 127.0.0.1/localhost with the JDK's keytool, once per JVM, and makes it
     * the JVM's trust: the trust store properties, the default SSLContext and HttpsURLConnection's
     * default factory.
     */
    private static synchronized SSLContext trustedContext() throws Exception {
        if (sslContext != null) {
            return sslContext;
        }
        File dir = Files.createTempDirectory("localserver-tls").toFile();
        File keys = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        dir.deleteOnExit();
        keys.deleteOnExit();
        trust.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localserver", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext",
                "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASSWORD);
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, PASSWORD);
        trustStore.setCertificateEntry("localserver", keyStore.getCertificate("localserver"));
        try (OutputStream o = new FileOutputStream(trust)) {
            trustStore.store(o, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        return sslContext = ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The app joins some paths with a double slash, which URI would read as an authority.
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> cookies = parse(ex.getRequestHeaders().getFirst("Cookie"), ";", false);
            if (path.startsWith("/upload/")) {
                upload(ex, path, body, cookies);
            } else if (path.startsWith("/download/")) {
                download(ex, path);
            } else {
                Map<String, String> params = parse(ex.getRequestURI().getRawQuery(), "&", true);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parse(new String(body, StandardCharsets.UTF_8), "&", true));
                }
                reply(ex, 200, api.answer(path, params, cookies), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, WebApi.status(1, "服务器错误: " + e), null);
        } finally {
            ex.close();
        }
    }

    /** upload/{key}/{fileToken}/{uid}/4: the first part of a multipart body is stored under key. */
    private void upload(HttpExchange ex, String path, byte[] body, Map<String, String> cookies) throws IOException {
        String[] seg = path.split("/");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (seg.length < 3 || b < 0) {
            reply(ex, 400, WebApi.status(1, "bad upload"), null);
            return;
        }
        synchronized (state) {
            try {
                api.me(cookies);
            } catch (WebApi.Fail f) {
                reply(ex, 403, WebApi.status(f.status, f.getMessage()), null);
                return;
            }
        }
        byte[] delimiter = ("\r\n--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0);
        int end = start < 0 ? -1 : indexOf(body, delimiter, start);
        if (end < 0) {
            reply(ex, 400, WebApi.status(1, "bad multipart body"), null);
            return;
        }
        byte[] data = Arrays.copyOfRange(body, start + 4, end);
        web.putFile(URLDecoder.decode(seg[2], "UTF-8"), data);
        reply(ex, 200, WebApi.status(0, "成功"), md5(data));
    }

    /** download/{key}/{bizType}/{uid}/4[/{key}]: the file stored under key. */
    private void download(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        byte[] data = seg.length < 3 ? null : web.getFile(URLDecoder.decode(seg[2], "UTF-8"));
        if (data == null) {
            reply(ex, 404, WebApi.status(1, "文件不存在"), null);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Content-MD5", md5(data));
        ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    private static void reply(HttpExchange ex, int code, Object json, String contentMd5) throws IOException {
        byte[] out = new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (contentMd5 != null) {
            ex.getResponseHeaders().set("Content-MD5", contentMd5);
        }
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
    }

    private static Map<String, String> parse(String s, String separator, boolean decode) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null) {
            return m;
        }
        for (String pair : s.split(separator)) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String k = pair.substring(0, eq).trim(), v = pair.substring(eq + 1);
                m.put(decode ? URLDecoder.decode(k, "UTF-8") : k, decode ? URLDecoder.decode(v, "UTF-8") : v.trim());
            }
        }
        return m;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Lowercase hex, as FileUtil.getFileMd5 computes it on the client. */
    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
