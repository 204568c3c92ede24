/*
 * Tests for the screens that find other users, run signed in as T1002 against a school server
 * started before each test. One test searches by keyword and by telephone number and then opens a
 * result. The other sets the device location and checks the nearby list's order and distance
 * texts. Both follow a result's click to the intent it starts, build BasicInfoActivity from that
 * intent, and check the info that screen shows.
 */
package com.sk.weichat.ui.nearby;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.ui.me.NearPersonActivity;
import com.sk.weichat.ui.other.BasicInfoActivity;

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
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts' add-popup screens (their icon is hidden on the contacts screen, so they are
 * started here directly): finding users on the server by name or telephone and by nearness, and
 * a found user's basic info.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSearchActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept, because these tests check only what the screens show.
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
    }

    /**
     * Builds each row view straight from the adapter and reads one TextView from it. This way the
     * result does not depend on which rows are laid out on screen.
     */
    private static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void findsOthersByNameOrTelephoneAndShowsAStrangersInfoFromTheServer() {
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class).setup().visible().get();
        EditText keyword = search.findViewById(R.id.user_search_edit);
        ListView list = search.findViewById(R.id.user_search_list);
        search.findViewById(R.id.user_search_btn).performClick();
        // With an empty keyword the search shows a toast and the list stays empty.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // This keyword matches exactly one user.
        keyword.setText("老师");
        search.findViewById(R.id.user_search_btn).performClick();
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("张老师"), rows(list, R.id.nick_name_tv));

        keyword.setText("8613900000004");
        search.findViewById(R.id.user_search_btn).performClick();
        // The previous search also gave one row, so a count could not show the change; the test
        // waits for the first row's name to change instead.
        TestHost.waitFor(() -> "赵主任".equals(rows(list, R.id.nick_name_tv).get(0)));
        // Clicking position 0 with a null view starts BasicInfoActivity for that user.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        BasicInfoActivity info = Robolectric.buildActivity(BasicInfoActivity.class, intent).setup().visible().get();
        TextView name = info.findViewById(R.id.basic_name);
        // The name fills in only after the info arrives from the server, so the test waits for it.
        TestHost.waitFor(() -> "赵主任".equals(name.getText().toString()));
        assertEquals("8613900000004", ((TextView) info.findViewById(R.id.basic_telephone)).getText().toString());
        // For this user found by search, the send-message button stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.basic_send_msg).getVisibility());
    }

    @Test
    public void nearbyListsOthersWithinReachNearestFirstWithTheirDistance() {
        // the campus; 赵主任 last signed in from Beijing, 刘工程师 shares no place
        MyApplication.getInstance().getLocation().setLatitude(36.6683);
        // The location is set on the application before the screen starts, so the nearby request
        // uses these coordinates.
        MyApplication.getInstance().getLocation().setLongitude(117.0204);
        NearPersonActivity near = Robolectric.buildActivity(NearPersonActivity.class).setup().visible().get();
        ListView list = near.findViewById(R.id.near_list);
        // Two users are listed. The third user shares no place, as the comment above says, so that
        // user is left out.
        TestHost.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("王校长", "张老师"), rows(list, R.id.nick_name_tv));
        List<String> distances = rows(list, R.id.des_tv);
        // The first row must read between 90 and 99.x metres and the second between 1000 and
        // 1999.x metres. This checks both the nearest-first order and the "距离 N 米" format with its
        // decimals.
        assertTrue(distances.get(0), distances.get(0).matches("距离 9\\d\\.\\d+ 米"));
        assertTrue(distances.get(1), distances.get(1).matches("距离 1\\d{3}\\.\\d+ 米"));

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(near).getNextStartedActivity();
        BasicInfoActivity info = Robolectric.buildActivity(BasicInfoActivity.class, intent).setup().visible().get();
        assertEquals("王校长", ((TextView) info.findViewById(R.id.basic_name)).getText().toString());
        assertEquals("教务处", ((TextView) info.findViewById(R.id.basic_department)).getText().toString());
        // Unlike the user found by search, this user's info screen shows the send-message button.
        assertEquals(View.VISIBLE, info.findViewById(R.id.basic_send_msg).getVisibility());
    }
}
