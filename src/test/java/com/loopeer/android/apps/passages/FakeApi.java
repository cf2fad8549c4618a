package com.loopeer.android.apps.passages;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.loopeer.android.apps.passages.ui.activities.LaunchActivity;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A local HTTP server that answers each path with the JSON a test puts in ANSWERS (a path with
 * no answer has its connection dropped, a network failure) and records each request as
 * "METHOD path?query". ApiService reaches it through passages.api.url.
 */
public class FakeApi {
    public static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    public static final String TODAY = "/api/v2/tweet/today";
    public static final String BARRAGES = "/api/v2/barrage/list";
    /** While set, each request waits for it to count down before it is answered. */
    public static volatile CountDownLatch sHold;
    private static HttpServer sServer;

    public static synchronized void start() throws Exception {
        // The barrage overlay animates without end: the clock goes on only where a test says so.
        ShadowChoreographer.setPaused(true);
        sHold = null;
        ANSWERS.clear();
        REQUESTS.clear();
        if (sServer != null) {
            return;
        }
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sServer.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            REQUESTS.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            CountDownLatch hold = sHold;
            if (hold != null) {
                try {
                    hold.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            String body = ANSWERS.get(exchange.getRequestURI().getPath());
            if (body == null) {
                exchange.close();
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        sServer.start();
        System.setProperty("passages.api.url", "http://127.0.0.1:" + sServer.getAddress().getPort());
    }

    /** Answers today's list with tweets 1..count (tweet i has 10 * i likes) and no barrages. */
    public static void serveTweets(int count) {
        StringBuilder data = new StringBuilder();
        for (int id = 1; id <= count; id++) {
            data.append(id == 1 ? "" : ",").append("{\"id\":").append(id).append(",\"title\":\"title ").append(id)
                    .append("\",\"content\":\"content ").append(id).append("\",\"source\":\"source ").append(id)
                    .append("\",\"count_likes\":").append(10 * id).append(",\"published_at\":").append(1000 - id).append('}');
        }
        ANSWERS.put(TODAY, "{\"code\":0,\"data\":[" + data + "]}");
        ANSWERS.put(BARRAGES, "{\"code\":0,\"data\":[]}");
    }

    /** Starts the app and waits for the top card. */
    public static LaunchActivity launch() throws InterruptedException {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.swipeflingview) != null && topCard(activity) != null);
        return activity;
    }

    public static View topCard(Activity activity) {
        return ((SwipeFlingAdapterView) activity.findViewById(R.id.swipeflingview)).getSelectedView();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper frame by frame: one idleFor runs one animation frame at most. */
    public static void idle(long millis) {
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle(16);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
