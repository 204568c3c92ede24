package com.sk.weichat.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on one background thread and hands follow-up work to the main thread. The object the
 * work belongs to (an activity, a fragment, a context) is held weakly: when it has been collected
 * by the time the main thread gets to the follow-up, the follow-up is dropped.
 */
public class AsyncRunner {
    private static final String TAG = "AsyncRunner";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Work for the background thread; anything it throws goes to the error handler.
     */
    public interface Task<T> {
        void run(AsyncContext<T> context) throws Exception;
    }

    /**
     * Work for the main thread, given the object it belongs to.
     */
    public interface UiTask<T> {
        void run(T target);
    }

    public interface ErrorHandler {
        void onError(Throwable e);
    }

    /**
     * Handed to a background task to post its results to the main thread.
     */
    public static class AsyncContext<T> {
        private final WeakReference<T> targetRef;

        AsyncContext(WeakReference<T> targetRef) {
            this.targetRef = targetRef;
        }

        public void uiThread(UiTask<T> task) {
            uiThread(task, 0);
        }

        public void uiThread(UiTask<T> task, long delayMillis) {
            post(targetRef, task, delayMillis);
        }

        public void postDelayed(UiTask<T> task, long delayMillis) {
            uiThread(task, delayMillis);
        }
    }

    /**
     * Runs task in the background; an exception it throws is handed to onError on the background
     * thread.
     */
    public static <T> void doAsync(T target, final ErrorHandler onError, final Task<T> task) {
        final AsyncContext<T> context = new AsyncContext<>(new WeakReference<>(target));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run(context);
                } catch (Throwable e) {
                    onError.onError(e);
                }
            }
        });
    }

    /**
     * As doAsync(target, onError, task), with failures only logged.
     */
    public static <T> void doAsync(T target, Task<T> task) {
        doAsync(target, new ErrorHandler() {
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "后台任务失败", e);
            }
        }, task);
    }

    public static <T> void doInBackground(T target, ErrorHandler onError, Task<T> task) {
        doAsync(target, onError, task);
    }

    /**
     * Runs task on the main thread with target, unless target is gone by then.
     */
    public static <T> void runOnUi(T target, UiTask<T> task) {
        post(new WeakReference<>(target), task, 0);
    }

    public static <T> void runOnUiThread(T target, UiTask<T> task) {
        runOnUi(target, task);
    }

    private static <T> void post(final WeakReference<T> targetRef, final UiTask<T> task, long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                T target = targetRef.get();
                if (target != null) {
                    task.run(target);
                }
            }
        }, delayMillis);
    }
}
