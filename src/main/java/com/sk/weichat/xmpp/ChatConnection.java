package com.sk.weichat.xmpp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.callback.ListCallback;
import com.network.http.okhttp.result.ArrayResult;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.ChatBroadcastHelper;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.util.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * The connection to the chat service: it signs the session's token in and keeps XmppState, sends
 * messages and fetches the ones the service holds for the user (every few seconds while the session
 * is online, whatever screen is shown). Messages travel as the JSON of ChatMessage.
 */
public class ChatConnection {
    private static final long PULL_INTERVAL = 5000;
    private static String pollingToken;

    public static void connect(final Context context) {
        UserCache session = UserCache.getInstance(context);
        final String token = session.getSelfStatus().accessToken;
        XmppState.state = XmppState.CONNECTING;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        HttpUtils.get().url(session.getConfig().chatConnectUrl).params(params).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                if (isCurrent(context, token)) {
                    XmppState.state = result.getResultCode() == 1 ? XmppState.ONLINE : XmppState.OFFLINE;
                    if (XmppState.state == XmppState.ONLINE) {
                        synchronized (ChatConnection.class) {
                            if (token.equals(pollingToken)) {
                                return;
                            }
                            pollingToken = token;
                        }
                        poll(context.getApplicationContext(), token);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (isCurrent(context, token)) {
                    XmppState.state = XmppState.OFFLINE;
                }
            }
        });
    }

    /**
     * Whether the session of the given token is still the signed-in one: a reply for a session
     * that was signed out (or replaced by a new sign-in) meanwhile is dropped.
     */
    private static boolean isCurrent(Context context, String token) {
        UserCache session = UserCache.getInstance(context);
        return session.isLoggedIn() && token.equals(session.getSelfStatus().accessToken);
    }

    /**
     * Fetches now and every PULL_INTERVAL after until the session of the token is signed out or
     * replaced, as the service's live connection hands each message over as it arrives.
     */
    private static void poll(final Context context, final String token) {
        if (isCurrent(context, token)) {
            pull(context);
            new Handler(Looper.getMainLooper()).postDelayed(() -> poll(context, token), PULL_INTERVAL);
        } else {
            synchronized (ChatConnection.class) {
                if (token.equals(pollingToken)) {
                    pollingToken = null;
                }
            }
        }
    }

    /**
     * Fetches the messages the chat service holds for the signed-in user and stores each in its
     * chat: the room's when its toUserId is a room, else the sender's, adding one to that chat's
     * unread number; then tells the chat screens, sounds the new-message tone and badges the
     * launcher with the total of the unread numbers.
     */
    public static void pull(Context context) {
        final Context app = context.getApplicationContext();
        UserCache session = UserCache.getInstance(app);
        if (!session.isLoggedIn()) {
            return;
        }
        final String myId = session.getSelf().getUserId();
        final String token = session.getSelfStatus().accessToken;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        HttpUtils.get().url(session.getConfig().messagePullUrl).params(params).build().execute(new ListCallback<ChatMessage>(ChatMessage.class) {
            @Override
            public void onResponse(ArrayResult<ChatMessage> result) {
                if (result.getResultCode() != 1 || result.getData().isEmpty() || !isCurrent(app, token)) {
                    return;
                }
                for (ChatMessage message : result.getData()) {
                    message.setMessageState(1);
                    String friendId = myId.equals(message.getToUserId()) ? message.getFromUserId() : message.getToUserId();
                    ChatMessageDao.getInstance().saveMessage(myId, friendId, message);
                    FriendDao.getInstance().addUnread(myId, friendId);
                }
                ChatBroadcastHelper.broadcastChatChanged(app);
                MyApplication.getInstance().onNewMessage(FriendDao.getInstance().getUnreadTotal(myId));
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Sends to toUserId a copy of the stored message messageId of the signed-in user's chat with
     * fromUserId; nothing is sent when that message is not stored.
     */
    public static void forward(Context context, String fromUserId, String messageId, String toUserId) {
        String myId = UserCache.getInstance(context.getApplicationContext()).getSelf().getUserId();
        ChatMessage original = ChatMessageDao.getInstance().findMessage(myId, fromUserId, messageId);
        if (original != null) {
            send(context, toUserId, new ChatMessage(JSON.toJSONString(original)));
        }
    }

    /**
     * Sends message to toUserId (a user, or a room's jid: then to the room's members) as the
     * signed-in user. The message gets a new packetId, the sender and the time, is stored in the
     * chat with toUserId as sending (messageState 0) and is marked sent (1) or failed (2) by the
     * service's reply; the chat screens are told each time.
     */
    public static void send(Context context, String toUserId, final ChatMessage message) {
        final Context app = context.getApplicationContext();
        UserCache session = UserCache.getInstance(app);
        final String myId = session.getSelf().getUserId();
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        message.setFromUserId(myId);
        message.setFromUserName(session.getSelf().getNickName());
        message.setToUserId(toUserId);
        message.setTimeSend(DateUtils.getCurrentTime());
        message.setMessageState(0);
        message.setMySend(true);
        message.setSendRead(false);
        ChatMessageDao.getInstance().saveMessage(myId, toUserId, message);
        ChatBroadcastHelper.broadcastChatChanged(app);

        Map<String, String> params = new HashMap<>();
        params.put("access_token", session.getSelfStatus().accessToken);
        params.put("message", JSON.toJSONString(message));
        HttpUtils.get().url(session.getConfig().messageSendUrl).params(params).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                setState(app, myId, message, result.getResultCode() == 1 ? 1 : 2);
            }

            @Override
            public void onError(Call call, Exception e) {
                setState(app, myId, message, 2);
            }
        });
    }

    private static void setState(Context app, String myId, ChatMessage message, int state) {
        message.setMessageState(state);
        ChatMessageDao.getInstance().updateMessageState(myId, message.getToUserId(), message.getPacketId(), state);
        ChatBroadcastHelper.broadcastChatChanged(app);
    }
}
