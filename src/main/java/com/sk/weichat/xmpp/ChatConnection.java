package com.sk.weichat.xmpp;

import android.content.Context;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.ui.base.UserCache;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The connection to the chat service: it signs the session's token in and keeps XmppState.
 */
public class ChatConnection {

    public static void connect(Context context) {
        UserCache session = UserCache.getInstance(context);
        XmppState.state = XmppState.CONNECTING;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", session.getSelfStatus().accessToken);
        HttpUtils.get().url(session.getConfig().chatConnectUrl).params(params).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                XmppState.state = result.getResultCode() == 1 ? XmppState.ONLINE : XmppState.OFFLINE;
            }

            @Override
            public void onError(Call call, Exception e) {
                XmppState.state = XmppState.OFFLINE;
            }
        });
    }
}
