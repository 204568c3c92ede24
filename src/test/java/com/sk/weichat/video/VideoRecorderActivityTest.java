/*
 * Tests for the short-video recorder screen, run signed in as T1002 against a school server
 * started before each test. A Recorded subscriber is registered on the default EventBus before the
 * screen is built and unregistered after each test. That lets the tests see whether a
 * VideoFileEvent was posted. The screen's clock is driven by moving the main looper's time
 * forward, and the screen and event fields that are not exposed are read through
 * ReflectionHelpers.
 */
package com.sk.weichat.video;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.adapter.VideoFileEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The short-video recorder, started by its intent (nothing in the app starts it), with the
 * camera stand-in writing a placeholder file for the video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * One collector per test instance. It is registered in setUp and unregistered in tearDown so
     * events from other tests are not counted.
     */
    private final Recorded recorded = new Recorded();
    private VideoRecorderActivity recorder;

    /**
     * Adds every VideoFileEvent posted while it is registered, in the order the events arrive.
     */
    public static class Recorded {
        final List<VideoFileEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(VideoFileEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        // Registration happens before the activity is built, so an event posted at any point in
        // the test is caught.
        EventBus.getDefault().register(recorded);
        recorder = Robolectric.buildActivity(VideoRecorderActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorded);
    }

    @Test
    public void recordsStopsAfterTwoSecondsAndHandsOnTheVideo() {
        TextView time = recorder.findViewById(R.id.tv_time);
        View button = recorder.findViewById(R.id.btn_rec);
        button.performClick();
        // One second of looper time moves the timer text to 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", time.getText().toString());
        // a stop before two seconds is ignored
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02", time.getText().toString());
        // The recording's path is read before stopping, so it can be compared with the file the
        // event hands on.
        String recording = ReflectionHelpers.getField(recorder, "videoPath");
        button.performClick();
        // Idling runs the work posted by the stop before the event and the finishing state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorded.events.size());
        VideoFileEvent event = recorded.events.get(0);
        File video = new File((String) ReflectionHelpers.getField(event, "path"));
        // the compressed copy, not the recording
        assertNotEquals(recording, video.getPath());
        assertTrue(video.length() > 0);
        // The event reports the file's size in bytes and a length of 2 seconds, which matches the
        // two timed seconds.
        assertEquals(video.length(), (long) ReflectionHelpers.getField(event, "length"));
        assertEquals(2, (int) ReflectionHelpers.getField(event, "seconds"));
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void filtersHideAndShowTheControlsAndCloseEnds() {
        // Opening the filter dialog hides both the rl_more bar and the record button.
        recorder.findViewById(R.id.iv_filter).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        assertTrue(filters.isShowing());
        assertEquals(View.GONE, recorder.findViewById(R.id.rl_more).getVisibility());
        assertEquals(View.GONE, recorder.findViewById(R.id.btn_rec).getVisibility());
        // The dialog's content is a single ListView of filter names, and item 1 is "黑白".
        ListView names = (ListView) ((ViewGroup) filters.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("黑白", names.getItemAtPosition(1));
        // Choosing a filter closes the dialog and brings the hidden controls back.
        shadowOf(names).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(filters.isShowing());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.rl_more).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btn_rec).getVisibility());

        // Closing without recording finishes the screen, and no VideoFileEvent is posted.
        recorder.findViewById(R.id.iv_close).performClick();
        assertTrue(recorder.isFinishing());
        assertTrue(recorded.events.isEmpty());
    }
}
