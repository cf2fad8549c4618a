package com.loopeer.android.apps.passages;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A local HTTP server that answers each path with the JSON a test puts in ANSWERS, and records
 * each request as "METHOD path?query". ApiService reaches it through passages.api.url.
 */
public class FakeApi {
    public static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static HttpServer sServer;

    public static synchronized void start() throws Exception {
        // The barrage overlay animates without end: the clock goes on only where a test says so.
        ShadowChoreographer.setPaused(true);
        ANSWERS.clear();
        REQUESTS.clear();
        if (sServer != null) {
            return;
        }
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            REQUESTS.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            String body = ANSWERS.get(path);
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        sServer.start();
        System.setProperty("passages.api.url", "http://127.0.0.1:" + sServer.getAddress().getPort());
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds (five seconds at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static String tweet(int id, String title, int likes) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"content\":\"content " + id
                + "\",\"source\":\"source " + id + "\",\"count_likes\":" + likes + ",\"published_at\":" + (1000 - id) + "}";
    }
}
