package com.joe.camera2recorddemo.entity;

/**
 * Stand-in for Camera2RecordDemo's VideoSize (not served by the registry): the width and height of
 * a recording in pixels.
 */
public class VideoSize {
    private final int width;
    private final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
