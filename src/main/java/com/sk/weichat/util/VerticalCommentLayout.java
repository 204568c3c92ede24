package com.sk.weichat.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sk.weichat.bean.SecondLevelBean;

/**
 * A vertical layout for comment rows, with the listener that hears a reply tap, a tap on a
 * comment and a tap on a commenter's header.
 */
public class VerticalCommentLayout extends LinearLayout {

    public interface CommentClickListener {
        void onCommentReply(View view, SecondLevelBean bean, int position);

        void onCommentItemClick(View view, SecondLevelBean bean, int position);

        void onHeaderClick(View view, int position);
    }

    public VerticalCommentLayout(Context context) {
        this(context, null);
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
