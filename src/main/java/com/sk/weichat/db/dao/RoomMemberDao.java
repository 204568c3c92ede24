/*
 * Keeps group-room members in the local SQLite table room_member through one shared instance.
 * saveMember writes or replaces one member's row. getRoomMembers reads a room's rows back as
 * RoomMember objects in rowid order. deleteByRoomId drops all of a room's rows. Each call gets its
 * database through db(), so nothing is held open between calls.
 */
package com.sk.weichat.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of group rooms in the local database, per room, in the order they were saved.
 */
public class RoomMemberDao {
    private static RoomMemberDao instance;

    /**
     * Created lazily on the first call, and synchronized so that two threads cannot each build an
     * instance.
     */
    public static synchronized RoomMemberDao getInstance() {
        if (instance == null) {
            instance = new RoomMemberDao();
        }
        return instance;
    }

    /**
     * Asks the shared SQLiteHelper for its writable database on every call, using the application
     * context.
     */
    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance(MyApplication.getContext()).getWritableDatabase();
    }

    public void deleteByRoomId(String roomId) {
        db().delete("room_member", "roomId = ?", new String[]{roomId});
    }

    /**
     * Adds the member to the room, or replaces the row the member already has there.
     */
    public void saveMember(String roomId, RoomMember member) {
        ContentValues values = new ContentValues();
        values.put("roomId", roomId);
        values.put("userId", member.getUserId());
        values.put("userName", member.getUserName());
        values.put("cardName", member.getCardName());
        values.put("role", member.getRole());
        values.put("createTime", member.getCreateTime());
        // With CONFLICT_REPLACE, SQLite deletes the conflicting row and inserts a new one. A
        // member saved again therefore gets a new rowid and moves to the end of the order that
        // getRoomMembers returns.
        db().insertWithOnConflict("room_member", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<RoomMember> getRoomMembers(String roomId) {
        List<RoomMember> members = new ArrayList<>();
        // Ordering by rowid gives save order. Try-with-resources closes the cursor, and a room
        // with no rows yields an empty list.
        try (Cursor cursor = db().query("room_member", null, "roomId = ?", new String[]{roomId},
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                RoomMember member = new RoomMember();
                member.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
                member.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                member.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                member.setCardName(cursor.getString(cursor.getColumnIndex("cardName")));
                member.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                member.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
                members.add(member);
            }
        }
        return members;
    }
}
