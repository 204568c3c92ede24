/*
 * Drives the notice list and the file list that MeNewFragmentTest.openApp opens from MainActivity,
 * against a test server started for each test with T1002 signed in. Each list is polled until its
 * adapter holds the expected count, and its rows are inflated off-screen and read by view id. A
 * row click must start WebViewActivity, and the page at its url extra is then fetched over HTTP.
 */
package com.sk.weichat.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.fragment.MeNewFragmentTest;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.tool.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notice centre and the file notices, opened from the Me tab's app grid; a row opens its
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticefileActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Inflates each position with a null convertView, so every row is built fresh, and reads the
     * TextView with the given id from it.
     */
    private List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * The click goes to the row's ll_tongzhi_all view, not the list item, because that view starts
     * the page. If nothing was started, the null intent fails the test on getComponent.
     */
    private Intent open(Activity screen, ListView list, int position) throws Exception {
        list.getAdapter().getView(position, null, list).findViewById(R.id.ll_tongzhi_all).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A blocking GET on a new client that reads the whole body. The status is not checked, so an
     * error page only fails the later contains checks.
     */
    private String page(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void noticeCentreAndFileNoticesOpenTheirPages() throws Exception {
        Activity centre = Robolectric.buildActivity(NoticefileActivity.class, MeNewFragmentTest.openApp(main, "notice")).setup().visible().get();
        ListView notices = centre.findViewById(R.id.lv_tongzhi_shouye);
        // The adapter fills only after the server answers, so the test polls for all four notices
        // before reading any rows.
        TestHost.waitFor(() -> notices.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("寒假放假公告", "党员名单公示", "教务处网络维护通知", "期末考试安排"), rows(notices, R.id.tv_noticefile_title));
        assertEquals(Arrays.asList("公告.", "公示", "部门通知", "学校通知"), rows(notices, R.id.tv_noticefile_type));
        assertEquals(Arrays.asList("教务处", "教务处", "信息中心", "教务处"), rows(notices, R.id.tv_notice_address));
        // Position 3 is the last row, 期末考试安排, and its url must be serverUrl followed by the show
        // path ending in n1.
        String url = open(centre, notices, 3).getStringExtra("url");
        assertEquals(System.getProperty("serverUrl") + "platform/mobiledevice/noticemsg/show/n1", url);
        String notice = page(url);
        assertTrue(notice.contains("<title>期末考试安排</title>") && notice.contains("考试安排.txt"));

        // FilenoticeActivity uses the same list and row view ids, so the rows and open helpers
        // work on it unchanged.
        Activity files = Robolectric.buildActivity(FilenoticeActivity.class, MeNewFragmentTest.openApp(main, "file")).setup().visible().get();
        ListView list = files.findViewById(R.id.lv_tongzhi_shouye);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("教学工作要点", rows(list, R.id.tv_noticefile_title).get(0));
        assertEquals("行政文件", rows(list, R.id.tv_noticefile_type).get(0));
        String file = page(open(files, list, 0).getStringExtra("url"));
        assertTrue(file.contains("<title>教学工作要点</title>") && file.contains("教学工作要点.txt"));
    }
}
