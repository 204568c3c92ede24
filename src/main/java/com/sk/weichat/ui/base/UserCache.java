package com.sk.weichat.ui.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.User;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.xmpp.XmppState;

/**
 * The session: the signed-in user, the access token and the server addresses. One instance,
 * kept in memory and in the prefs "session"; screens reach it as coreManager (or userCache),
 * other code through the static getters.
 */
public class UserCache {
    private static final String PREFS = "session";
    private static UserCache instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private final Config config = new Config();
    private User self;
    private SelfStatus selfStatus;

    private UserCache(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String user = prefs.getString("user", null);
        if (user != null) {
            self = JSON.parseObject(user, User.class);
            selfStatus = new SelfStatus(prefs.getString("accessToken", null));
        }
    }

    public static synchronized UserCache getInstance(Context context) {
        // Made again for a new application, which happens only in tests.
        if (instance == null || instance.appContext != MyApplication.getContext()) {
            instance = new UserCache(MyApplication.getContext());
        }
        return instance;
    }

    public static User getUser(Context context) {
        return getInstance(context).getSelf();
    }

    public static SelfStatus getSession(Context context) {
        return getInstance(context).getSelfStatus();
    }

    public static Config getConfig(Context context) {
        return getInstance(context).getConfig();
    }

    public User getSelf() {
        return self;
    }

    public SelfStatus getSelfStatus() {
        return selfStatus;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * True while the chat connection is online.
     */
    public boolean isServiceReady() {
        return XmppState.state == XmppState.ONLINE;
    }

    public boolean isLoggedIn() {
        return self != null;
    }

    public void signIn(User user, String accessToken) {
        self = user;
        selfStatus = new SelfStatus(accessToken);
        prefs.edit().putString("user", JSON.toJSONString(user)).putString("accessToken", accessToken).apply();
    }

    /**
     * Forgets the user and the token, here and in the prefs, so the next start asks for sign-in.
     */
    public void signOut() {
        self = null;
        selfStatus = null;
        prefs.edit().clear().apply();
    }

    public static class SelfStatus {
        public final String accessToken;

        SelfStatus(String accessToken) {
            this.accessToken = accessToken;
        }
    }

    /**
     * The addresses of the chat service and of the platform's user calls, on ApiUrls.serverUrl.
     */
    public static class Config {
        public final String loginUrl = ApiUrls.serverUrl + "chat/user/login";
        public final String friendListUrl = ApiUrls.serverUrl + "chat/friends/list";
        public final String roomListUrl = ApiUrls.serverUrl + "chat/room/list";
        public final String chatConnectUrl = ApiUrls.serverUrl + "chat/connect";
        public final String roomGetUrl = ApiUrls.serverUrl + "chat/room/get";
        /**
         * Sends a message (parameter message: its JSON) to a user or to a room's members.
         */
        public final String messageSendUrl = ApiUrls.serverUrl + "chat/message/send";
        /**
         * The messages the chat service holds for the user; each is handed out once.
         */
        public final String messagePullUrl = ApiUrls.serverUrl + "chat/message/pull";
        /**
         * Creates a room of the caller and the given members (contacts: SelectContactsActivity).
         */
        public final String roomAddUrl = ApiUrls.serverUrl + "chat/room/add";
        /**
         * One user's public data, by userId (contacts: BasicInfoActivity).
         */
        public final String userGetUrl = ApiUrls.serverUrl + "chat/user/get";
        /**
         * Users whose name or telephone holds the keyword (contacts: UserSearchActivity).
         */
        public final String userSearchUrl = ApiUrls.serverUrl + "chat/user/search";
        /**
         * Users who last signed in near the given point, nearest first (contacts:
         * NearPersonActivity).
         */
        public final String nearbyUserUrl = ApiUrls.serverUrl + "chat/user/nearby";
        public final String ROOM_ADD_NOTICE = ApiUrls.serverUrl + "chat/room/notice/add";
        public final String ROOM_DELETE_NOTICE = ApiUrls.serverUrl + "chat/room/notice/delete";
        public final String roomFileListUrl = ApiUrls.serverUrl + "chat/room/file/list";
        public final String roomFileAddUrl = ApiUrls.serverUrl + "chat/room/file/add";
        public final String uploadAvatarUrl = ApiUrls.serverUrl + "chat/user/avatar/upload";
        /**
         * A user's avatar is at this address followed by the user id.
         */
        public final String avatarUrl = ApiUrls.serverUrl + "chat/user/avatar/";
        public final String workInfoUrl = ApiUrls.serverUrl + "platform/user/workinfo";
        public final String workReportUrl = ApiUrls.serverUrl + "platform/user/workreport";
        public final String ipReportUrl = ApiUrls.serverUrl + "platform/user/ipreport";
        /**
         * Multipart upload of a notice attachment (field file); the reply's data is its address.
         */
        public final String noticeFileUploadUrl = ApiUrls.serverUrl + "platform/mobiledevice/noticemsg/uploadfile";
    }
}
