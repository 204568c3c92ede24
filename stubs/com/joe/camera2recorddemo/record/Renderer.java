package com.joe.camera2recorddemo.record;

/**
 * Stand-in for Camera2RecordDemo's Renderer (not served by the registry): the drawing steps the
 * recorder's GL thread runs, create once, sizeChanged on each new surface size, draw per frame
 * with the camera texture id, destroy at the end.
 */
public interface Renderer {
    void create();

    void sizeChanged(int width, int height);

    void draw(int texture);

    void destroy();
}
