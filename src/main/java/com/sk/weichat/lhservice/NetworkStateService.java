/*
 * Watches connectivity changes. While the device is on a Wi-Fi network whose address starts with
 * "10.0" and a workId is stored, it reports that IP to the server and repeats a work-status report
 * every ten minutes. onStartCommand loads the workId from the "myPref" preferences and the cached
 * user. The broadcast receiver calls checkNetworkState, which stores the Wi-Fi IP in ipAddress and
 * starts the periodic timer, or stops it on mobile data or with no network. The timer only posts a
 * message to handler, which calls reportWorkStatus with the shared currentUser, workId and
 * ipAddress fields.
 */
package com.sk.weichat.lhservice;

import android.app.Notification;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;

public class NetworkStateService extends Service {
    private PeriodicTimer timer;//在服务里创建计时器
    private static final int MSG_CHECK_NETWORK = 999;
    private static final int MSG_SECONDARY = 888;
    /**
     * 600000 ms; read when startPeriodicCheck creates the timer.
     */
    private long intervalMillis = 10 * 60 * 1000;//10分钟

    @Nullable
    private static final String TAG = "tag";
    /**
     * Raw Wi-Fi address as an int, written only by checkNetworkState and read by all three report
     * methods.
     */
    int ipAddress;
    Notification notification;
    List items;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    User currentUser;
    /**
     * Read from preferences in onStartCommand; an empty value stops the timer from being started
     * and makes every report return early.
     */
    String workId;
    /**
     * Counts report attempts for the log only; it is incremented before the early-return checks,
     * so skipped attempts are counted too.
     */
    int checkCount = 1;
    private ServiceConnection serviceConnection;
    private MyService myService;


    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Three actions are registered, but only CONNECTIVITY_ACTION triggers a check; the two
            // Wi-Fi broadcasts arrive and are ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.log("网络状态已经改变");
                checkNetworkState();
            }
        }
    };

    /**
     * 检查网络状态
     */
    private void checkNetworkState() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not available, falls through to the else branch and
        // stops the timer.
        if (networkInfo != null && networkInfo.isAvailable()) {
            String name = networkInfo.getTypeName();
            Logger.log("当前网络名称：" + name);
            // Type names are matched exactly, so any name other than WIFI or MOBILE neither starts
            // nor stops the timer.
            if (name.equals("WIFI")) {
                WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                ipAddress = wifiInfo.getIpAddress();
                InetAddress inetAddress = IpAddressUtils.toInetAddress(ipAddress);

                if (inetAddress.getHostAddress().substring(0, 4).equals("10.0")) {
                    if (!TextUtils.isEmpty(workId)) {
                        // Reports the IP once for each qualifying connectivity event, then
                        // restarts the ten-minute work-status cycle.
                        reportIpAddress();
                        startPeriodicCheck();
                    }
                }
            } else if (name.equals("MOBILE")) {
                Logger.log("手机流量：");
                if (timer != null) {
                    stopPeriodicCheck();
                } else {
                    Logger.log("task==null");
                }
            }
        } else {
            if (timer != null) {
                Logger.log("task" + timer.toString());
                stopPeriodicCheck();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        items = new ArrayList();

        //注册网络监听广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Mode 0 is MODE_PRIVATE; the sibling service reads the same "myPref" file and "workId"
        // key.
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("myPref", 0);
        workId = sharedPreferences.getString("workId", "");
        // The user is looked up only when a workId exists and no user with an ID is cached yet, so
        // repeated start commands do not reload it.
        if (!TextUtils.isEmpty(workId) && (currentUser == null || TextUtils.isEmpty(currentUser.getUserId()))) {
            currentUser = UserCache.getUser(this);
            // 当为空时说明，已经退出了该账号,重置workId
            if (TextUtils.isEmpty(currentUser.getUserId())) {
                // commit() writes synchronously; once workId is empty, later network checks skip
                // starting the timer and all reports return early.
                sharedPreferences.edit().putString("workId", "").commit();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate and stops the timer, so the timer posts
        // no further check messages.
        super.onDestroy();
        //注销广播
        unregisterReceiver(networkReceiver);
        //关闭Timer
        stopPeriodicCheck();
        //关闭前台服务
        stopForeground(true);
    }

    private void startPeriodicCheck() {
        // Stops any earlier timer first, so repeated Wi-Fi events replace the cycle instead of
        // stacking timers.
        stopPeriodicCheck();
        timer = new PeriodicTimer(intervalMillis, new TimerTask() {
            @Override
            public void run() {
                // The timer task only posts a message, so the report itself runs on the thread
                // that owns the handler's Looper.
                handler.sendEmptyMessage(MSG_CHECK_NETWORK);
            }
        });
        timer.start();
    }

    private void stopPeriodicCheck() {
        // The reference is kept after stop, so later timer != null checks still pass and call stop
        // again.
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * The no-arg Handler binds to the Looper of the thread that runs the field initializers, which
     * is the thread that creates the service.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK_NETWORK) {
                reportWorkStatus(currentUser);
            }
        }
    };

    /**
     * 带用户ID上报当前WiFi的IP
     */
    public void reportWorkStatus(User user) {
        Logger.log(System.currentTimeMillis() + "every 10------" + checkCount++);
        // Returns without a request when there is no user, when the user has no ID or when workId
        // is empty.
        if (user == null || TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(workId)) {
            return;
        }
        // Builds a GET to workReportUrl with access_token, userId, workId, type "1" and the dotted
        // form of the last Wi-Fi IP. Both callbacks are empty, so the outcome is neither logged
        // nor retried.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserCache.getSession(NetworkStateService.this).accessToken);
        params.put("userId", user.getUserId());
        params.put("workId", workId);
        params.put("type", "1");
        params.put("ip", "" + IpAddressUtils.toInetAddress(ipAddress).getHostAddress());
        HttpUtils.get().url(UserCache.getConfig(this).workReportUrl).params(params).build().execute(new BaseCallback<LoginAuto>(LoginAuto.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ObjectResult<LoginAuto> response) {
            }
        });
    }

    /**
     * 带用户ID上报当前WiFi的IP（与reportWorkStatus相同）
     */
    public void reportWorkStatusRepeat(User user) {
        // Shares checkCount with reportWorkStatus, so their logged numbers interleave.
        Logger.log(System.currentTimeMillis() + "every 10------" + checkCount++);
        if (user == null || TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(workId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserCache.getSession(NetworkStateService.this).accessToken);
        params.put("userId", user.getUserId());
        params.put("workId", workId);
        params.put("type", "1");
        params.put("ip", "" + IpAddressUtils.toInetAddress(ipAddress).getHostAddress());
        HttpUtils.get().url(UserCache.getConfig(this).workReportUrl).params(params).build().execute(new BaseCallback<LoginAuto>(LoginAuto.class) {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ObjectResult<LoginAuto> response) {
            }
        });
    }

    /**
     * 上报当前内网IP（不带用户ID）
     */
    public void reportIpAddress() {
        // Sends no userId, yet still requires a cached user with an ID as well as a workId.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getUserId()) || TextUtils.isEmpty(workId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserCache.getSession(NetworkStateService.this).accessToken);
        params.put("workId", workId);
        params.put("type", "1");
        params.put("ip", "" + IpAddressUtils.toInetAddress(ipAddress).getHostAddress());
        // Goes to ipReportUrl rather than workReportUrl; unlike the periodic report, this one logs
        // both the response and errors.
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
