/*
 * Shows a web page in a full-screen WebView, loading the address passed in the launching Intent
 * under a custom title bar that shows the page title. onCreate reads the extras, then runs the
 * title bar, WebView, listener and share-action setup in that order. The share action depends on
 * isChat and on the title views found earlier. WebChromeClient progress callbacks drive
 * animateProgress or fadeOutProgress, which share previousProgress and progressComplete across
 * calls. Opened from a chat, the right-hand action rewrites the stored message as a link and saves
 * it under another conversation; otherwise it offers the address to an external browser. On
 * destroy, cookies, the WebView cache and old files in the app_webview directory are cleared.
 */
package com.sk.weichat.ui.tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.BaseCallback;
import com.network.http.okhttp.result.ObjectResult;
import com.sk.weichat.R;
import com.sk.weichat.db.LangUtil;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.contacts.SearchFriendLHActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.ShareUtil;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.ExternalBrowserDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * 展示网页内容的页面
 */
public class WebViewActivity extends BaseActivity {
    // Intent 传值时携带的键
    public static final String EXTRA_URL = "url";

    /**
     * Bar value read at the start of each progress callback; it is the start value of the next
     * animation, so the bar moves on from where it currently stands.
     */
    private int previousProgress;
    /**
     * Set when progress first reaches 100 so that later callbacks at 100 do not start a second
     * fade; fadeOutProgress clears it when its animation ends.
     */
    private boolean progressComplete = false;
    private boolean pageReady = false;
    private WebView webView;
    private String url;
    private TextView centerTitle;
    private TextView rightTitle;
    private ImageView rightIcon;
    private ProgressBar progressBar;

    /**
     * Decides whether fromUserId and messageId are read and which right-hand action
     * initShareAction installs.
     */
    private boolean isChat;
    private String fromUserId;
    private String messageId;
    /**
     * Last path segment of the address, e.g. ".../notice/123" gives "123"; updateMessageCount
     * sends it to the server.
     */
    String notifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        if (getIntent() != null) {
            url = getIntent().getStringExtra(EXTRA_URL);
            // Taken before trim, so trailing spaces stay in notifyId; with no slash, lastIndexOf
            // gives -1 and the whole string is kept.
            notifyId = url.substring(url.lastIndexOf("/") + 1);
            Logger.log("====notifyId=====" + notifyId);
            url = url.trim();
            isChat = getIntent().getBooleanExtra("isChat", false);
            if (isChat) {
                fromUserId = getIntent().getStringExtra("fromUserId");
                messageId = getIntent().getStringExtra("messageId");
            }

            // Order matters: initWebView loads the already trimmed url, and initShareAction reads
            // isChat and the title views found by initTitleBar.
            initTitleBar();
            initWebView();
            initWebListeners();
            initShareAction();
        }
    }

    /**
     * Reads workId from the "myPref" preferences, defaulting to empty, and sends it with notifyId
     * as GET parameters; the response is only logged and errors are ignored.
     */
    private void updateMessageCount() {
        String workId = getApplicationContext().getSharedPreferences("myPref", MODE_PRIVATE).getString("workId", "");
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("workId", workId);
        httpParams.put("notifyId", notifyId);
        HttpUtils.get().url(ApiUrls.serverUrl + "platform/mobiledevice/noticemsg/updatemsgnumber").params(httpParams).build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                Logger.log("==========result===" + result);

            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    private void initTitleBar() {
        // The action bar is hidden so that the layout's own title views act as the header.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        centerTitle = findViewById(R.id.tv_title_center);
        rightTitle = findViewById(R.id.tv_title_right);
        rightIcon = findViewById(R.id.iv_title_right);
    }

    private void initWebView() {
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.mWebView);

        // 在 Activity onPause() 和 onResume() 中调用 WebView 的 onPause() 和 onResume() 的方法可以帮助管理资源
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void resume() {
                Log.d(TAG, "resume: ");
                webView.onResume();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            void pause() {
                Log.d(TAG, "pause: ");
                webView.onPause();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void destroy() {
                Log.d(TAG, "destroy: ");
                webView.destroy();
            }
        });

        // JavaScript has to be on for pages to run scripts at all, including the alert() calls
        // that onJsAlert below turns into app dialogs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // With these two settings the page is laid out at its own viewport width, then zoomed out
        // to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置可以访问地理位置
        webView.getSettings().setGeolocationEnabled(true);
        // 设置可以访问本地文件
        webView.getSettings().setAllowFileAccess(true);
        // These flags exist only from API 16. File URLs stay loadable, but scripts in them cannot
        // read other files or reach other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        // Loading starts asynchronously, and its callbacks arrive later on the main thread, so the
        // clients set next in initWebListeners still see this load.
        webView.loadUrl(url);
    }

    private void initWebListeners() {
        // 设置 WebView 的辅助 Client，这样可以协助 WebView 处理各种请求。
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Restores visibility and full opacity, because fadeOutProgress leaves the bar at
                // alpha 0 and GONE.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("LLLLLLLLLLL2", url + "");
                // WeChat pay and tel: links go to other apps through ACTION_VIEW. Returning true
                // stops the WebView from trying to load these schemes; a missing handler is only
                // logged.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("tel:")) {
                    Log.e("LLLLLLLLLLL", url + "");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(android.net.Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("LLLLLLLLLLL", "no activity for " + url, e);
                    }
                    return true;
                }
                Log.e("LLLLLLLLLLL1", url + "");
                // Any other navigation is cancelled and reloaded in this view with a fixed Referer
                // header. The initial loadUrl does not pass through here, so it carries no such
                // header.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://signup.example");

                view.loadUrl(url, extraHeaders);

                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("zq", "onReceivedError");
            }
        });

        // Downloads are handed to whatever app handles ACTION_VIEW for the address. Any failure,
        // such as no handler, shows a toast instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                try {
                    // 这里只是跳转外部浏览器下载。
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(WebViewActivity.this, R.string.download_error);
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // 当前进度值赋值给进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Captures the current bar value before choosing a branch, so animateProgress
                // starts from it.
                previousProgress = progressBar.getProgress();

                // The first callback at 100 sets the bar to 100 and fades it; repeats at 100
                // during the fade take the else branch. Example: bar at 40, newProgress 70
                // animates 40 to 70.
                if (newProgress >= 100 && !progressComplete) {
                    progressComplete = true;
                    progressBar.setProgress(newProgress);
                    fadeOutProgress(progressBar.getProgress());
                } else {
                    animateProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The center title follows each page's title as the WebView reports it.
                centerTitle.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // The page's alert is confirmed at once, so its script continues without waiting.
                // Returning true suppresses the WebView's own dialog and shows the app's dialog
                // instead.
                Log.e("2222222222222222", message + "==============");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessageDialog(message, "");
                    }
                });
                result.confirm();
                return true;
            }
        });

    }

    /**
     * The dialog is not cancelable, so only the button closes it; when the message equals the
     * exact success text, pressing it also finishes the activity.
     */
    private void showMessageDialog(final String message, String title) {

        AlertDialog.Builder alert_dialog_builder = new AlertDialog.Builder(this);
        alert_dialog_builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (message.equals("提交成功！")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });

        AlertDialog dialog = alert_dialog_builder.create();
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();

        // Dialog buttons exist only after show(), so the styling must follow it; the cast relies
        // on the dialog's button bar using LinearLayout parameters.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positive.getLayoutParams();
        positiveButtonLL.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        positiveButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
        positiveButtonLL.gravity = Gravity.CENTER;
        positiveButtonLL.setMargins(10, 10, 10, 10);
        positive.setLayoutParams(positiveButtonLL);
        positive.setBackground(ContextCompat.getDrawable(this, R.drawable.activity_white));
        positive.setTextColor(ContextCompat.getColor(this, R.color.liahtgreen));
        positive.setTextSize(16);
    }

    /**
     * In chat mode, WebInfoLoader fetches information for the url and its list feeds
     * SendToFriendDialog, whose remark goes to shareToFriend; load errors are ignored.
     */
    private void initShareAction() {
        if (isChat) {
            rightTitle.setText(LangUtil.getString("JXSendToFriend"));
            rightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebInfoLoader.getInstance().load(url, new WebInfoLoader.Callback<String>() {
                        @Override
                        public void onSuccess(List<String> list, String s) {
                            new SendToFriendDialog(WebViewActivity.this, list, new SendToFriendDialog.OnSendListener() {
                                @Override
                                public void onSend(String remark) {
                                    shareToFriend(remark);
                                }
                            }).show();
                        }

                        @Override
                        public void onError(String s) {
                        }
                    });
                }
            });
        } else {
            rightIcon.setImageResource(R.drawable.browser);
            rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the document-viewer prefix so that the external browser receives the
                    // underlying document address rather than the viewer page.
                    String resultUrl = url;
                    if (resultUrl.contains("https://view.officeapps.live.com/op/view.aspx?src=")) {
                        resultUrl = resultUrl.replace("https://view.officeapps.live.com/op/view.aspx?src=", "");
                    }
                    ExternalBrowserDialog dialog = new ExternalBrowserDialog(WebViewActivity.this, resultUrl);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Looks up the original chat message by current user, fromUserId and messageId, then
     * overwrites its type and content with a link built from the page title, url and remark.
     */
    private void shareToFriend(String remark) {
        String userId = coreManager.getSelf().getUserId();
        ChatMessage message = ChatMessageDao.getInstance().findMessage(userId, fromUserId, messageId);
        // 组合标题、文章地址、备注
        String content = ShareUtil.buildLinkContent(centerTitle.getText().toString().trim(), url, remark);
        message.setType(82);
        message.setContent(content);
        // 重新设置packetId
        String packetId = UUID.randomUUID().toString().replaceAll("-", "");
        message.setPacketId(packetId);

        // 将信息发给系统号
        ChatMessageDao.getInstance().saveMessage(userId, "10010", message);
        // 跳转到系统号
        Intent intent = new Intent(WebViewActivity.this, SearchFriendLHActivity.class);
        // The new activity receives the same conversation id and packetId the message was saved
        // under, so it can locate it; this page then closes.
        intent.putExtra("fromUserId", "10010");
        intent.putExtra("messageId", packetId);
        startActivity(intent);
        finish();
    }

    /**
     * Animates progress change.
     */
    private void animateProgress(int progress) {
        // Animates from previousProgress to the target over 300 ms, slowing toward the end.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress",
                previousProgress, progress);
        progressAnimator.setDuration(300);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * Fades alpha from 1 to 0 over 1500 ms while raising the bar from the start value to 100 by
     * animated fraction: start 80 at fraction 0.5 gives 90.
     */
    private void fadeOutProgress(final int progress) {
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1, 0);
        progressAnimator.setDuration(1500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = animation.getAnimatedFraction();
                progressBar.setProgress((int) (progress + (100 - progress) * animValue));
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the bar to 0 and GONE and clears progressComplete, so the next page's
                // completion can fade again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressComplete = false;
            }
        });
        progressAnimator.start();
    }

    // 清除缓存：
    public static void clearWebViewCache(Context myContxt) {

        //清理Cookie
        try {
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(myContxt);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().removeAllCookies(null);
            }
            WebView webView = new WebView(myContxt);
            webView.clearCache(true);

            //WebView 缓存文件
            File appCacheDir = new File(myContxt.getCacheDir().getParent() + "/app_webview");
            // The cutoff is the current time, so every file last modified before this call
            // qualifies.
            deleteFilesBefore(appCacheDir, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works depth-first: a subdirectory's contents are deleted before the directory itself, since
     * File.delete succeeds on a directory only once it is empty. Returns the number of entries
     * deleted.
     */
    private static int deleteFilesBefore(File file, long time) {
        int count = 0;
        if (file != null && file.isDirectory()) {
            try {
                File[] files = file.listFiles();
                for (File curFile : files) {
                    if (curFile.isDirectory()) {
                        count += deleteFilesBefore(curFile, time);
                    }

                    boolean needDelete = curFile.lastModified() < time;
                    if (needDelete && curFile.delete()) {
                        count++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return count;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cookies and cache are cleared each time this page is destroyed, so no web session
        // survives it.
        clearWebViewCache(this);
    }
}
