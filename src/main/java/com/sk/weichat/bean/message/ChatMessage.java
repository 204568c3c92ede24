package com.sk.weichat.bean.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * One chat message, stored per owner and chat peer by ChatMessageDao.
 */
public class ChatMessage {
    /**
     * Unique id of the message.
     */
    private String packetId;
    /**
     * Message type, as the holders and TalkHistoryActivity compare it: 1 text, 2 image, 3 voice,
     * 4 location, 5 gif, 6 video, 8 card, 9 file, 10 system, 28 red packet, 80/81 image-text,
     * 82/87 link, 84 shake, 85 chat history, 100-120 voice/video calls.
     */
    private int type;
    private String content;
    /**
     * Extra payload by type: a card's user id, a file name, a location's address, a link's JSON,
     * a chat history's title.
     */
    private String objectId;
    /**
     * Local file, where one exists.
     */
    private String filePath;
    private int fileSize;
    /**
     * Voice/video length; for a file message, the file-type code.
     */
    private int timeLen;
    private String fromId;
    private String toId;
    private String fromUserId;
    private String toUserId;
    private String fromUserName;
    /**
     * Latitude, as text.
     */
    private String location_x;
    /**
     * Longitude, as text.
     */
    private String location_y;
    /**
     * 0 sending, 1 sent/received, 2 failed.
     */
    private int messageState;
    /**
     * How many room members have read it.
     */
    private int readPersons;
    /**
     * Upload progress, 0-100.
     */
    private int uploadSchedule;
    private long timeSend;
    /**
     * Burn after reading.
     */
    private boolean isReadDel;
    /**
     * Media fetched (for a shake: animation played).
     */
    private boolean download;
    private boolean upload;
    /**
     * Read (for own messages: read by the peer).
     */
    private boolean sendRead;
    private boolean mySend;
    /**
     * The sender's remark name was looked up (in memory only).
     */
    private boolean loadRemark;
    /**
     * Ticked in the multi-select mode of the chat list (in memory only).
     */
    public boolean isMoreSelected;

    public ChatMessage() {
    }

    /**
     * Reads a message from its JSON form, keyed by the property names of this class (as
     * fastjson writes it); absent keys leave the defaults.
     */
    public ChatMessage(String json) {
        JSONObject object = JSON.parseObject(json);
        packetId = object.getString("packetId");
        type = object.getIntValue("type");
        content = object.getString("content");
        objectId = object.getString("objectId");
        filePath = object.getString("filePath");
        fileSize = object.getIntValue("fileSize");
        timeLen = object.getIntValue("timeLen");
        fromId = object.getString("fromId");
        toId = object.getString("toId");
        fromUserId = object.getString("fromUserId");
        toUserId = object.getString("toUserId");
        fromUserName = object.getString("fromUserName");
        location_x = object.getString("location_x");
        location_y = object.getString("location_y");
        messageState = object.getIntValue("messageState");
        readPersons = object.getIntValue("readPersons");
        uploadSchedule = object.getIntValue("uploadSchedule");
        timeSend = object.getLongValue("timeSend");
        isReadDel = object.getBooleanValue("isReadDel");
        download = object.getBooleanValue("download");
        upload = object.getBooleanValue("upload");
        sendRead = object.getBooleanValue("sendRead");
        mySend = object.getBooleanValue("mySend");
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public int getReadPersons() {
        return readPersons;
    }

    public void setReadPersons(int readPersons) {
        this.readPersons = readPersons;
    }

    public int getUploadSchedule() {
        return uploadSchedule;
    }

    public void setUploadSchedule(int uploadSchedule) {
        this.uploadSchedule = uploadSchedule;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }

    public boolean getIsReadDel() {
        return isReadDel;
    }

    public void setIsReadDel(boolean isReadDel) {
        this.isReadDel = isReadDel;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isSendRead() {
        return sendRead;
    }

    public void setSendRead(boolean sendRead) {
        this.sendRead = sendRead;
    }

    public boolean isMySend() {
        return mySend;
    }

    public void setMySend(boolean mySend) {
        this.mySend = mySend;
    }

    public boolean isLoadRemark() {
        return loadRemark;
    }

    public void setLoadRemark(boolean loadRemark) {
        this.loadRemark = loadRemark;
    }
}
