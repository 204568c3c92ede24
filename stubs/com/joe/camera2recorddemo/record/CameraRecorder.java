package com.joe.camera2recorddemo.record;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.joe.camera2recorddemo.entity.VideoSize;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Camera2RecordDemo's CameraRecorder (not served by the registry). The library runs
 * a GL thread that takes camera frames through the renderer to the screen and an encoder; there is
 * none here. The recorder holds its settings, the preview calls do nothing (so the renderer is
 * never run and no input texture is made), and startRecord() records no frames: it writes a small
 * placeholder file at the output path, which stands for the video.
 */
public class CameraRecorder {
    private String outputPath;
    private Surface outputSurface;
    private VideoSize videoSize;
    private Renderer renderer;
    private int surfaceWidth;
    private int surfaceHeight;

    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    public void setOutputSurface(Surface surface) {
        this.outputSurface = surface;
    }

    public void setVideoSize(VideoSize size) {
        this.videoSize = size;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public void startPreview() {
    }

    public void stopPreview() throws InterruptedException {
    }

    public void startRecord() throws IOException {
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            out.write("placeholder video\n".getBytes(StandardCharsets.US_ASCII));
        }
    }

    public void stopRecord() throws InterruptedException {
    }

    /** The texture camera frames are fed into; none exists, as no GL thread runs. */
    public SurfaceTexture getInputSurfaceTexture() {
        return null;
    }
}
