package com.sk.weichat.video;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: the short-video recorder on a host with no camera or video encoder (nothing in the app
 * starts it yet).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private VideoRecorderActivity recorder;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        recorder = Robolectric.buildActivity(VideoRecorderActivity.class).setup().visible().get();
    }

    @Test
    public void recordingFailsWithoutEncoderAndFiltersAndCloseStillWork() {
        TextView time = recorder.findViewById(R.id.tv_time);
        recorder.findViewById(R.id.btn_rec).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00", time.getText().toString());

        recorder.findViewById(R.id.iv_filter).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        assertTrue(filters.isShowing());
        assertEquals(View.GONE, recorder.findViewById(R.id.rl_more).getVisibility());
        assertEquals(View.GONE, recorder.findViewById(R.id.btn_rec).getVisibility());
        ListView names = (ListView) ((ViewGroup) filters.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("黑白", names.getItemAtPosition(1));
        shadowOf(names).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(filters.isShowing());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.rl_more).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btn_rec).getVisibility());

        recorder.findViewById(R.id.iv_close).performClick();
        assertTrue(recorder.isFinishing());
    }
}
