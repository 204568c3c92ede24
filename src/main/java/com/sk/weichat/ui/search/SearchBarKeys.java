/*
 * String keys for two recommendation bars and one history bar, held in a class that cannot be
 * instantiated.
 */
package com.sk.weichat.ui.search;

public class SearchBarKeys {
    public static final String RECOMMEND_BAR_1 = "recommend_bar1";
    public static final String RECOMMEND_BAR_2 = "recommend_bar2";
    public static final String HISTORY_BAR = "history_bar1";

    private SearchBarKeys() {
    }
}
