/*
 * Reads likes from the local zan table for one owner through a lazily created shared instance.
 * getZans lists them, and getUnreadCount counts those with isRead = 0; neither method writes to
 * the table.
 */
package com.sk.weichat.db.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.MyZan;
import com.sk.weichat.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Likes (zan) the user received on life-circle posts, in the local database, each marked read
 * or unread.
 */
public class ZanManager {
    private static ZanManager instance;

    public static synchronized ZanManager getInstance() {
        if (instance == null) {
            instance = new ZanManager();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance(MyApplication.getContext()).getWritableDatabase();
    }

    /**
     * The user's likes, oldest first (the newest is the last).
     */
    public List<MyZan> getZans(String ownerId) {
        List<MyZan> zans = new ArrayList<>();
        // "time, rowid" breaks ties in time by insertion order. Only fromUserId is read into each
        // MyZan.
        try (Cursor cursor = db().query("zan", null, "ownerId = ?", new String[]{ownerId},
                null, null, "time, rowid")) {
            while (cursor.moveToNext()) {
                MyZan zan = new MyZan();
                zan.setFromUserId(cursor.getString(cursor.getColumnIndex("fromUserId")));
                zans.add(zan);
            }
        }
        return zans;
    }

    public int getUnreadCount(String ownerId) {
        // queryNumEntries returns the row count as a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(db(), "zan", "ownerId = ? AND isRead = 0",
                new String[]{ownerId});
    }
}
