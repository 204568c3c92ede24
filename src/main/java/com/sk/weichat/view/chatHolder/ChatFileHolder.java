/*
 * Shows a file message as a card with a type icon, a file name and, for the sender's own
 * unfinished uploads, a progress bar. bindMessage works out the file type once and caches it in
 * the message's timeLen field; setFileTypeIcon writes that code, and onContentClick passes it on
 * as the file type. The display name is cached in objectId the same way. Tapping the card marks
 * the message read and opens MucFileDetails with a MucFileBean built from the message.
 */
package com.sk.weichat.view.chatHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.mucfile.MucFileDetails;
import com.sk.weichat.ui.mucfile.MucFileUtils;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;
import com.sk.weichat.util.AudioFileUtils;
import com.sk.weichat.view.FileProgressPar;

class ChatFileHolder extends BaseChatHolder {
    String fileUrl;

    ImageView iconView;
    TextView nameView;
    FileProgressPar progressView;

    @Override
    public void bindViews(View root) {
        // The title text is fixed to the generic file label because this card layout is shared
        // with other card kinds.
        iconView = root.findViewById(R.id.iv_card_head);
        nameView = root.findViewById(R.id.person_name);
        TextView titleView = root.findViewById(R.id.person_title);
        progressView = root.findViewById(R.id.chat_card_light);
        titleView.setText(getString2(R.string.chat_file));
        warpView = root.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        // A local copy is preferred when it exists on disk; otherwise content, the remote address,
        // is used for both the icon and the name.
        String path;// 文件地址
        if (AudioFileUtils.exists(message.getFilePath())) {
            path = message.getFilePath();
        } else {
            path = message.getContent();
        }
        // timeLen holds a cached type code here: 1 is an image and 2 to 11 are the codes set in
        // setFileTypeIcon. Zero or less means not yet classified.
        if (message.getTimeLen() > 0) {
            // 已记录文件类型
            if (message.getTimeLen() == 1) {
                // 图片
                Glide.with(context).load(path).override(100, 100).into(iconView);
            } else {
                // 按文件类型显示图标
                MucFileUtils.setFileIcon(message.getTimeLen(), iconView);
            }
        } else {
            // 显示文件格式
            int index = path.lastIndexOf(".");
            // A path with no dot leaves the icon as it is and timeLen unset, so classification is
            // tried again on every bind.
            if (index != -1) {
                // For example, "/a/Report.PDF" gives "pdf", which setFileTypeIcon maps to code 10.
                String ext = path.substring(index + 1).toLowerCase();
                if (ext.equals("png") || ext.equals("jpg") || ext.equals("gif")) {
                    Glide.with(context).load(path).override(100, 100).into(iconView);
                    // Caching 1 here sends later binds through the image branch without parsing
                    // the extension again.
                    message.setTimeLen(1); // 标记为图片
                } else {
                    setFileTypeIcon(ext, iconView, message);
                }
            }
        }

        // objectId is shown as the file name. When it is empty, the name taken from path is shown and stored
        // there, so later binds take the first branch.
        if (!TextUtils.isEmpty(message.getObjectId())) {
            nameView.setText(message.getObjectId());
        } else {
            // The text after the last '/' is taken, or the whole path when there is none, and it
            // is lowercased, so "/x/Notes.TXT" is shown as "notes.txt".
            String ext = path.substring(path.lastIndexOf("/") + 1).toLowerCase();
            Logger.log("=================message.getFilePath()=====" + message.getFilePath());
            nameView.setText(ext);
            message.setObjectId(ext);
        }

        // Progress is shown only for the sender's own message that is below 100 percent and not
        // flagged as uploaded; other messages hide it.
        boolean isNeedUpLoad = isMine && message.getUploadSchedule() != 100 && !message.isUpload();
        progressView.setShowProgress(isNeedUpLoad);
        progressView.setProgress(message.getUploadSchedule());
        // The inherited progress spinner is always hidden because the card shows its own progress.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onContentClick(View view) {
        markAsRead(message);
        unreadView.setVisibility(View.GONE);

        MucFileBean bean = new MucFileBean();
        String url = message.getContent();
        String filePath = message.getFilePath();
        // Without a local path, the name is taken from the remote address instead.
        if (TextUtils.isEmpty(filePath)) {
            filePath = url;
        }
        int fileSize = message.getFileSize();
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1).toLowerCase();
        Logger.log("========================FileName" + fileName);
        bean.setNickname(fileName);
        bean.setUrl(url);
        bean.setName(fileName);
        bean.setSize(fileSize);
        bean.setState(0);
        // The type code is the one cached in timeLen during bind, or 0 or less if the extension
        // could not be read.
        bean.setType(message.getTimeLen());

        Intent intent = new Intent(context, MucFileDetails.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * Maps a lowercased extension to an icon and stores its type code in timeLen. Codes are 2
     * audio, 3 video, 4 slides, 5 sheets, 6 documents, 7 archives, 8 text, 9 unknown, 10 pdf and
     * 11 apk; any unlisted extension falls to code 9.
     */
    private void setFileTypeIcon(String ext, ImageView img, ChatMessage chatMessage) {
        if (ext.equals("mp3")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_y);
            chatMessage.setTimeLen(2);
        } else if (ext.equals("mp4") || ext.equals("avi")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_v);
            chatMessage.setTimeLen(3);
        } else if (ext.equals("xls") || ext.equals("xlsx")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_x);
            chatMessage.setTimeLen(5);
        } else if (ext.equals("doc") || ext.equals("docx")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_w);
            chatMessage.setTimeLen(6);
        } else if (ext.equals("ppt") || ext.equals("pptx")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_p);
            chatMessage.setTimeLen(4);
        } else if (ext.equals("pdf")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_f);
            chatMessage.setTimeLen(10);
        } else if (ext.equals("apk")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_a);
            chatMessage.setTimeLen(11);
        } else if (ext.equals("txt")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_t);
            chatMessage.setTimeLen(8);
        } else if (ext.equals("rar") || ext.equals("zip")) {
            img.setImageResource(R.drawable.ic_muc_flie_type_z);
            chatMessage.setTimeLen(7);
        } else {
            img.setImageResource(R.drawable.ic_muc_flie_type_what);
            chatMessage.setTimeLen(9);
        }
    }

    @Override
    public boolean hasUnreadIndicator() {
        return true;
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        // The sender's own messages use the "from" layout and received ones use the "to" layout.
        return isMine ? R.layout.chat_from_item_card : R.layout.chat_to_item_card;
    }
}
