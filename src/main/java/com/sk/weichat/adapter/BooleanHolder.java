/*
 * Immutable wrapper for one boolean value, fixed at construction.
 */
package com.sk.weichat.adapter;

public class BooleanHolder {
    public final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
