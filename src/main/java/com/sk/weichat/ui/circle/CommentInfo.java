/*
 * Immutable bundle grouping a circle id, its Comment, a list position and a reply name, all set
 * once by the constructor.
 */
package com.sk.weichat.ui.circle;

import com.sk.weichat.bean.circle.Comment;

public class CommentInfo {
    public final String circleId;
    public final Comment comment;
    public final int position;
    public final String replyName;

    public CommentInfo(String circleId, Comment comment, int position, String replyName) {
        this.circleId = circleId;
        this.comment = comment;
        this.position = position;
        this.replyName = replyName;
    }
}
