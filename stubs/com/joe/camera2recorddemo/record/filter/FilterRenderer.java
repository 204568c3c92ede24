package com.joe.camera2recorddemo.record.filter;

import android.content.res.Resources;
import android.opengl.Matrix;

import com.joe.camera2recorddemo.record.Renderer;

/**
 * Stand-in for Camera2RecordDemo's FilterRenderer (not served by the registry): the renderer that
 * draws the camera texture through the chosen filter with its vertex matrix. No GL drawing is
 * done here; it holds the matrix (identity at first) and the filter group.
 */
public class FilterRenderer implements Renderer {
    private final Resources resources;
    private final float[] matrix = new float[16];
    private final FilterGroup filterGroup = new FilterGroup();

    public FilterRenderer(Resources resources) {
        this.resources = resources;
        Matrix.setIdentityM(matrix, 0);
    }

    @Override
    public void create() {
    }

    @Override
    public void sizeChanged(int width, int height) {
    }

    @Override
    public void draw(int texture) {
    }

    @Override
    public void destroy() {
    }

    public float[] getMatrix() {
        return matrix;
    }

    public FilterGroup getFilterGroup() {
        return filterGroup;
    }
}
