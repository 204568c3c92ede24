/*
 * Drives the colleague picker as the schedule screen opens it. setUp signs in and waits for the
 * chat connection to be online. It registers Picked on the default EventBus, taps the schedule's
 * participants row and builds SelectTransferActivity from that "date" intent, once three rows are
 * there. The picker reports a confirmed choice as one MessageWrap on the bus, which Picked
 * collects, and tearDown unregisters it. rows() and checked() read rows through the adapter with
 * fresh views.
 */
package com.sk.weichat.ui.groupchat;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.MessageWrap;
import com.sk.weichat.ui.index.DatethingNewActivity;
import com.sk.weichat.xmpp.XmppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking colleagues, here as the schedule's participants.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTransferActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * JUnit makes a new instance for each test, so events holds only what that test's picker
     * posted.
     */
    private final Picked picked = new Picked();
    private SelectTransferActivity picker;
    private ListView list;
    private Button ok;

    public static class Picked {
        final List<MessageWrap> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageWrap event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        // The picker refuses to confirm while the chat is offline (second test), so the setup
        // waits for it to be online.
        TestHost.waitFor(() -> XmppState.state == XmppState.ONLINE);
        // Registered before the picker exists, so its one event cannot be missed.
        EventBus.getDefault().register(picked);
        DatethingNewActivity schedule = Robolectric.buildActivity(DatethingNewActivity.class).setup().visible().get();
        schedule.findViewById(R.id.ll_date_canyu).performClick();
        Intent intent = shadowOf(schedule).getNextStartedActivity();
        // The schedule opens the picker with type "date", which gives it the participants title
        // checked below.
        assertEquals("date", intent.getStringExtra("type"));
        picker = Robolectric.buildActivity(SelectTransferActivity.class, intent).setup().visible().get();
        list = picker.findViewById(R.id.list_view_transfer);
        ok = picker.findViewById(R.id.ok_btn_transfer);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(picked);
    }

    private List<String> rows(int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * A fresh view bound for the position shows the adapter's ticked state whether or not that row
     * is laid out.
     */
    private boolean checked(int position) {
        return ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.check_box)).isChecked();
    }

    @Test
    public void picksColleaguesFoundByDepartmentAndHandsTheirWorkIdsToTheSchedule() {
        assertEquals("选择参与者", ((TextView) picker.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(Arrays.asList("刘工程师", "王校长", "张老师"), rows(R.id.user_name_tv));
        assertEquals(Arrays.asList("信息中心", "教务处", "教务处"), rows(R.id.department_tv1));

        EditText search = picker.findViewById(R.id.search_et_transfer);
        search.setText("教务处");
        assertEquals(Arrays.asList("王校长", "张老师"), rows(R.id.user_name_tv));
        // Position 1 of the filtered list is 张老师, which is position 2 once the search is cleared,
        // hence checked(2).
        list.performItemClick(null, 1, 1);
        assertEquals("确定(1)", ok.getText().toString());
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(checked(2));

        // the side bar's "W" (王 is wang in pinyin) moves the list to 王校长
        View sideBar = picker.findViewById(R.id.sidebartwo);
        long now = SystemClock.uptimeMillis();
        // The y value puts the touch halfway into the 23rd of 27 equal bands of the bar's height
        // (22.5 of 27), the band the assertion expects to stand for W.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 22.5f / 27, 0));
        assertEquals("W", ((TextView) picker.findViewById(R.id.text_dialogtwo)).getText().toString());
        // The list moves to the first row under W, position 1.
        assertEquals(1, list.getSelectedItemPosition());

        // Ticks 刘工程师, then ticks and unticks 王校长. That leaves 张老师 and 刘工程师, two picked.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 1, 1);
        assertEquals("确定(2)", ok.getText().toString());
        assertFalse(checked(1));
        ok.performClick();

        assertEquals(1, picked.events.size());
        // The single event carries work ids and names in the order of ticking, 张老师 before 刘工程师.
        assertEquals(Arrays.asList("T1003", "T2002"), picked.events.get(0).getmSelectPositions());
        assertEquals(Arrays.asList("张老师", "刘工程师"), picked.events.get(0).getMessage());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void refusesAnEmptyPickAndAPickWhileTheChatIsOffline() {
        ok.performClick();
        assertEquals("至少选择一位", ShadowToast.getTextOfLatestToast());

        // With a row ticked, the chat state is forced offline, so confirming fails on that alone.
        list.performItemClick(null, 0, 0);
        XmppState.state = XmppState.OFFLINE;
        ok.performClick();
        assertEquals(picker.getString(R.string.service_start_failed), ShadowToast.getTextOfLatestToast());
        // Neither refusal posts an event or closes the picker.
        assertTrue(picked.events.isEmpty());
        assertFalse(picker.isFinishing());
    }
}
