/*
 * Immutable wrapper for one label string, fixed at construction.
 */
package com.sk.weichat.adapter;

public class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
