/*
 * Covers sign-in from LoginActivity against the school test server. A good password should finish
 * the sign-in screen, start MainActivity and leave the session, prefs, contacts and XMPP state
 * filled in. A wrong password or an empty reply should keep the screen with a toast and no
 * session. server.route replaces the reply for chat/user/login, both to fake an empty reply and to
 * capture the request. A second LoginActivity opened after a successful sign-in should go straight
 * on to MainActivity.
 */
package com.sk.weichat.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.xmpp.XmppState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void goodPasswordOpensMainScreenWithSessionContactsAndChat() {
        // A good sign-in should finish LoginActivity and queue the start of MainActivity.
        LoginActivity login = TestHost.signIn("T1002", "123456");
        Intent next = TestHost.nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The session cache holds T1002's user id 20002 and a non-empty access token.
        UserCache session = UserCache.getInstance(app);
        assertEquals("20002", session.getSelf().getUserId());
        assertFalse(session.getSelfStatus().accessToken.isEmpty());
        // The work id and department name are stored in the "myPref" preferences.
        SharedPreferences prefs = app.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        assertEquals("T1002", prefs.getString("workId", ""));
        assertEquals("教务处", prefs.getString("departmentName", ""));
        // T1002 has three friends, three groups and two devices stored locally, the same counts
        // the contacts screens show.
        assertEquals(3, FriendDao.getInstance().getFriends("20002").size());
        assertEquals(3, FriendDao.getInstance().getGroups("20002").size());
        assertEquals(2, FriendDao.getInstance().getDevices("20002").size());
        // The service readiness and logged-in flag are checked only once XMPP is online.
        TestHost.waitFor(() -> XmppState.state == XmppState.ONLINE);
        assertTrue(session.isServiceReady());
        assertTrue(MyApplication.isLoggedIn);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = TestHost.signIn("T1002", "wrong");
        // The toast shows the server's own refusal text, and no session is kept.
        TestHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(UserCache.getInstance(app).getSelf());
    }

    /**
     * A successful reply with an empty body is a failed request: the network error shows and the
     * sign-in screen stays.
     */
    @Test
    public void emptyReplyIsRefusedWithTheNetworkError() {
        // Replaces the login reply with an empty body for this test only.
        server.route("chat/user/login", r -> "");
        LoginActivity login = TestHost.signIn("T1002", "123456");
        TestHost.waitFor(() -> app.getString(R.string.net_exception).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(UserCache.getInstance(app).getSelf());
    }

    /**
     * The password goes in the request's body, not in its address.
     */
    @Test
    public void passwordIsPostedInTheBody() {
        // Written from the server's handler and read by the test: index 0 holds the method, index
        // 1 the body.
        String[] sent = new String[2];
        server.route("chat/user/login", r -> {
            sent[0] = r.method;
            sent[1] = r.bodyText();
            // The empty reply makes the sign-in fail, as the previous test shows, so only the
            // request itself is checked.
            return "";
        });
        TestHost.signIn("T1002", "123456");
        TestHost.waitFor(() -> sent[0] != null);
        assertEquals("POST", sent[0]);
        // The form body carries password=123456.
        assertTrue(sent[1].contains("password=123456"));
    }

    @Test
    public void savedSessionSkipsSignIn() {
        // A first sign-in as T2001 saves the session. The LoginActivity built next should then
        // skip the form and start MainActivity at once.
        TestHost.nextStarted(TestHost.signIn("T2001", "123456"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
