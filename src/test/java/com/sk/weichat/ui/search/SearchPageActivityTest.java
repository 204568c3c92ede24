/*
 * Tests for the full-text search screen, run signed in as T1002 against a school server started
 * before each test. A keyword is typed and the search text is tapped, and the results list is then
 * checked row by row. One test opens a result's page, then reopens the screen to check the kept
 * keyword and delete it, including the value left in shared preferences. The other pulls up for
 * more results and swaps keywords to check how the list is replaced or kept. The open, title and
 * pullUp helpers build the screen, read a row's title and make a drag gesture.
 */
package com.sk.weichat.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.ui.tool.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the study tab's search box; results open the document, the history is kept
 * and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPageActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
    }

    @Test
    public void searchOpensResultAndKeepsDeletableHistory() throws Exception {
        SearchPageActivity search = open();
        ((EditText) search.findViewById(R.id.et_allsearch)).setText("通知");
        // Tapping this text runs the search for the typed keyword.
        search.findViewById(R.id.tv_sousuo).performClick();
        ListView results = search.findViewById(android.R.id.list);
        TestHost.waitFor(() -> results.getAdapter().getCount() == 2);
        assertTrue(results.isShown());
        // While results are shown, the sv_all view is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.sv_all).getVisibility());
        View row = results.getAdapter().getView(1, null, results);
        assertEquals("校园网络升级维护的通知", ((TextView) row.findViewById(R.id.tv_allsearch_title)).getText().toString());
        assertEquals("通知公告", ((TextView) row.findViewById(R.id.tv_allsearch_plantlam)).getText().toString());
        assertEquals("信息中心", ((TextView) row.findViewById(R.id.tv_allsearch_count)).getText().toString());
        // Tapping a row's body starts WebViewActivity, passing the document address in the "url"
        // extra.
        row.findViewById(R.id.ll_allsearch_all).performClick();
        Intent document = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), document.getComponent().getClassName());
        // the address is answered with a page of that document
        String page = TestHost.fetch(document.getStringExtra("url"));
        assertTrue(page.contains("<h3>校园网络升级维护的通知</h3>"));
        assertTrue(page.contains("信息中心将于周六对校园网络进行升级维护。"));

        // A new instance of the screen still lists the keyword from the earlier search, so the
        // history outlives the activity that made it.
        SearchPageActivity again = open();
        RecyclerView history = again.findViewById(R.id.rv_recommend_bar_history);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("通知", ((TextView) history.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The delete icon turns on delete mode, which makes each history row's linear_delete view
        // visible. Tapping it removes that entry.
        again.findViewById(R.id.iv_delete).performClick();
        TestHost.waitFor(() -> history.getChildAt(0).findViewById(R.id.linear_delete).getVisibility() == View.VISIBLE);
        history.getChildAt(0).findViewById(R.id.linear_delete).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        // Once the last entry is removed, the stored list is kept as the JSON text "[]".
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("SP_NewUserModel_List", Context.MODE_PRIVATE)
                .getString("KEY_NewUserModel_LIST_DATA", ""));
    }

    @Test
    public void newKeywordStartsFromTheFirstPageAndNoHitKeepsResults() {
        SearchPageActivity search = open();
        EditText input = search.findViewById(R.id.et_allsearch);
        ListView results = search.findViewById(android.R.id.list);
        input.setText("通知");
        search.findViewById(R.id.tv_sousuo).performClick();
        TestHost.waitFor(() -> results.getAdapter().getCount() == 2);
        // Pulling up asks for the next page. Only two documents match, so after the loading dialog
        // closes the count is still 2.
        pullUp(search.findViewById(R.id.lv_search_view));
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, results.getAdapter().getCount());

        // A new keyword replaces the list with its first page, so the count becomes 1 rather than
        // growing to 3.
        input.setText("期末");
        search.findViewById(R.id.tv_sousuo).performClick();
        TestHost.waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("教务处关于期末考试安排的文件", title(results, 0));
        input.setText("寒假");
        search.findViewById(R.id.tv_sousuo).performClick();
        // A keyword with no hits leaves the previous keyword's row in place.
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("教务处关于期末考试安排的文件", title(results, 0));
    }

    private static String title(ListView results, int position) {
        return ((TextView) results.getAdapter().getView(position, null, results).findViewById(R.id.tv_allsearch_title)).getText().toString();
    }

    /**
     * Sends down, move and up events 50 ms apart. The gesture starts 10 px above the view's bottom
     * and drags 200 px upward. It relies on the view being laid out, which open() does through
     * visible(), so that getHeight is not zero.
     */
    private static void pullUp(View view) {
        long time = SystemClock.uptimeMillis();
        int bottom = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, bottom - 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, bottom - 200, 0));
    }

    private static SearchPageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPageActivity.class);
        return Robolectric.buildActivity(SearchPageActivity.class, intent).setup().visible().get();
    }
}
