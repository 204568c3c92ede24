/*
 * Clickable span for a user's nickname inside styled text. Tapping it opens BasicInfoActivity for
 * the stored user id. It draws in the given colour, or in link_nick_name_color when the colour is
 * -1, and never underlined. appendUserLink adds a nickname to a SpannableStringBuilder and covers
 * exactly those characters with such a span.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sk.weichat.R;
import com.sk.weichat.ui.other.BasicInfoActivity;

public class UserNameClickSpan extends ClickableSpan {
    private Context context;
    private String userId;
    private String name;

    // -1 表示使用默认颜色
    int color = -1;

    public UserNameClickSpan(int color, Context context, String userId, String name) {
        // -1 marks "use the default", so an int colour of -1 (opaque white, 0xFFFFFFFF) cannot be
        // chosen and falls back to the resource colour.
        if (color != -1) {
            this.color = color;
        }
        this.context = context;
        this.userId = userId;
        this.name = name;
    }

    public UserNameClickSpan(Context context, String userId, String name) {
        this(-1, context, userId, name);
    }

    @Override
    public void onClick(View view) {
        BasicInfoActivity.start(context, userId);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        if (color == -1) {
            drawState.setColor(context.getResources().getColor(R.color.link_nick_name_color));
        } else {
            drawState.setColor(color);
        }
        // 设置是否有下划线，true表示有下划线
        drawState.setUnderlineText(false);
    }

    // 添加一个链接的成员
    public static void appendUserLink(Context context, SpannableStringBuilder ssb, String nickname, String userId) {
        // A null nickname appends nothing and adds no span.
        if (nickname == null) {
            return;
        }
        ssb.append(nickname);
        // The span covers just the appended characters: with "Hi " already in ssb and nickname
        // "Ann", endIndex is 6 and startIndex 3.
        int endIndex = ssb.length();
        int startIndex = endIndex - nickname.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the name out of the
        // link.
        ssb.setSpan(new UserNameClickSpan(context, userId, nickname), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
