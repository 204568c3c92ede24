package com.sk.weichat.ui.tool;

import com.network.http.okhttp.HttpUtils;
import com.network.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Reads a web page for sharing it: the addresses of its pictures (made absolute) and its title.
 */
public class WebInfoLoader {
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern IMAGE = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static WebInfoLoader instance;

    public static synchronized WebInfoLoader getInstance() {
        if (instance == null) {
            instance = new WebInfoLoader();
        }
        return instance;
    }

    /**
     * Fetches url; the callback gets the picture addresses and the page title ("" if it has none)
     * on the main thread, or the error's message.
     */
    public void load(final String url, final Callback<String> callback) {
        HttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String body) {
                HttpUrl base = HttpUrl.get(url);
                List<String> images = new ArrayList<>();
                Matcher image = IMAGE.matcher(body);
                while (image.find()) {
                    HttpUrl resolved = base.resolve(image.group(1));
                    if (resolved != null) {
                        images.add(resolved.toString());
                    }
                }
                Matcher title = TITLE.matcher(body);
                callback.onSuccess(images, title.find() ? title.group(1).trim() : "");
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onError(e.getMessage());
            }
        });
    }

    public interface Callback<T> {
        void onSuccess(List<T> list, T t);

        void onError(String message);
    }
}
