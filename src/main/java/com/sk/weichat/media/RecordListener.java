package com.sk.weichat.media;

/**
 * Callbacks of VoiceRecorder, run on the thread that made the recorder.
 */
public interface RecordListener {
    void onRecordStart();

    void onRecordReady();

    void onRecordTimeChanged(int seconds);

    void onAmplitudeChanged(int amplitude);

    void onRecordFinish(String path);

    void onRecordTooShort();

    void onRecordCancel();

    void onRecordFail();
}
