/*
 * Shows either a location message or a link message in one card. Type 4 uses objectId as the
 * address, content as the map snapshot and location_x and location_y as coordinates. Any other
 * type treats content as a JSON link. bindMessage stores the coordinates or link, and
 * onContentClick reads them back to open MapActivity or WebViewActivity.
 */
package com.sk.weichat.view.chatHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.LangUtil;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.map.MapHelper;
import com.sk.weichat.ui.map.MapActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.view.RoundView;

import org.json.JSONObject;

class ChatLocationHolder extends BaseChatHolder {
    TextView addressView;
    RoundView mapImageView;
    /**
     * Latitude and longitude are filled only for type 4 messages and are read by the click
     * handler.
     */
    double latitude;
    double longitude;
    /**
     * Set only by parseLinkMessage; a type 4 bind leaves it unchanged, which is harmless because
     * clicks on type 4 never read it.
     */
    String linkUrl;

    @Override
    public void bindViews(View root) {
        addressView = root.findViewById(R.id.chat_address_tv);
        mapImageView = root.findViewById(R.id.chat_address_image);
        warpView = root.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        if (message.getType() == 4) {
            addressView.setText(message.getObjectId());
            // The radius array holds eight values, with the first four set to 16 and the last four
            // set to 0.
            mapImageView.setRadius(new float[]{16, 16, 16, 16, 0, 0, 0, 0});
            AvatarLoader.getInstance().loadImage(message.getContent(), mapImageView);

            // Double.valueOf throws when either coordinate string is not numeric, and nothing here
            // catches it.
            MapHelper.LatLng result = new MapHelper.LatLng(Double.valueOf(message.getLocation_x()), Double.valueOf(message.getLocation_y()));
            latitude = result.getLatitude();
            longitude = result.getLongitude();
        } else {
            parseLinkMessage(message.getContent());
        }
    }

    /**
     * org.json's getString throws when a key is missing, so title, url and img are all required.
     * On any failure the exception is printed and the text, image and link are cleared.
     */
    private void parseLinkMessage(String content) {
        try {
            JSONObject json = new JSONObject(content);
            String title = json.getString("title");
            linkUrl = json.getString("url");
            String img = json.getString("img");
            // For example, title "News" shows as "[<localized link label>] News".
            addressView.setText("[" + LangUtil.getString("JXLink") + "] " + title);
            AvatarLoader.getInstance().loadImage(img, mapImageView);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing linkUrl stops a tap from opening a stale address left from an earlier bind.
            linkUrl = null;
            addressView.setText("");
            mapImageView.setImageDrawable(null);
        }
    }

    @Override
    protected void onContentClick(View view) {
        markAsRead(message);
        unreadView.setVisibility(View.GONE);
        // This must use the same type test as bindMessage. Type 4 opens the map with the
        // coordinates saved at bind time; anything else opens linkUrl, if its content held one.
        if (message.getType() == 4) {
            Intent intent = new Intent(context, MapActivity.class);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("address", message.getObjectId());
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(linkUrl)) {
            Log.e("UUUUUUUUUUUUUUUWR6", "=================");
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", linkUrl);
            intent.putExtra("isChat", true);
            intent.putExtra("fromUserId", chatObjectId);
            intent.putExtra("messageId", message.getPacketId());
            context.startActivity(intent);
        }
    }

    @Override
    public boolean hasUnreadIndicator() {
        return true;
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        return isMine ? R.layout.chat_from_item_location : R.layout.chat_to_item_location;
    }
}
