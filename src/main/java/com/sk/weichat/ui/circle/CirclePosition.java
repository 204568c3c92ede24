/*
 * Immutable holder wrapping one int position, fixed at construction.
 */
package com.sk.weichat.ui.circle;

public class CirclePosition {
    public final int position;

    public CirclePosition(int position) {
        this.position = position;
    }
}
