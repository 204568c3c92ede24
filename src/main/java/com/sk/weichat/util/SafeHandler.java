/*
 * Wraps an Android Handler so the queue reaches posted work and the message callback only through
 * weak references. Each queued Runnable gets a TaskNode, linked right after the sentinel head in a
 * doubly linked list, that strongly holds the runnable and its TaskRunner. The queue receives only
 * the TaskRunner, which reaches back through weak references. A node leaves the list when its task
 * runs or is cancelled, after which nothing here keeps the runnable alive. One ReentrantLock,
 * shared by head and every node, guards list changes, and messages go directly to the inner
 * CallbackHandler.
 */
package com.sk.weichat.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {


    /**
     * Strong reference that keeps the callback alive as long as this object, since the inner
     * handler holds it only weakly.
     */
    private final Handler.Callback callback;

    private final CallbackHandler handler;

    @VisibleForTesting
    final TaskNode head;

    /**
     * Passed to every node. The sharing matters because findAndUnlink calls unlink while already
     * holding the lock, which works only because it is the same reentrant lock.
     */
    private Lock lock;

    public SafeHandler() {
        lock = new ReentrantLock();
        // The head is a sentinel with no runnable; it is not posted or matched, and searches start
        // at its next node.
        head = new TaskNode(lock, null);
        this.callback = null;
        this.handler = new CallbackHandler();
    }

    public SafeHandler(@Nullable Handler.Callback callback) {
        lock = new ReentrantLock();
        head = new TaskNode(lock, null);
        this.callback = callback;
        this.handler = new CallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    public SafeHandler(@NonNull Looper looper) {
        lock = new ReentrantLock();
        head = new TaskNode(lock, null);
        this.callback = null;
        this.handler = new CallbackHandler(looper);
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        lock = new ReentrantLock();
        head = new TaskNode(lock, null);
        this.callback = callback;
        this.handler = new CallbackHandler(looper, new WeakReference<Handler.Callback>(callback));
    }

    public final boolean queueTask(@NonNull Runnable runnable) {
        return handler.post(wrapRunnable(runnable));
    }

    public final boolean queueTaskAtTime(@NonNull Runnable runnable, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(runnable), uptimeMillis);
    }

    public final boolean queueTaskAtTimeWithToken(Runnable runnable, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(runnable), token, uptimeMillis);
    }

    public final boolean queueTaskDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrapRunnable(runnable), delayMillis);
    }

    public final boolean queueTaskAtFront(Runnable runnable) {
        return handler.postAtFrontOfQueue(wrapRunnable(runnable));
    }

    /**
     * Matches by identity and removes only the newest wrapper of that runnable, since link inserts
     * at the front. If the task already ran, its node is gone, nothing is found and the queue is
     * left alone. A runnable queued twice needs two cancels.
     */
    public final void cancelTask(Runnable runnable) {
        TaskRunner runner = head.findAndUnlink(runnable);
        if(runner != null)
            handler.removeCallbacks(runner);
    }

    public final void cancelTaskWithToken(Runnable runnable, Object token) {
        TaskRunner runner = head.findAndUnlink(runnable);
        if(runner != null)
            handler.removeCallbacks(runner, token);
    }

    public final boolean enqueueMessage(Message message) {
        return handler.sendMessage(message);
    }

    public final boolean enqueueEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean enqueueEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean enqueueEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean enqueueMessageDelayed(Message message, long delayMillis) {
        return handler.sendMessageDelayed(message, delayMillis);
    }

    public boolean enqueueMessageAtTime(Message message, long uptimeMillis) {
        return handler.sendMessageAtTime(message, uptimeMillis);
    }

    public final boolean enqueueMessageAtFront(Message message) {
        return handler.sendMessageAtFrontOfQueue(message);
    }

    public final void cancelMessages(int what) {
        handler.removeMessages(what);
    }

    public final void cancelMessagesWithToken(int what, Object token) {
        handler.removeMessages(what, token);
    }

    public final void cancelAllWithToken(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final boolean hasPendingMessage(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasPendingMessageWithToken(int what, Object token) {
        return handler.hasMessages(what, token);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * Rejects null before linking, so every listed node except head has a runnable. The returned
     * runner is what the handler queue holds and what cancelTask later removes.
     */
    private TaskRunner wrapRunnable(@NonNull Runnable runnable) {
        if(runnable == null) throw new NullPointerException("Runnable can't be null");
        TaskNode node = new TaskNode(lock, runnable);
        head.link(node);
        return node.runner;
    }

    static class TaskNode {

        @Nullable
        TaskNode next;

        @Nullable
        TaskNode prev;

        @NonNull
        final Runnable runnable;

        @NonNull
        Lock lock;

        @NonNull
        final TaskRunner runner;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.runner = new TaskRunner(new WeakReference<>(this.runnable), new WeakReference<>(this));
        }

        /**
         * Splices this node out and clears its own links, so a second unlink changes nothing;
         * returns the runner for removal from the queue.
         */
        public TaskRunner unlink() {
            lock.lock();
            try {
                if (prev != null) prev.next = next;
                if (next != null) next.prev = prev;
                prev = next = null;
                return runner;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Inserts node directly after this one, so calling it on head puts the newest task first.
         */
        public void link(@NonNull TaskNode node) {
            lock.lock();
            try {
                if(next != null) next.prev = node;
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public TaskRunner findAndUnlink(Runnable runnable) {
            lock.lock();
            try {
                TaskNode node = next;
                while(node != null) {
                    if(node.runnable == runnable)
                        return node.unlink();
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    /**
     * Queue-side wrapper holding only weak references, so a queued runner cannot keep the runnable
     * or its node alive once the list has dropped them.
     */
    static class TaskRunner implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        TaskRunner(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            // Unlinks before running, so the node leaves the list even if the runnable throws; a
            // collected runnable makes the run a no-op.
            if(node != null) node.unlink();
            if(runnable != null) runnable.run();
        }
    }


    /**
     * Static, so it keeps no hidden reference to the enclosing SafeHandler; the constructors
     * without a looper bind to the calling thread's Looper.
     */
    private static class CallbackHandler extends Handler {

        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            this.callbackRef = null;
        }

        CallbackHandler(WeakReference<Handler.Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        CallbackHandler(Looper looper, WeakReference<Handler.Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages are dropped when no callback was given or it has been collected.
            if (callbackRef == null)
                return;
            Handler.Callback callback = callbackRef.get();
            if (callback == null)
                return;
            callback.handleMessage(msg);
        }
    }
}
