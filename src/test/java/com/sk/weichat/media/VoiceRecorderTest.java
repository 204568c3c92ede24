/*
 * Drives the shared VoiceRecorder through start, stop and cancel, and checks the order of the
 * callbacks its RecordListener receives. The listener turns each callback into a string in events.
 * onRecordFinish appends the file path after "finish ", and the time and amplitude callbacks are
 * dropped, so the list holds only lifecycle events. A recording stopped after 600 ms should finish
 * with an .amr file under the app's files/voice folder. One stopped at once should be too short,
 * and a cancelled one should give no file.
 */
package com.sk.weichat.media;

import com.sk.weichat.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Voice recording through the host's MediaRecorder (nothing in the app records voice yet).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Holds the callbacks in the order they fire. The finish entry is "finish " followed by the
     * file path.
     */
    private final List<String> events = new ArrayList<>();
    private VoiceRecorder recorder;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        // getInstance returns one shared recorder, so setUp installs a new listener each time to
        // point its callbacks at this test's list.
        recorder = VoiceRecorder.getInstance();
        recorder.setRecordListener(new RecordListener() {
            public void onRecordStart() {
                events.add("start");
            }

            public void onRecordReady() {
                events.add("ready");
            }

            // The time and amplitude callbacks add nothing, so the exact count of three events
            // below is not thrown off by progress updates.
            public void onRecordTimeChanged(int seconds) {
            }

            public void onAmplitudeChanged(int amplitude) {
            }

            public void onRecordFinish(String path) {
                events.add("finish " + path);
            }

            public void onRecordTooShort() {
                events.add("too short");
            }

            public void onRecordCancel() {
                events.add("cancel");
            }

            public void onRecordFail() {
                events.add("fail");
            }
        });
    }

    @Test
    public void recordingFinishesWithItsVoiceFile() throws Exception {
        recorder.startRecording();
        TestHost.waitFor(() -> events.contains("ready"));
        assertTrue(recorder.isRecording());
        // Keeps the recording going long enough to avoid the too-short outcome that an immediate
        // stop gives in the next test.
        Thread.sleep(600);
        recorder.stopRecording();
        // Three events are expected: start, ready and finish with its path.
        TestHost.waitFor(() -> events.size() == 3);
        assertFalse(recorder.isRecording());
        assertEquals("start", events.get(0));
        assertEquals("ready", events.get(1));
        // Strips the "finish " prefix to leave the recorded file's path.
        File voice = new File(events.get(2).substring("finish ".length()));
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice"), voice.getParentFile());
        assertTrue(voice.getName().endsWith(".amr"));
    }

    @Test
    public void shortOrCancelledRecordingGivesNoFile() {
        // Stopping right after starting should report too short, not finish.
        recorder.startRecording();
        recorder.stopRecording();
        TestHost.waitFor(() -> events.contains("too short"));
        recorder.startRecording();
        recorder.cancelRecording();
        TestHost.waitFor(() -> events.contains("cancel"));
        // Neither the short recording nor the cancelled one may have produced a finish event.
        for (String event : events) {
            assertFalse(event.startsWith("finish"));
        }
    }
}
