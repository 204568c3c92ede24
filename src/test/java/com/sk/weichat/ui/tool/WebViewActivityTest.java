/*
 * Tests for the web page screen, run against a school server started before each test. The page is
 * reached the way a user would reach it: from the notice list, or by tapping a link message in a
 * chat. The WebView's client callbacks are called by hand to check the title, the progress bar,
 * the handling of phone links and the alert dialogs. In the chat case, the flow continues through
 * the send dialog, the friend search screen and its share popup into a new chat, and the link
 * message the server stores is checked at the end.
 */
package com.sk.weichat.ui.tool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.contacts.SearchFriendLHActivity;
import com.sk.weichat.ui.index.NoticefileActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.SharePopupWindow;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen: loading with title and progress, phone links, the submit-success
 * alert, and in a chat, sending the page to a friend as a link message.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Kept so the tests can put a message in chatMessages before sign-in and read what was sent
     * afterward.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    private WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().visible().get();
    }

    private static ShadowWebView web(WebViewActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.mWebView));
    }

    private static String title(WebViewActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title_center)).getText().toString();
    }

    @Test
    public void noticePageLoadsWithTitleAndProgressAndClosesOnSubmitSuccess() {
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        NoticefileActivity centre = Robolectric.buildActivity(NoticefileActivity.class).setup().visible().get();
        ListView notices = centre.findViewById(R.id.lv_tongzhi_shouye);
        // The notice list loads four notices, and its first row opens a page.
        TestHost.waitFor(() -> notices.getAdapter().getCount() == 4);
        notices.getAdapter().getView(0, null, notices).findViewById(R.id.ll_tongzhi_all).performClick();
        WebViewActivity screen = open(shadowOf(centre).getNextStartedActivity());
        WebView view = screen.findViewById(R.id.mWebView);
        // The address is the serverUrl system property followed by the notice's show path and its
        // id.
        assertEquals(System.getProperty("serverUrl") + "platform/mobiledevice/noticemsg/show/n7", web(screen).getLastLoadedUrl());

        ProgressBar progress = screen.findViewById(R.id.progressBar);
        // A Robolectric WebView does not load pages or fire its clients' callbacks by itself, so
        // the test calls onPageStarted, onProgressChanged and onReceivedTitle in the order a real
        // load would.
        web(screen).getWebViewClient().onPageStarted(view, web(screen).getLastLoadedUrl(), null);
        web(screen).getWebChromeClient().onProgressChanged(view, 40);
        web(screen).getWebChromeClient().onReceivedTitle(view, "寒假放假公告");
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The bar shows the progress value it was given, 40, and the received title replaces the
        // screen's title.
        assertEquals(40, progress.getProgress());
        assertEquals("寒假放假公告", title(screen));
        // When progress reaches 100, the bar is gone once two seconds of looper time have passed.
        web(screen).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, progress.getVisibility());

        // A tel: address is handled by the screen, which returns true, and starts an ACTION_VIEW
        // intent with the same URI.
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, "tel:053188880001"));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:053188880001", call.getDataString());

        // A JsResult with a no-op receiver, used for both alerts.
        JsResult result = new JsResult(r -> { });
        web(screen).getWebChromeClient().onJsAlert(view, web(screen).getLastLoadedUrl(), "请填写完整", result);
        TestHost.waitFor(() -> true);
        // Confirming an alert with any other text only closes the dialog and leaves the screen
        // open.
        AlertDialog other = (AlertDialog) ShadowDialog.getLatestDialog();
        other.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> !other.isShowing());
        assertFalse(screen.isFinishing());
        // Only an alert with exactly this text closes the screen when its positive button is
        // tapped.
        web(screen).getWebChromeClient().onJsAlert(view, web(screen).getLastLoadedUrl(), "提交成功！", result);
        TestHost.waitFor(() -> true);
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提交成功！", shadowOf(success).getMessage().toString());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(screen::isFinishing);
    }

    @Test
    public void linkInAChatIsSentToAFriend() {
        String url = System.getProperty("serverUrl") + "platform/mobiledevice/noticemsg/show/n1";
        JSONObject link = new JSONObject();
        link.put("packetId", "link0001");
        // A type 82 message is a link. Its content is JSON text holding a title, url, img and
        // remark. It is stored in chatMessages with receiver 20002 and is waiting for that user
        // when they sign in.
        link.put("type", 82);
        link.put("content", "{\"title\":\"期末考试安排\",\"url\":\"" + url + "\",\"img\":\"\",\"remark\":\"\"}");
        link.put("fromUserId", "20003");
        link.put("toUserId", "20002");
        link.put("timeSend", System.currentTimeMillis());
        JSONObject held = new JSONObject();
        held.put("receiver", "20002");
        held.put("message", link);
        server.school.list("chatMessages").add(held);
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        // After sign-in the test waits until the link has reached the local message store for the
        // pair 20002 and 20003.
        TestHost.waitFor(() -> ChatMessageDao.getInstance().findMessage("20002", "20003", "link0001") != null);

        // the link in the chat with 张老师 opens the page in chat mode
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("friend", FriendDao.getInstance().getFriend("20002", "20003"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView messages = chat.findViewById(R.id.chat_list);
        // Tapping the link bubble opens the web screen in chat mode, where the title bar offers to
        // send the page to a friend.
        messages.getAdapter().getView(0, null, messages).findViewById(R.id.chat_warp_view).performClick();
        WebViewActivity screen = open(shadowOf(chat).getNextStartedActivity());
        assertEquals(url, web(screen).getLastLoadedUrl());
        // The title passed here becomes the title in the link message that is sent.
        web(screen).getWebChromeClient().onReceivedTitle((WebView) screen.findViewById(R.id.mWebView), "期末考试安排");

        TextView send = screen.findViewById(R.id.tv_title_right);
        assertEquals("发送给朋友", send.getText().toString());
        send.performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendToFriendDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_share_remark)).setText("请查收");
        // Sending from the dialog finishes the web screen and starts SearchFriendLHActivity. The
        // intent carries a fromUserId extra that is checked as it stands.
        dialog.findViewById(R.id.btn_share_send).performClick();
        assertTrue(screen.isFinishing());
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchFriendLHActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("10010", pick.getStringExtra("fromUserId"));

        // the friend is picked by name, and the chat with them sends the link
        SearchFriendLHActivity search = Robolectric.buildActivity(SearchFriendLHActivity.class, pick).setup().visible().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("王校长");
        ListView friends = search.findViewById(R.id.lv1);
        TestHost.waitFor(() -> friends.getAdapter().getCount() == 1);
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        // The share popup is read through a private field, sharePopup. Its send button starts a
        // ChatActivity with the picked friend.
        SharePopupWindow popup = ReflectionHelpers.getField(search, "sharePopup");
        popup.getContentView().findViewById(R.id.btn_send).performClick();
        Intent forward = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), forward.getComponent().getClassName());
        // Building that chat is what sends the link. The server then holds a single entry, for
        // receiver 20001, because the entry held before sign-in is no longer in the list.
        Robolectric.buildActivity(ChatActivity.class, forward).setup().get();

        TestHost.waitFor(() -> server.school.list("chatMessages").size() == 1);
        JSONObject sent = server.school.list("chatMessages").getJSONObject(0);
        assertEquals("20001", sent.getString("receiver"));
        assertEquals(82, sent.getJSONObject("message").getIntValue("type"));
        JSONObject content = JSONObject.parseObject(sent.getJSONObject("message").getString("content"));
        assertEquals("期末考试安排", content.getString("title"));
        assertEquals(url, content.getString("url"));
        // The remark typed in the dialog travels inside the content JSON together with the title
        // and url.
        assertEquals("请查收", content.getString("remark"));
        // The sent link is also saved locally as the newest message between 20002 and 20001.
        assertEquals(82, ChatMessageDao.getInstance().getMessages("20002", "20001", Long.MAX_VALUE, 10).get(0).getType());
    }
}
