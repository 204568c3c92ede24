/*
 * Shows a built-in animated GIF sticker whose resource id is looked up from the message content.
 * Content that does not resolve clears the image, and taps are ignored.
 */
package com.sk.weichat.view.chatHolder;

import android.view.View;
import android.widget.RelativeLayout;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.util.DisplayUtil;
import com.sk.weichat.util.TextParser;

import pl.droidsonroids.gif.GifImageView;

class ChatGifHolder extends BaseChatHolder {
    GifImageView gifView;

    @Override
    public void bindViews(View root) {
        gifView = root.findViewById(R.id.chat_gif_view);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        // -1 means the content did not match a known sticker.
        int id = TextParser.GifParser.getGifResId(message.getContent());
        if (id != -1) {
            // 20 dp converted to pixels is set as the left and right margins on the view's
            // existing RelativeLayout params.
            int margin = DisplayUtil.dip2px(context, 20.0F);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
            lp.setMargins(margin, 0, margin, 0);
            gifView.setImageResource(id);
        } else {
            // Clearing the image keeps a recycled row from showing the previous message's sticker.
            gifView.setImageBitmap(null);
        }
    }

    @Override
    protected void onContentClick(View view) {
        // 不处理点击事件
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        return isMine ? R.layout.chat_from_item_gif : R.layout.chat_to_item_gif;
    }
}
