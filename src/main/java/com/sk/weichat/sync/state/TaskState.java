package com.sk.weichat.sync.state;

/**
 * The state of one sync task: whether it is switched on (active), paused, running, and finished
 * (stopped after it had run). start() and stop() tell the callback.
 */
public class TaskState {
    private String name;
    private boolean active;
    private boolean paused;
    private boolean running;
    private boolean finished;
    private SyncCallback callback;

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setCallback(SyncCallback callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
        finished = false;
        if (callback != null) {
            callback.onStateChanged(name, true);
        }
    }

    public void stop() {
        if (running) {
            finished = true;
        }
        running = false;
        if (callback != null) {
            callback.onStateChanged(name, false);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }
}
