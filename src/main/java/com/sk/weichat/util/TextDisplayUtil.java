package com.sk.weichat.util;

import android.text.SpannableString;
import android.text.util.Linkify;

public class TextDisplayUtil {

    /**
     * The text as shown in a message bubble; with linkify, web addresses in it become links.
     */
    public static CharSequence getText(String text, boolean linkify) {
        SpannableString spannable = new SpannableString(text);
        if (linkify) {
            Linkify.addLinks(spannable, Linkify.WEB_URLS);
        }
        return spannable;
    }
}
