package com.joe.camera2recorddemo.Utils;

import android.opengl.Matrix;

/**
 * Stand-in for Camera2RecordDemo's MatrixUtils (not served by the registry): vertex matrices that
 * fit an image of one size into a view of another.
 */
public class MatrixUtils {
    private static final int TYPE_FITXY = 0;
    private static final int TYPE_CENTERCROP = 1;

    /**
     * Writes into matrix the projection that shows an imgWidth x imgHeight image in a
     * viewWidth x viewHeight view: type 0 stretches it to fill, 1 fills the view and crops the
     * overflow evenly on both sides, any other type fits it whole, centred. Nothing is written when
     * a size is not positive.
     */
    public static void getMatrix(float[] matrix, int type, int imgWidth, int imgHeight, int viewWidth, int viewHeight) {
        if (imgWidth <= 0 || imgHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float imgRatio = (float) imgWidth / imgHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        float halfWidth = 1;
        float halfHeight = 1;
        if (type == TYPE_CENTERCROP) {
            // Less than the whole image along the side that overflows the view.
            if (imgRatio > viewRatio) {
                halfWidth = viewRatio / imgRatio;
            } else {
                halfHeight = imgRatio / viewRatio;
            }
        } else if (type != TYPE_FITXY) {
            // More than the image along the side that falls short of the view.
            if (imgRatio > viewRatio) {
                halfHeight = imgRatio / viewRatio;
            } else {
                halfWidth = viewRatio / imgRatio;
            }
        }
        float[] projection = new float[16];
        float[] camera = new float[16];
        Matrix.orthoM(projection, 0, -halfWidth, halfWidth, -halfHeight, halfHeight, 1, 3);
        Matrix.setLookAtM(camera, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
        Matrix.multiplyMM(matrix, 0, projection, 0, camera, 0);
    }

    /** Mirrors the matrix left-right when x is set and upside down when y is set. */
    public static float[] flip(float[] matrix, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(matrix, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return matrix;
    }
}
