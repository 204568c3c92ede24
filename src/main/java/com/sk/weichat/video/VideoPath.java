/*
 * Holds one immutable video file path string, passed around as a single value.
 */
package com.sk.weichat.video;

public class VideoPath {
    public final String path;

    public VideoPath(String path) {
        this.path = path;
    }
}
