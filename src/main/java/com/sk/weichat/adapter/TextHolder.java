/*
 * Wrapper for one string; unlike the other holders, its text field can be reassigned.
 */
package com.sk.weichat.adapter;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
