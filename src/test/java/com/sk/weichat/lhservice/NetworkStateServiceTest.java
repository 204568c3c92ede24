package com.sk.weichat.lhservice;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Campus presence, reported by the service that sign-in starts while the phone is on the
 * campus Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateServiceTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private Application app;
    private ServiceController<NetworkStateService> service;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // nextStarted consumes the MainActivity start that sign-in queues, so the next started
        // service read below is the one sign-in requested.
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        // getNextStartedService pops the queued service start, so this fails if sign-in never
        // asked for NetworkStateService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NetworkStateService.class.getName(), started.getComponent().getClassName());
        // The service is built from the same intent sign-in sent, then created and started with
        // flags 0 and start id 1, as the system would do.
        service = Robolectric.buildService(NetworkStateService.class, started).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Ends the service's lifecycle so no test's service outlives it into the next test's
        // sign-in.
        service.destroy();
    }

    @Test
    public void campusWifiReportsAddressAndWorkPresence() throws Exception {
        joinNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", "10.0.12.34");
        // The server's live presence list is read once; waitFor then polls it as the service's
        // reports arrive.
        JSONArray presence = server.school.list("presence");
        TestHost.waitFor(() -> presence.size() == 2);
        // Compared as sets because the "ip" and "work" entries may arrive in either order.
        assertEquals(new HashSet<>(Arrays.asList("ip", "work")),
                new HashSet<>(Arrays.asList(presence.getJSONObject(0).getString("kind"), presence.getJSONObject(1).getString("kind"))));
        // Each entry carries T1002's user id 20002, the same one LoginActivityTest checks after
        // sign-in, along with the work id and the reported address.
        for (Object o : presence) {
            JSONObject entry = (JSONObject) o;
            assertEquals("20002", entry.getString("userId"));
            assertEquals("T1002", entry.getString("workId"));
            assertEquals("10.0.12.34", entry.getString("ip"));
        }
    }

    @Test
    public void otherWifiAndMobileDataReportNothing() throws Exception {
        // A home Wi-Fi address, then mobile data with a campus-looking address, then campus Wi-Fi.
        // Only the last join should report.
        joinNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", "192.168.1.20");
        joinNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", "10.0.12.34");
        joinNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", "10.0.5.6");
        JSONArray presence = server.school.list("presence");
        // After the two expected entries land, the sleep and the extra wait give any late report
        // from the first two joins time to show up as a third entry.
        TestHost.waitFor(() -> presence.size() == 2);
        Thread.sleep(200);
        TestHost.waitFor(() -> true);
        assertEquals(2, presence.size());
        // Both entries carry the last join's address, which proves the first two joins reported
        // nothing.
        assertEquals("10.0.5.6", presence.getJSONObject(0).getString("ip"));
        assertEquals("10.0.5.6", presence.getJSONObject(1).getString("ip"));
    }

    /**
     * Makes the given network the active one, with the given Wi-Fi address, and tells the app.
     */
    private void joinNetwork(int type, String typeName, String wifiAddress) throws Exception {
        // A connected, available network of the given type with subtype 0.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is set by reflection because newInstance takes no type name.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The Wi-Fi address is set even when the active network is mobile, so the service can only
        // tell the two apart by the network info.
        shadowOf(wifi).setInetAddress(InetAddress.getByName(wifiAddress));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits on a condition that is already true, as these tests do after each action before
        // checking its effects.
        TestHost.waitFor(() -> true);
    }
}
