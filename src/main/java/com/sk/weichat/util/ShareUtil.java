package com.sk.weichat.util;

import com.alibaba.fastjson.JSONObject;

public class ShareUtil {

    /**
     * The content of a link message: a JSON object with the page's title, its address, a picture
     * (none known here, so empty) and the sender's remark.
     */
    public static String buildLinkContent(String title, String url, String remark) {
        JSONObject json = new JSONObject();
        json.put("title", title);
        json.put("url", url);
        json.put("img", "");
        json.put("remark", remark);
        return json.toJSONString();
    }
}
