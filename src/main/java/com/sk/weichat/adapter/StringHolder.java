/*
 * Immutable wrapper for one string value, fixed at construction.
 */
package com.sk.weichat.adapter;

public class StringHolder {

    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
