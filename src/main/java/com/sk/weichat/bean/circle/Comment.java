package com.sk.weichat.bean.circle;

/**
 * A comment on a life-circle post, carried by ui.circle.CommentInfo.
 */
public class Comment {
}
