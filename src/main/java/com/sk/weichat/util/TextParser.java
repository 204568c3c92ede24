package com.sk.weichat.util;

import android.text.TextUtils;

import com.sk.weichat.MyApplication;

/**
 * Finds the bundled pictures that message texts name.
 */
public class TextParser {

    public static class GifParser {

        /**
         * The drawable of a GIF message, whose content is the GIF's file name (e.g.
         * "smile.gif" names R.drawable.smile); -1 when none is bundled.
         */
        public static int getGifResId(String content) {
            if (TextUtils.isEmpty(content)) {
                return -1;
            }
            String name = content;
            int dot = name.lastIndexOf('.');
            if (dot != -1) {
                name = name.substring(0, dot);
            }
            int id = MyApplication.getContext().getResources()
                    .getIdentifier(name, "drawable", MyApplication.getContext().getPackageName());
            return id == 0 ? -1 : id;
        }
    }
}
