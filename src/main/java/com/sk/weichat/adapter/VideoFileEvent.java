package com.sk.weichat.adapter;

/**
 * Posted on the EventBus when a short video has been recorded: its length in seconds, its size
 * in bytes and its file path.
 */
public class VideoFileEvent {
    private final int seconds;
    private final long length;
    private final String path;

    public VideoFileEvent(int seconds, long length, String path) {
        this.seconds = seconds;
        this.length = length;
        this.path = path;
    }

    public int getSeconds() {
        return seconds;
    }

    public long getLength() {
        return length;
    }

    public String getPath() {
        return path;
    }
}
