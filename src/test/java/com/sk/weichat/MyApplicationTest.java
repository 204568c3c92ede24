package com.sk.weichat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.lhservice.MyService;
import com.sk.weichat.sync.state.StateManager;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.me.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.SchoolServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-message sound, vibration and unread badge (the total of the chats' unread
 * numbers), the network monitor made at start-up, and the sync task states of the user's devices.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private MyApplication app;
    private SchoolServer server;
    private Intent mainScreen;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        mainScreen = TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        // the presence service that sign-in starts
        shadowOf(app).getNextStartedService();
    }

    @Test
    public void arrivingMessagesSoundVibrateAndBadgeTheUnreadTotalUntilRead() {
        // the message the seed data holds for T1002 (from 20001) arrives once the chat connection is online
        TestHost.waitFor(() -> hasBadgeService());
        assertEquals(1, showBadge().number);
        // the tone sounded, by the number the player names, is the app's new-message sound
        assertEquals("com.sk.weichat:raw/new_message", app.getResources().getResourceName(2131755010));

        // a second unread message, arriving while only the main screen is shown, is fetched
        // within the interval and makes the total two
        Robolectric.buildActivity(MainActivity.class, mainScreen).setup().visible();
        TestHost.waitFor(() -> true);
        shadowOf(app).clearStartedServices();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("msg_come_vibration20002", true).commit();
        hold("p10", "20003");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestHost.waitFor(() -> hasBadgeService());
        assertEquals(2, showBadge().number);
        assertEquals(1, FriendDao.getInstance().getFriend("20002", "20003").getUnReadNum());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(vibrator).getPattern());

        // reading a chat brings its number back to 0, and the badge shows the rest
        openChat("20001");
        assertEquals(0, FriendDao.getInstance().getFriend("20002", "20001").getUnReadNum());
        assertEquals(1, FriendDao.getInstance().getFriend("20002", "20003").getUnReadNum());
        assertEquals(1, showBadge().number);
        openChat("20003");
        assertEquals(0, showBadge().number);

        // once signed out, nothing more is fetched: the message stays with the service
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_setting_logout).performClick();
        shadowOf(app).clearStartedServices();
        hold("p11", "20001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        TestHost.waitFor(() -> true);
        assertEquals(1, server.school.list("chatMessages").size());
        assertFalse(hasBadgeService());
    }

    /**
     * Has the chat service hold a text message from the given user for T1002.
     */
    private void hold(String packetId, String fromUserId) {
        JSONObject held = new JSONObject();
        held.put("receiver", "20002");
        held.put("message", JSON.parseObject("{\"packetId\":\"" + packetId + "\",\"type\":1,\"content\":\"hi\",\"fromUserId\":\"" + fromUserId + "\",\"toUserId\":\"20002\",\"timeSend\":2}"));
        server.school.list("chatMessages").add(held);
    }

    private void openChat(String friendId) {
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("friend", FriendDao.getInstance().getFriend("20002", friendId));
        Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    @Test
    public void networkMonitorTellsListenersOfConnectivity() {
        List<Boolean> told = new ArrayList<>();
        NetworkMonitor monitor = app.getNetworkMonitor();
        monitor.registerObserver(told::add);
        setNetwork(false);
        assertFalse(monitor.isNetworkActive());
        setNetwork(true);
        assertTrue(monitor.isNetworkActive());
        assertEquals(Arrays.asList(false, true), told);
    }

    @Test
    public void signInKeepsATaskStatePerDevice() {
        assertEquals(Arrays.asList("20002_pc", "20002_ios"), MyApplication.taskNames);
        StateManager states = StateManager.getInstance();
        assertFalse(states.isRunning("20002_pc"));
        states.setActive("20002_pc", true);
        assertTrue(states.isRunning("20002_pc"));
        assertFalse(states.isFinished("20002_pc"));
        states.setActive("20002_pc", false);
        assertFalse(states.isRunning("20002_pc"));
        assertTrue(states.isFinished("20002_pc"));
        // a name that is no device of the user's has no task
        states.setActive("20002_web", true);
        assertFalse(states.isRunning("20002_web"));
    }

    private boolean hasBadgeService() {
        return shadowOf(app).peekNextStartedService() != null;
    }

    /**
     * Runs the badge service the app started and returns the badge notification it shows.
     */
    private android.app.Notification showBadge() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(32154);
    }

    private void setNetwork(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestHost.waitFor(() -> true);
    }
}
