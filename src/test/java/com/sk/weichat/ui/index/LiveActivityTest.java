/*
 * Opens the live screen for live l2 under Robolectric against a local server with a teacher signed
 * in. It waits for the detail to load, checks the shown text fields and the stream Uri handed to
 * the video view, and checks that playback was requested.
 */
package com.sk.weichat.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A live's screen, as the study tab's live lists open it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();

    @Before
    public void setUp() throws Exception {
        // The server handle is not kept, since this test only reads views and fetches the stream.
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
    }

    @Test
    public void liveScreenPlaysTheStreamAndShowsItsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        // This screen takes its id under the key "Id".
        intent.putExtra("Id", "l2");
        LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, intent).setup().visible().get();
        TextView name = screen.findViewById(R.id.tv_livedetail_name);
        TestHost.waitFor(() -> "冬季安全教育".equals(name.getText().toString()));
        assertEquals("赵主任", ((TextView) screen.findViewById(R.id.tv_livedetails_techer)).getText().toString());
        assertEquals("信息中心主任", ((TextView) screen.findViewById(R.id.tv_livedetails_location)).getText().toString());
        assertEquals("2026-12-12", ((TextView) screen.findViewById(R.id.tv_detailslive_time)).getText().toString());
        assertEquals("冬季用电、防火与出行安全要点。", ((TextView) screen.findViewById(R.id.tv_class_introduce)).getText().toString());
        // mUri is the video view's private field, read through reflection; the expected value is
        // serverUrl plus live/l2.m3u8.
        Uri stream = ReflectionHelpers.getField(screen.findViewById(R.id.video_view), "mUri");
        assertEquals(Uri.parse(System.getProperty("serverUrl") + "live/l2.m3u8"), stream);
        // a file, not a failure reply
        assertFalse(TestHost.fetch(stream.toString()).startsWith("{"));
        // The private mPlayRequested flag being true shows the screen started playback and did not
        // only set the source.
        assertEquals(true, ReflectionHelpers.getField(screen.findViewById(R.id.video_view), "mPlayRequested"));
    }
}
