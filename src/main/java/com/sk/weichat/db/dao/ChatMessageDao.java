/*
 * Converts ChatMessage objects to rows of the chat_message table and back. Every write and read is
 * scoped by ownerId and friendId, so one device can hold the chats of several accounts.
 * saveMessage inserts a row, two update methods each change a single column of one row, and
 * findMessage and getMessages share the private query. That query also derives mySend, which is
 * never stored. The DAO keeps no database field; each call fetches the database from SQLiteHelper.
 */
package com.sk.weichat.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner's chat messages in the local database, kept per chat peer (friendId) and keyed by
 * packetId. A message counts as sent by the owner when its fromUserId is the owner.
 */
public class ChatMessageDao {
    private static ChatMessageDao instance;

    /**
     * Built lazily on first use. The method is synchronized so that two threads cannot each create
     * their own instance.
     */
    public static synchronized ChatMessageDao getInstance() {
        if (instance == null) {
            instance = new ChatMessageDao();
        }
        return instance;
    }

    /**
     * Called on every access. SQLiteOpenHelper keeps the database it has opened, so repeated calls
     * reuse that handle instead of reopening the file.
     */
    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance(MyApplication.getContext()).getWritableDatabase();
    }

    /**
     * Stores the message in the owner's chat with friendId. A message whose packetId is already
     * stored there is left as it is.
     */
    public void saveMessage(String ownerId, String friendId, ChatMessage message) {
        // Only the stored columns are written. loadRemark and isMoreSelected stay in memory, and
        // mySend is recomputed from fromUserId whenever a row is read.
        ContentValues values = new ContentValues();
        values.put("ownerId", ownerId);
        values.put("friendId", friendId);
        values.put("packetId", message.getPacketId());
        values.put("type", message.getType());
        values.put("content", message.getContent());
        values.put("objectId", message.getObjectId());
        values.put("filePath", message.getFilePath());
        values.put("fileSize", message.getFileSize());
        values.put("timeLen", message.getTimeLen());
        values.put("fromId", message.getFromId());
        values.put("toId", message.getToId());
        values.put("fromUserId", message.getFromUserId());
        values.put("toUserId", message.getToUserId());
        values.put("fromUserName", message.getFromUserName());
        values.put("location_x", message.getLocation_x());
        values.put("location_y", message.getLocation_y());
        values.put("messageState", message.getMessageState());
        values.put("readPersons", message.getReadPersons());
        values.put("uploadSchedule", message.getUploadSchedule());
        values.put("timeSend", message.getTimeSend());
        values.put("isReadDel", message.getIsReadDel() ? 1 : 0);
        values.put("download", message.isDownload() ? 1 : 0);
        values.put("upload", message.isUpload() ? 1 : 0);
        values.put("sendRead", message.isSendRead() ? 1 : 0);
        // CONFLICT_IGNORE keeps the first copy. For example, saving a message again with
        // messageState 2 after it was stored with 0 changes nothing; the state has to be changed
        // through updateMessageState.
        db().insertWithOnConflict("chat_message", null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    public ChatMessage findMessage(String ownerId, String friendId, String packetId) {
        // A null limit returns every match, but the full key allows at most one row, so the list
        // holds one message or none.
        List<ChatMessage> messages = query(ownerId, "ownerId = ? AND friendId = ? AND packetId = ?",
                new String[]{ownerId, friendId, packetId}, null);
        return messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * At most count messages of the chat sent before beforeTime (same unit as timeSend), the
     * newest first.
     */
    public List<ChatMessage> getMessages(String ownerId, String friendId, long beforeTime, int count) {
        // beforeTime is exclusive. For example, with messages at timeSend 100, 200 and 300,
        // beforeTime 300 and count 2 return 200 then 100. The next call with beforeTime 100
        // returns nothing older.
        return query(ownerId, "ownerId = ? AND friendId = ? AND timeSend < ?",
                new String[]{ownerId, friendId, String.valueOf(beforeTime)}, String.valueOf(count));
    }

    /**
     * Marks the message as read (sendRead) or not.
     */
    public void updateMessageRead(String ownerId, String friendId, String packetId, boolean read) {
        ContentValues values = new ContentValues();
        values.put("sendRead", read ? 1 : 0);
        // Changes at most one row, matched by the full key. An unknown packetId updates nothing
        // and raises no error. The same holds for updateMessageState.
        db().update("chat_message", values, "ownerId = ? AND friendId = ? AND packetId = ?",
                new String[]{ownerId, friendId, packetId});
    }

    /**
     * Sets the message's state: 0 sending, 1 sent, 2 failed.
     */
    public void updateMessageState(String ownerId, String friendId, String packetId, int state) {
        ContentValues values = new ContentValues();
        values.put("messageState", state);
        db().update("chat_message", values, "ownerId = ? AND friendId = ? AND packetId = ?",
                new String[]{ownerId, friendId, packetId});
    }

    /**
     * ownerId is passed separately from args only to derive mySend. It must not be null, or the
     * equals call below throws.
     */
    private List<ChatMessage> query(String ownerId, String selection, String[] args, String limit) {
        List<ChatMessage> messages = new ArrayList<>();
        // A null column list selects every column. Each column is then read by name, so its
        // position in the table does not matter.
        try (Cursor cursor = db().query("chat_message", null, selection, args, null, null,
                "timeSend DESC, rowid DESC", limit)) {
            while (cursor.moveToNext()) {
                ChatMessage message = new ChatMessage();
                message.setPacketId(cursor.getString(cursor.getColumnIndex("packetId")));
                message.setType(cursor.getInt(cursor.getColumnIndex("type")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setObjectId(cursor.getString(cursor.getColumnIndex("objectId")));
                message.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                message.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
                message.setTimeLen(cursor.getInt(cursor.getColumnIndex("timeLen")));
                message.setFromId(cursor.getString(cursor.getColumnIndex("fromId")));
                message.setToId(cursor.getString(cursor.getColumnIndex("toId")));
                message.setFromUserId(cursor.getString(cursor.getColumnIndex("fromUserId")));
                message.setToUserId(cursor.getString(cursor.getColumnIndex("toUserId")));
                message.setFromUserName(cursor.getString(cursor.getColumnIndex("fromUserName")));
                message.setLocation_x(cursor.getString(cursor.getColumnIndex("location_x")));
                message.setLocation_y(cursor.getString(cursor.getColumnIndex("location_y")));
                message.setMessageState(cursor.getInt(cursor.getColumnIndex("messageState")));
                message.setReadPersons(cursor.getInt(cursor.getColumnIndex("readPersons")));
                message.setUploadSchedule(cursor.getInt(cursor.getColumnIndex("uploadSchedule")));
                message.setTimeSend(cursor.getLong(cursor.getColumnIndex("timeSend")));
                // Booleans are stored as 1/0. Any stored value other than 1 reads back as false.
                message.setIsReadDel(cursor.getInt(cursor.getColumnIndex("isReadDel")) == 1);
                message.setDownload(cursor.getInt(cursor.getColumnIndex("download")) == 1);
                message.setUpload(cursor.getInt(cursor.getColumnIndex("upload")) == 1);
                message.setSendRead(cursor.getInt(cursor.getColumnIndex("sendRead")) == 1);
                // For example, with owner "a", a row whose fromUserId is "a" reads with mySend
                // true, and a row from the peer reads false. A null fromUserId also gives false.
                message.setMySend(ownerId.equals(message.getFromUserId()));
                messages.add(message);
            }
        }
        return messages;
    }
}
