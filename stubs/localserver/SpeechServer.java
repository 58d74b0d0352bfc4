// Stand-in for the speech service that the app's speech client (TokenManager, DataPoster) calls: plain
// HTTP on 127.0.0.1 at its addresses' paths (oauth/2.0/token, echo.fcgi), where a voice_url line of
// bridge_conf.txt points the client. No speech engine is served here: a recognition is answered with
// the text a run sets (WebState.setSpeechText; empty when none is set). It gives out tokens and
// takes the audio posts of a recognition: each post is "\r\n----BD**VR++LIB\r\n", the parameters
// (zlib-compressed JSON whose first two bytes are overwritten), the same line, the audio and
// "\r\n----BD**VR++LIB--\r\n"; glb names the recognition, idx the packet's place (negative for the
// last). The audio is kept, in order, under the recognition's light-app name (ltp of the first
// packet, or sq_uid of the closing post) as the web file that the web server's download/{name}/...
// serves.
package localserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

public class SpeechServer {

    private static final byte[] PART = "\r\n----BD**VR++LIB\r\n".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] END = "\r\n----BD**VR++LIB--\r\n".getBytes(StandardCharsets.US_ASCII);
    /** How long a packet waits for those before it, as the service reads a recording in order. */
    private static final long ORDER_WAIT_MS = 5000;

    private final ServerState state;
    private final WebState web;
    /** Tokens given out, to when they expire (ms). */
    private final Map<String, Long> tokens = new HashMap<>();
    /** glb -> packet place (|idx|) -> its audio. */
    private final Map<String, TreeMap<Integer, byte[]>> audio = new HashMap<>();
    /** glb -> the light-app name its audio is kept under, in the order they were named. */
    private final Map<String, String> names = new LinkedHashMap<>();
    private int corpusNo;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Starts serving on 127.0.0.1:port (0 = a free port). */
    public SpeechServer(ServerState state, WebState web, int port) throws IOException {
        this.state = state;
        this.web = web;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** What bridge_conf.txt's voice_url should name. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            Object answer;
            if (path.equals("/oauth/2.0/token")) {
                Map<String, String> p = new HashMap<>();
                String query = ex.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                answer = token(p);
            } else if (path.equals("/echo.fcgi")) {
                answer = recognize(body);
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = new GsonBuilder().disableHtmlEscaping().create().toJson(answer)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** grant_type=client_credentials with client_id and client_secret: a new token for a day. */
    private synchronized Object token(Map<String, String> p) {
        if (!"client_credentials".equals(p.get("grant_type")) || isEmpty(p.get("client_id"))
                || isEmpty(p.get("client_secret"))) {
            return WebApi.map("error", "invalid_client");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + 86400 * 1000L);
        return WebApi.map("access_token", token, "expires_in", 86400);
    }

    /** One post of a recognition; an audio packet is answered once the packets before it have come. */
    private Object recognize(byte[] body) throws Exception {
        int at = PART.length;
        int next = indexOf(body, PART, at);
        if (indexOf(body, PART, 0) != 0 || next < 0 || indexOf(body, END, body.length - END.length) < 0) {
            return result("", 0, -3001, 0);
        }
        JsonObject p = JsonParser.parseString(inflate(Arrays.copyOfRange(body, at + 2, next))).getAsJsonObject();
        byte[] data = Arrays.copyOfRange(body, next + PART.length, body.length - END.length);
        String sn = p.get("glb").getAsString();
        int idx = Integer.parseInt(p.get("idx").getAsString());
        synchronized (this) {
            Long expires = p.has("tok") ? tokens.get(p.get("tok").getAsString()) : null;
            if (p.has("tok") && (expires == null || expires < System.currentTimeMillis())) {
                return result(sn, idx, -3004, 0);
            }
            if ("304".equals(p.get("ptc").getAsString()) && p.has("txt")) {
                // the closing post: txt {sq_uid, sq_snlist} names the recognitions whose audio is kept
                JsonObject txt = JsonParser.parseString(p.get("txt").getAsString()).getAsJsonObject();
                if (txt.has("sq_uid") && txt.has("sq_snlist")) {
                    String name = txt.get("sq_uid").getAsString();
                    for (JsonElement e : txt.getAsJsonArray("sq_snlist")) {
                        names.put(e.getAsString(), name);
                    }
                    keep(name);
                }
                return result(sn, idx, 0, 3);
            }
            TreeMap<Integer, byte[]> parts = audio.computeIfAbsent(sn, k -> new TreeMap<>());
            parts.put(Math.abs(idx), data);
            if (p.has("ltp")) {
                names.put(sn, p.get("ltp").getAsString());
            }
            if (names.containsKey(sn)) {
                keep(names.get(sn));
            }
            notifyAll();
            long end = System.currentTimeMillis() + ORDER_WAIT_MS;
            while (parts.headMap(Math.abs(idx)).size() < Math.abs(idx) - 1 && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
        }
        String text;
        synchronized (state) {
            text = web.speechText;
        }
        Map<String, Object> packet = result(sn, idx, 0, idx < 0 ? 3 : 1);
        if (idx < 0 && !text.isEmpty()) {
            packet.put("content", WebApi.map("item", Collections.singletonList(text)));
        }
        return WebApi.map("sn", sn, "idxs", Collections.singletonList(packet));
    }

    /** The audio of every recognition named so, in order, as the web file of that name. */
    private void keep(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : names.entrySet()) {
            if (e.getValue().equals(name) && audio.containsKey(e.getKey())) {
                for (byte[] part : audio.get(e.getKey()).values()) {
                    out.write(part, 0, part.length);
                }
            }
        }
        web.putFile(name, out.toByteArray());
    }

    /** {result: {corpus_no, sn, idx, err_no, res_type}}; corpus_no first, as the client cuts it at the next comma. */
    private synchronized Map<String, Object> result(String sn, int idx, int errNo, int resType) {
        return WebApi.map("result", WebApi.map("corpus_no", ++corpusNo, "sn", sn, "idx", idx, "err_no", errNo,
                "res_type", resType));
    }

    /** The deflate data after the two overwritten header bytes. */
    private static String inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater(true);
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
