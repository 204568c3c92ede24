/*
 * Records microphone audio to an AMR narrow-band file and reports progress to a single
 * RecordListener. startRecording prepares and starts MediaRecorder, then a Timer polls every 100
 * ms for amplitude and elapsed seconds. Listener callbacks are posted through a Handler, so they
 * run on that Handler's thread. stopRecording finishes the file and reports its path, or reports
 * it as too short at 500 ms or less, while cancelRecording releases the recorder and deletes the
 * file. The timer task and stop/cancel lock on the instance around recorder access.
 */
package com.sk.weichat.media;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sk.weichat.util.AudioFileUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音的代码
 */
public class VoiceRecorder {

    private static final int MSG_AMPLITUDE = 1;
    private static VoiceRecorder instance;
    private MediaRecorder recorder;
    private RecordListener listener;
    /**
     * Built with the Looper of the thread that creates the single instance, which must have one;
     * every listener callback runs on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AMPLITUDE:
                    if (listener != null)
                        listener.onAmplitudeChanged((int) msg.obj);
                    break;
            }
            return false;
        }
    });
    private String outputPath;
    /**
     * Reset when recorder.start succeeds, then read by the timer for the elapsed seconds and by
     * stopRecording for the too-short check.
     */
    private long startTime = System.currentTimeMillis();
    private Timer timer = new Timer();
    private boolean recording = false;

    private VoiceRecorder() {

    }

    public static VoiceRecorder getInstance() {
        if (instance == null)
            instance = new VoiceRecorder();
        return instance;
    }


    private void onRecordStart() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecordStart();
                }
            });
        }
    }

    private void onRecordTooShort() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecordTooShort();
                }
            });
        }
    }

    private void onRecordPrepared() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecordReady();
                }
            });
        }
    }

    private void onRecordFinished(final String path) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecordFinish(path);
                }
            });
        }
    }

    private void onRecordAborted() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecordCancel();
                }
            });
        }
    }

    private void sendAmplitude(int amplitude) {
        Message msg = new Message();
        msg.what = MSG_AMPLITUDE;
        msg.obj = amplitude;
        handler.sendMessage(msg);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        try {
            // The start callback is sent before the recorder exists, so a listener can get
            // onRecordStart followed by onRecordFail if setup then throws.
            onRecordStart();

            recorder = new MediaRecorder();

            // MediaRecorder needs the source, then the output format, then the encoder, in this
            // order, all before setOutputFile and prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            outputPath = AudioFileUtils.createVoiceFilePath();
            // Without a path nothing can be written, so the recorder is released and a failure is
            // reported before prepare is reached.
            if (TextUtils.isEmpty(outputPath)) {
                recorder.release();
                recorder = null;
                onRecordError();
                return;
            }
            recorder.setOutputFile(outputPath);
            recorder.prepare();

            // onRecordReady goes out after prepare succeeds but before start.
            onRecordPrepared();

            recorder.start();
            startTime = System.currentTimeMillis();
            recording = true;

            // A new Timer is made on each start because a cancelled Timer cannot schedule again;
            // cancelTimer stops the one from the latest start.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    int amp;
                    // Locking on the instance keeps getMaxAmplitude from running while
                    // stopRecording or cancelRecording holds the lock to release the recorder. Any
                    // exception here, such as one from a released recorder, just skips this tick.
                    synchronized (VoiceRecorder.this) {
                        try {
                            amp = recorder.getMaxAmplitude();
                        } catch (Exception e) {
                            return;
                        }
                    }
                    if (listener != null) {
                        // Elapsed time is truncated to whole seconds, so 2,350 ms gives 2 and the
                        // same second is posted about ten times.
                        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                        notifyDuration(duration);
                        sendAmplitude(amp);
                    }
                }
            }, 0, 100);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure at any step of setup releases the partly built recorder before the failure
            // is reported.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            onRecordError();
        }

    }

    private void onRecordError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRecordFail();
            }
        });
    }


    private void notifyDuration(final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRecordTimeChanged(duration);
            }
        });
    }

    private void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    public synchronized void stopRecording() {
        // Cancelling the timer first stops new amplitude and duration posts before the recorder is
        // touched.
        cancelTimer();
        if (recorder != null) {
            try {
                // release sits in finally, so it still runs when stop throws, for example when no
                // audio data arrived yet.
                try {
                    recorder.stop();
                } finally {
                    recorder.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A length of 500 ms or less, say 480 ms between start and stop, reports too short
            // instead of handing out the path.
            if (System.currentTimeMillis() - startTime <= 500) {
                onRecordTooShort();
            } else {
                onRecordFinished(outputPath);
            }
        } else {
            // With no recorder at all, stop reports a cancel rather than a result.
            onRecordAborted();
        }
        recording = false;
    }

    /**
     * Releases without stop(). The file is deleted right away.
     */
    public synchronized void cancelRecording() {
        cancelTimer();
        // Only when a recorder exists are the file deletion and the cancel report done; otherwise
        // the call just clears the recording flag.
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // outputPath is the file from the latest start, and it is deleted whether or not any
            // audio reached it.
            File file = new File(outputPath);
            file.delete();
            onRecordAborted();
        }
        recording = false;
    }

    public void setRecordListener(RecordListener listener) {
        // Posted callbacks read this field when they run, so a listener swapped in meanwhile
        // receives callbacks already queued.
        this.listener = listener;
    }

    public void reset() {

    }

}
