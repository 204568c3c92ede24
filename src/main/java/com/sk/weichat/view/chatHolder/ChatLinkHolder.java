/*
 * Shows a shared-link card whose title, subtitle, app name, app icon, preview image and target
 * address all come from a JSON object stored in the message's objectId. bindMessage saves the
 * address in linkUrl, and onContentClick later opens it in WebViewActivity with the chat and
 * message ids. The timestamp is suppressed for this card.
 */
package com.sk.weichat.view.chatHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.tool.WebViewActivity;

class ChatLinkHolder extends BaseChatHolder {
    TextView titleView;
    TextView subTitleView;
    ImageView imageView;
    ImageView appIconView;
    TextView appNameView;

    /**
     * Set on every bind and read on click, so a tap opens the link of the message bound last.
     */
    String linkUrl;

    @Override
    public void bindViews(View root) {
        titleView = root.findViewById(R.id.link_title_tv);
        imageView = root.findViewById(R.id.link_iv);
        appIconView = root.findViewById(R.id.link_app_icon_iv);
        subTitleView = root.findViewById(R.id.link_text_tv);
        appNameView = root.findViewById(R.id.link_app_name_tv);
        warpView = root.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        // fastjson returns null for absent keys, so a missing field shows as empty text rather
        // than failing.
        JSONObject json = JSONObject.parseObject(message.getObjectId());
        String name = json.getString("appName");
        String appIcon = json.getString("appIcon");
        String title = json.getString("title");
        String subTitle = json.getString("subTitle");

        linkUrl = json.getString("url");
        String img = json.getString("imageUrl");

        appNameView.setText(name);
        AvatarLoader.getInstance().displayImage(appIcon, appIconView);
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // The preview prefers imageUrl, then falls back to the app icon, then to the built-in
        // browser drawable when both are empty.
        if (TextUtils.isEmpty(appIcon) && TextUtils.isEmpty(img)) {
            imageView.setImageResource(R.drawable.browser);
        } else {
            if (TextUtils.isEmpty(img)) {
                AvatarLoader.getInstance().displayImage(appIcon, imageView);
            } else {
                AvatarLoader.getInstance().displayImage(img, imageView);
            }
        }
    }

    @Override
    protected void onContentClick(View view) {
        Log.e("UUUUUUUUUUUUUUUWR5", "=================");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", linkUrl);
        intent.putExtra("isChat", true);
        // chatObjectId and the packet id let the web page tie itself back to this conversation and
        // message.
        intent.putExtra("fromUserId", chatObjectId);
        intent.putExtra("messageId", message.getPacketId());
        context.startActivity(intent);
    }

    /**
     * Left empty so that no timestamp is drawn above link cards.
     */
    @Override
    public void setTime(String timeStr) {
        // 不显示时间
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        return isMine ? R.layout.chat_from_item_link : R.layout.chat_to_item_link;
    }
}
