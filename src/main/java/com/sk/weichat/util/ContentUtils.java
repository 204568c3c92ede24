package com.sk.weichat.util;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;

/**
 * The text of chat messages for display.
 */
public class ContentUtils {

    /**
     * Turns the HTML entities a message's text is sent with back into their characters, e.g.
     * "a &lt; b" into "a < b"; line breaks are kept.
     */
    public static String parseContent(String content) {
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    /**
     * A message as one line of text: the text of a text message, a label such as "[图片]" for
     * the other kinds; other types show their content.
     */
    public static String getMessageText(ChatMessage message) {
        int labelId;
        switch (message.getType()) {
            case 2:
                labelId = R.string.content_label_image;
                break;
            case 3:
                labelId = R.string.content_label_voice;
                break;
            case 4:
                labelId = R.string.content_label_location;
                break;
            case 5:
                labelId = R.string.content_label_gif;
                break;
            case 6:
                labelId = R.string.content_label_video;
                break;
            case 8:
                labelId = R.string.content_label_card;
                break;
            case 9:
                labelId = R.string.content_label_file;
                break;
            case 82:
            case 87:
                labelId = R.string.content_label_link;
                break;
            default:
                return message.getContent();
        }
        return MyApplication.getContext().getString(labelId);
    }
}
