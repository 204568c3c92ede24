package com.sk.weichat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.network.http.okhttp.HttpUtils;
import com.sk.weichat.ui.LoginActivity;
import com.sk.weichat.util.AsyncRunner;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' side of the host: the replacement server (fresh data for each test, on one port for
 * the whole run, since ApiUrls reads its address once), the media player, waiting for the app's
 * replies, signing in through the launcher, and ending each test's requests with the test.
 */
public class TestHost {
    private static SchoolServer server;
    private static int port;

    /**
     * Starts the server with school.json's data again and points the app at it.
     */
    public static SchoolServer startServer() throws IOException {
        // FileProvider keeps its folders per authority in a static cache, and each test has its
        // own app folders
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the host's media player knows the app's sounds (the new-message tone)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        if (server != null) {
            server.stop();
        }
        server = new SchoolServer(new File("stubs/server/school.json"));
        String base = server.start(port);
        port = Integer.parseInt(base.replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("serverUrl", base);
        System.setProperty("platformUrl", base);
        System.setProperty("picUrl", base + "api/");
        System.setProperty("searchUrl", base + "jses/api/es/platform/search");
        return server;
    }

    /**
     * The rule every test class uses: when a test ends, what it started in the background (the
     * background runner's work, the calls of HttpUtils, the chat connection's pulls among them, and
     * of the xUtils stand-in, and Glide's picture loads) is finished or cancelled, so that no reply
     * of one test reaches the next; the replies still posted are dropped with the main looper's
     * queue when the test's environment is reset. Glide (whose loads then never complete, and
     * would hold later loads of the same picture) and the in-app broadcast receivers that the
     * test's screens registered (they are never destroyed) go with the singletons that hold them.
     */
    public static TestRule endRequests() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    base.evaluate();
                } finally {
                    endRequestsNow();
                }
            }
        };
    }

    private static void endRequestsNow() throws Exception {
        ExecutorService runner = ReflectionHelpers.getStaticField(AsyncRunner.class, "executor");
        runner.submit(() -> { }).get(10, TimeUnit.SECONDS);
        for (Dispatcher dispatcher : dispatchers()) {
            dispatcher.cancelAll();
        }
        Glide glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        List<ThreadPoolExecutor> pictureLoads = new ArrayList<>();
        if (glide != null) {
            Object jobs = ReflectionHelpers.getField(ReflectionHelpers.getField(glide, "engine"), "engineJobFactory");
            pictureLoads.add(ReflectionHelpers.getField(jobs, "diskCacheService"));
            pictureLoads.add(ReflectionHelpers.getField(jobs, "sourceService"));
        }
        long end = System.currentTimeMillis() + 10000;
        while (requestsInFlight() > 0 || pictureLoads.stream().anyMatch(e -> e.getActiveCount() + e.getQueue().size() > 0)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("a request of the test did not end");
            }
            Thread.sleep(10);
        }
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * The dispatchers of the app's two HTTP clients: HttpUtils' and the xUtils stand-in's.
     */
    private static Dispatcher[] dispatchers() {
        return new Dispatcher[]{
                ReflectionHelpers.<OkHttpClient>getStaticField(HttpUtils.class, "client").dispatcher(),
                ReflectionHelpers.<OkHttpClient>getField(x.http(), "client").dispatcher()};
    }

    /**
     * The app's requests whose replies are not yet posted to the main thread.
     */
    private static int requestsInFlight() {
        int count = 0;
        for (Dispatcher dispatcher : dispatchers()) {
            count += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        }
        return count;
    }

    /**
     * Runs the main looper until the condition holds with no request of the app in flight, so
     * that it is not judged before a reply still on its way; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            boolean settled = requestsInFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (settled && requestsInFlight() == 0 && condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /**
     * The text the server answers at the address, fetched as a player or a web view fetches it;
     * fails unless the answer is 200 OK.
     */
    public static String fetch(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().string();
        }
    }

    /**
     * Signs in on the launcher and returns it; the main screen it opens is its next started
     * activity.
     */
    public static LoginActivity signIn(String account, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.account_edit)).setText(account);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /**
     * Waits for the activity to start another and returns that one's intent.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
