/*
 * Stores and reads the owner's rows of the friend table. Writes come in two forms: saveFriends
 * replaces the owner's whole list in one transaction, and saveFriend replaces a single row; both
 * build the row through valuesOf. Reads go through the private query, with a filter on roomFlag
 * and isDevice that picks friends, rooms, devices or a mix, always sorted by nickName. Unread
 * counts live on each row and are changed in SQL, and getUnreadTotal sums them over all of the
 * owner's rows.
 */
package com.sk.weichat.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's contacts in the local database: friends, group rooms (roomFlag 1) and the
 * user's own devices (isDevice 1), each row kept per owner.
 */
public class FriendDao {
    private static FriendDao instance;

    /**
     * Built lazily on first use. The method is synchronized so that concurrent first calls share
     * one instance.
     */
    public static synchronized FriendDao getInstance() {
        if (instance == null) {
            instance = new FriendDao();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance(MyApplication.getContext()).getWritableDatabase();
    }

    /**
     * Replaces the owner's contacts with the given ones.
     */
    public void saveFriends(String ownerId, List<Friend> friends) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction. If anything in the loop throws,
            // endTransaction runs without setTransactionSuccessful, the whole change rolls back,
            // and the old contacts stay. An empty list simply clears the owner's contacts.
            db.delete("friend", "ownerId = ?", new String[]{ownerId});
            for (Friend friend : friends) {
                // This is a plain insert. If the list holds the same userId twice, the first row
                // stays; Android's insert reports the key clash by returning -1 rather than
                // throwing.
                db.insert("friend", null, valuesOf(ownerId, friend));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds one contact of the owner, or replaces the stored one with the same userId.
     */
    public void saveFriend(String ownerId, Friend friend) {
        // REPLACE deletes the old row and inserts a new one. Columns that valuesOf does not write,
        // such as roomCreateUserId, therefore return to null.
        db().insertWithOnConflict("friend", null, valuesOf(ownerId, friend), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Builds the row from the Friend's fields. roomCreateUserId is set only through
     * updateRoomFriend.
     */
    private ContentValues valuesOf(String ownerId, Friend friend) {
        ContentValues values = new ContentValues();
        values.put("ownerId", ownerId);
        values.put("userId", friend.getUserId());
        values.put("nickName", friend.getNickName());
        values.put("remarkName", friend.getRemarkName());
        values.put("roomId", friend.getRoomId());
        values.put("roomFlag", friend.getRoomFlag());
        values.put("status", friend.getStatus());
        values.put("groupStatus", friend.getGroupStatus());
        values.put("unReadNum", friend.getUnReadNum());
        values.put("isDevice", friend.getIsDevice());
        values.put("deptname", friend.getDeptname());
        values.put("workId", friend.getWorkId());
        values.put("position", friend.getPosition());
        return values;
    }

    /**
     * Friends, without rooms and devices.
     */
    public List<Friend> getFriends(String ownerId) {
        return query("ownerId = ? AND roomFlag = 0 AND isDevice = 0", ownerId);
    }

    public List<Friend> getGroups(String ownerId) {
        // Rooms only, whatever value isDevice holds for them.
        return query("ownerId = ? AND roomFlag = 1", ownerId);
    }

    /**
     * Friends and rooms, without devices.
     */
    public List<Friend> getAllFriends(String ownerId) {
        return query("ownerId = ? AND isDevice = 0", ownerId);
    }

    public List<Friend> getDevices(String ownerId) {
        return query("ownerId = ? AND isDevice = 1", ownerId);
    }

    public Friend getFriend(String ownerId, String userId) {
        // The key (ownerId, userId) allows one row, so the result is that row or null.
        List<Friend> friends = query("ownerId = ? AND userId = ?", ownerId, userId);
        return friends.isEmpty() ? null : friends.get(0);
    }

    /**
     * Records who created the room that the owner's room contact stands for.
     */
    public void updateRoomFriend(String ownerId, String roomUserId, String createUserId) {
        ContentValues values = new ContentValues();
        values.put("roomCreateUserId", createUserId);
        // Matches the room contact's own row by userId. A missing row updates nothing, and a later
        // saveFriend or saveFriends for that room clears the value again.
        db().update("friend", values, "ownerId = ? AND userId = ?", new String[]{ownerId, roomUserId});
    }

    /**
     * Adds one to the unread number of the owner's chat with userId (a friend or a room).
     */
    public void addUnread(String ownerId, String userId) {
        // The increment runs inside the database as a single statement, so two quick calls both
        // count. If no row exists for the pair, nothing is recorded.
        db().execSQL("UPDATE friend SET unReadNum = unReadNum + 1 WHERE ownerId = ? AND userId = ?",
                new Object[]{ownerId, userId});
    }

    /**
     * Sets the unread number of the owner's chat with userId back to 0; tells whether it was above 0.
     */
    public boolean clearUnread(String ownerId, String userId) {
        ContentValues values = new ContentValues();
        values.put("unReadNum", 0);
        // The unReadNum > 0 condition makes the updated-row count the answer. For example, 3
        // unread updates 1 row and returns true, while 0 unread matches no row and returns false.
        return db().update("friend", values, "ownerId = ? AND userId = ? AND unReadNum > 0",
                new String[]{ownerId, userId}) > 0;
    }

    /**
     * The total of the unread numbers of the owner's chats.
     */
    public int getUnreadTotal(String ownerId) {
        // Sums over every row of the owner, so rooms and devices are included along with friends.
        try (Cursor cursor = db().rawQuery("SELECT SUM(unReadNum) FROM friend WHERE ownerId = ?", new String[]{ownerId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private List<Friend> query(String selection, String... args) {
        List<Friend> friends = new ArrayList<>();
        // Sorted by nickName with SQLite's default text order, which compares bytes. Uppercase
        // therefore sorts before lowercase, and a null nickName comes first.
        try (Cursor cursor = db().query("friend", null, selection, args, null, null, "nickName")) {
            while (cursor.moveToNext()) {
                Friend friend = new Friend();
                friend.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                friend.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                friend.setRemarkName(cursor.getString(cursor.getColumnIndex("remarkName")));
                friend.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
                friend.setRoomFlag(cursor.getInt(cursor.getColumnIndex("roomFlag")));
                friend.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                friend.setGroupStatus(cursor.getInt(cursor.getColumnIndex("groupStatus")));
                friend.setUnReadNum(cursor.getInt(cursor.getColumnIndex("unReadNum")));
                friend.setIsDevice(cursor.getInt(cursor.getColumnIndex("isDevice")));
                friend.setDeptname(cursor.getString(cursor.getColumnIndex("deptname")));
                friend.setWorkId(cursor.getString(cursor.getColumnIndex("workId")));
                friend.setPosition(cursor.getString(cursor.getColumnIndex("position")));
                friends.add(friend);
            }
        }
        return friends;
    }
}
