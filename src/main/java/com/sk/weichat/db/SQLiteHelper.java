/*
 * Opens the single local database file and creates its four tables on first open: contacts, chat
 * messages, room members and zan rows. getInstance hands out one shared helper, and the DAOs reach
 * the database through it on each call. Rows are scoped by owner or room in their keys.
 */
package com.sk.weichat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sk.weichat.MyApplication;

/**
 * The app's local database.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Shared across all callers. It is replaced only when the application context changes, as
     * checked in getInstance.
     */
    private static SQLiteHelper instance;
    private final Context appContext;

    private SQLiteHelper(Context context) {
        // Version 1, with an empty onUpgrade. Raising this number runs onUpgrade, which changes
        // nothing, so existing databases would keep their old tables.
        super(context, "weichat.db", null, 1);
        appContext = context;
    }

    public static synchronized SQLiteHelper getInstance(Context context) {
        // Made again for a new application, which happens only in tests.
        if (instance == null || instance.appContext != MyApplication.getContext()) {
            // The context argument is not used. The helper is built on MyApplication.getContext(),
            // the same object the check above compares against.
            instance = new SQLiteHelper(MyApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (ownerId, userId) keeps one row per contact per owner. FriendDao.saveFriend
        // depends on it for its CONFLICT_REPLACE.
        db.execSQL("CREATE TABLE friend (ownerId TEXT NOT NULL, userId TEXT NOT NULL, nickName TEXT,"
                + " remarkName TEXT, roomId TEXT, roomFlag INTEGER DEFAULT 0, status INTEGER DEFAULT 0,"
                + " groupStatus INTEGER DEFAULT 0, unReadNum INTEGER DEFAULT 0, isDevice INTEGER DEFAULT 0,"
                + " deptname TEXT, workId TEXT, position TEXT, roomCreateUserId TEXT, PRIMARY KEY (ownerId, userId))");
        // The key (ownerId, friendId, packetId) lets the same packetId exist in two chats. Saving
        // it twice in one chat hits the key, and ChatMessageDao ignores that second insert.
        db.execSQL("CREATE TABLE chat_message (ownerId TEXT NOT NULL, friendId TEXT NOT NULL,"
                + " packetId TEXT NOT NULL, type INTEGER DEFAULT 0, content TEXT, objectId TEXT,"
                + " filePath TEXT, fileSize INTEGER DEFAULT 0, timeLen INTEGER DEFAULT 0, fromId TEXT,"
                + " toId TEXT, fromUserId TEXT, toUserId TEXT, fromUserName TEXT, location_x TEXT,"
                + " location_y TEXT, messageState INTEGER DEFAULT 0, readPersons INTEGER DEFAULT 0,"
                + " uploadSchedule INTEGER DEFAULT 0, timeSend INTEGER DEFAULT 0,"
                + " isReadDel INTEGER DEFAULT 0, download INTEGER DEFAULT 0, upload INTEGER DEFAULT 0,"
                + " sendRead INTEGER DEFAULT 0, PRIMARY KEY (ownerId, friendId, packetId))");
        db.execSQL("CREATE TABLE room_member (roomId TEXT NOT NULL, userId TEXT NOT NULL,"
                + " userName TEXT, cardName TEXT, role INTEGER DEFAULT 0, createTime INTEGER DEFAULT 0,"
                + " PRIMARY KEY (roomId, userId))");
        // zan has no primary key, so identical rows can be stored more than once.
        db.execSQL("CREATE TABLE zan (ownerId TEXT NOT NULL, fromUserId TEXT NOT NULL,"
                + " time INTEGER DEFAULT 0, isRead INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
