package com.sk.weichat.db;

import com.sk.weichat.MyApplication;

/**
 * Texts looked up by key: the string resource named after the key (e.g. R.string.ALBUM for
 * "ALBUM"); the key itself when there is none.
 */
public class LangUtil {

    public static String getString(String key) {
        int id = MyApplication.getContext().getResources()
                .getIdentifier(key, "string", MyApplication.getContext().getPackageName());
        if (id == 0) {
            return key;
        }
        return MyApplication.getContext().getString(id);
    }
}
