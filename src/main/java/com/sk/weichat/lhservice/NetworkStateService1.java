/*
 * Runs the same Wi-Fi watch as the ten-minute service, but the check happens inside the broadcast
 * receiver itself and the work-status report repeats every 60 seconds. On a "10.0" address with a
 * workId, the receiver stores the IP in ipAddress, reports it and restarts the timer; mobile data
 * or no network stops the timer. Timer ticks go through handler, which calls reportWorkStatus.
 * Both report methods read workId from preferences again themselves instead of using the field.
 */
package com.sk.weichat.lhservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.bean.LoginAuto;
import com.sk.weichat.bean.User;
import com.sk.weichat.helper.IpAddressUtils;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.helper.PeriodicTimer;
import com.sk.weichat.ui.base.UserCache;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Wi-Fi watcher that polls every minute. The user and workId are loaded in onCreate and reloaded on each check.
 */
public class NetworkStateService1 extends Service {
    private PeriodicTimer timer;
    private long intervalMillis;
    private static final int MSG_CHECK = 999;

    @Nullable
    private static final String TAG = "tag";
    /**
     * Written by the receiver on each Wi-Fi event and read by both report methods.
     */
    int ipAddress;
    User currentUser;
    String workId;
    /**
     * Counts successful work-status responses for the log; errors do not advance it.
     */
    int callCount = 1;
    private ServiceConnection serviceConnection;
    private MyService myService;


    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTIVITY_ACTION is acted on; the two Wi-Fi actions in the filter are
            // ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.log("网络状态已经改变");
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    String name = networkInfo.getTypeName();
                    Logger.log("当前网络名称：" + name);
                    if (name.equals("WIFI")) {
                        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                        ipAddress = wifiInfo.getIpAddress();
                        InetAddress inetAddress = IpAddressUtils.toInetAddress(ipAddress);
                        if (inetAddress.getHostAddress().substring(0, 4).equals("10.0") && !TextUtils.isEmpty(workId)) {
                            reportIpAddress();
                            // startPeriodicCheck cancels any running timer first, so each
                            // qualifying event restarts the one-minute cycle.
                            startPeriodicCheck();
                            Logger.log("我爱你 中国");
                        }
                    } else if (name.equals("MOBILE")) {
                        Logger.log("手机流量：");
                        // stopPeriodicCheck keeps the timer reference, so this branch stays true
                        // after a stop.
                        if (timer != null) {
                            stopPeriodicCheck();
                        } else {
                            Logger.log("task==null");
                        }
                    }
                } else {
                    // No network, or an unavailable one, stops the cycle as well.
                    if (timer != null) {
                        Logger.log("task" + timer.toString());
                        stopPeriodicCheck();
                    }
                }
            }
        }
    };
    /**
     * Declared after the receiver but used only inside it; the manager is fetched again on each
     * broadcast.
     */
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        //注册一个网络变化事件
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
        // Read here for the receiver; the handler reloads both before each report.
        currentUser = UserCache.getUser(this);
        workId = this.getApplicationContext().getSharedPreferences("myPref", 0).getString("workId", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate and stops the timer, so no further ticks are
        // posted.
        unregisterReceiver(networkReceiver);
        stopPeriodicCheck();
    }

    private void startPeriodicCheck() {
        stopPeriodicCheck();
        // 60000 ms, one minute between work-status reports.
        timer = new PeriodicTimer(60000L, new TimerTask() {//1分钟
            @Override
            public void run() {
                // Only posts a message; the report runs on the handler's thread.
                handler.sendEmptyMessage(MSG_CHECK);
            }
        });
        timer.start();
    }

    private void stopPeriodicCheck() {
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * The no-arg Handler binds to the Looper of the thread that creates the service, so reports
     * run there rather than on the timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK) {
                Logger.log("我爱你");
                // Reloads the user and workId before each report.
                currentUser = UserCache.getUser(NetworkStateService1.this);
                workId = getApplicationContext().getSharedPreferences("myPref", 0).getString("workId", "");
                // Skips the report on an empty workId or when no user is cached; a user without an
                // ID still passes this check.
                if (!TextUtils.isEmpty(workId) && currentUser != null) {
                    reportWorkStatus(currentUser);
                }
            }
        }
    };

    /**
     * 带用户ID上报当前WiFi的IP
     */
    public void reportWorkStatus(User user) {
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("myPref", 0);
        // Shadows the field with a fresh read of "myPref"; the method checks nothing itself, so an
        // empty value would be sent as is.
        String workId = sharedPreferences.getString("workId", "");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserCache.getSession(NetworkStateService1.this).accessToken);
        // Expects a non-null user; the handler checks the user and workId.
        params.put("userId", user.getUserId());
        params.put("workId", workId);
        params.put("type", "1");
        params.put("ip", "" + IpAddressUtils.toInetAddress(ipAddress).getHostAddress());
        // GET to workReportUrl with access_token, userId, workId, type "1" and the dotted last
        // Wi-Fi IP; the outcome is only logged.
        HttpUtils.get().url(UserCache.getConfig(this).workReportUrl).params(params).build().execute(new BaseCallback<LoginAuto>(LoginAuto.class) {
            @Override
            public void onResponse(ObjectResult<LoginAuto> response) {
                Logger.log("===========99:" + response + "------" + callCount++);
            }

            @Override
            public void onError(Call call, Exception e) {
                Logger.log("onError() called with: call = [" + call + "], e = [" + e + "]");
            }
        });
    }

    /**
     * 上报当前内网IP（不带用户ID）
     */
    public void reportIpAddress() {
        // Rereads workId instead of using the field and checks neither it nor the user; the
        // receiver's test is the only guard.
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("myPref", 0);
        String workId = sharedPreferences.getString("workId", "");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserCache.getSession(NetworkStateService1.this).accessToken);
        params.put("workId", workId);
        params.put("type", "1");
        params.put("ip", "" + IpAddressUtils.toInetAddress(ipAddress).getHostAddress());
        // Sends no userId; goes to ipReportUrl and logs either the response or the error.
        HttpUtils.get().url(UserCache.getConfig(this).ipReportUrl).params(params).build().execute(new BaseCallback<LoginAuto>(LoginAuto.class) {
            @Override
            public void onResponse(ObjectResult<LoginAuto> response) {
                Logger.log("===========98888:" + response);
            }

            @Override
            public void onError(Call call, Exception e) {
                Logger.log("onError() called with: call = [" + call + "], e = [" + e + "]");
            }
        });

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
