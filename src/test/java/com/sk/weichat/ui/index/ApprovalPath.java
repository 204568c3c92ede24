package com.sk.weichat.ui.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.adapter.ItemAppfragmentAdapter;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;
import com.sk.weichat.xmpp.XmppState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The approval tests' way through the app: sign in on the launcher, open the Me tab, tap the
 * approval app of its grid, and follow the screens each tap starts.
 */
public class ApprovalPath {
    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();
    private static final Map<Activity, Intent> STARTS = new HashMap<>();

    /**
     * Signs in and opens the approval screen from the Me tab's app grid, with the chat connection
     * online (the colleague picker needs it).
     */
    public static ApprovalActivity open(String workId) {
        SCREENS.clear();
        STARTS.clear();
        Intent intent = TestHost.nextStarted(TestHost.signIn(workId, "123456"));
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        MainActivity main = mainScreen.get();
        SCREENS.put(main, mainScreen);
        main.findViewById(R.id.rb_tab_5).performClick();
        TestHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)) != null);
        View me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)).getView();
        ViewPager pager = me.findViewById(R.id.viewpager4);
        TestHost.waitFor(() -> pager.getAdapter() != null && ((ItemAppfragmentAdapter) pager.getAdapter()).getItem(0).getView() != null);
        Fragment all = ((ItemAppfragmentAdapter) pager.getAdapter()).getItem(0);
        GridView grid = all.getView().findViewById(R.id.grid_app_item);
        List<?> apps = (List<?>) all.getArguments().getSerializable("dataBeanList");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("approval".equals(((AppBean.DataBean) apps.get(i)).getCode())) {
                grid.performItemClick(null, i, i);
            }
        }
        TestHost.waitFor(() -> XmppState.state == XmppState.ONLINE);
        return follow(main, ApprovalActivity.class);
    }

    /**
     * Signs out (as from the settings screen) and opens the approval screen as another user.
     */
    public static ApprovalActivity switchTo(String workId) {
        UserCache.getInstance(RuntimeEnvironment.getApplication()).signOut();
        return open(workId);
    }

    /**
     * Builds and shows the activity the given one has just started, which must be of the class;
     * the starting one goes to the background.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = TestHost.nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        if (SCREENS.containsKey(from)) {
            SCREENS.get(from).pause().stop();
        }
        // a copy: a picker hands its own intent back as the result, changed
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(next)).setup().visible();
        SCREENS.put(controller.get(), controller);
        STARTS.put(controller.get(), next);
        return controller.get();
    }

    /**
     * The screen comes back to the front after the one over it has closed.
     */
    public static void back(Activity to) {
        SCREENS.get(to).restart().resume();
        idle();
    }

    /**
     * Hands what a picker finished with to the screen that started it for a result.
     */
    public static void answer(Activity picker, Activity caller) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(STARTS.get(picker), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        back(caller);
    }

    /**
     * Taps the approval screen's tab and returns its fragment once its view is there.
     */
    public static <T extends Fragment> T tab(ApprovalActivity approval, int index, Class<T> type) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) approval.findViewById(R.id.tl_select_approval)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        T[] found = (T[]) new Fragment[1];
        TestHost.waitFor(() -> {
            for (Fragment f : approval.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = type.cast(f);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The list inside a pull-to-refresh list of a fragment, once it shows the given number of rows.
     */
    public static ListView rows(Fragment fragment, int listId, int count) {
        ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) fragment.getView().findViewById(listId)).getRefreshableView();
        TestHost.waitFor(() -> list.getAdapter().getCount() == count && list.getChildCount() == Math.min(count, list.getLastVisiblePosition() + 1));
        return list;
    }

    /**
     * Pulls the list down from its top, as a person refreshes it.
     */
    public static void pullDown(View pullToRefresh) {
        drag(pullToRefresh, 10, 300, 900);
    }

    /**
     * Pulls the list up from its end, as a person asks for the next page.
     */
    public static void pullUp(View pullToRefresh) {
        drag(pullToRefresh, 900, 600, 10);
    }

    private static void drag(View view, float... ys) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[Math.min(i, ys.length - 1)], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /**
     * Confirms the question the screen asks last.
     */
    public static void confirm() {
        Dialog dialog = latestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /**
     * Ticks the colleague of the given name in the picker and confirms.
     */
    public static void pick(SelectTransferActivity picker, String name) {
        ListView list = picker.findViewById(R.id.list_view_transfer);
        TestHost.waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SortModel<Friend>) list.getAdapter().getItem(i)).getBean().getNickName().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        picker.findViewById(R.id.ok_btn_transfer).performClick();
        TestHost.waitFor(picker::isFinishing);
    }

    /**
     * Taps the view under root that reads the given text.
     */
    public static void clickText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the item of the popup list shown last that reads the given text, once it is there.
     */
    public static void pickInPopup(String label) {
        ListView[] list = new ListView[1];
        int[] found = {-1};
        TestHost.waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            list[0] = popup == null ? null : popup.getContentView().findViewById(R.id.lv_list);
            for (int i = 0; list[0] != null && i < list[0].getAdapter().getCount(); i++) {
                if (label.equals(list[0].getAdapter().getItem(i).toString())) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        list[0].performItemClick(null, found[0], found[0]);
        idle();
    }

    /**
     * Waits for the request started last to be answered: its loading dialog closes.
     */
    public static void settle() {
        TestHost.waitFor(() -> !latestDialog().isShowing());
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void idle() {
        TestHost.waitFor(() -> true);
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
