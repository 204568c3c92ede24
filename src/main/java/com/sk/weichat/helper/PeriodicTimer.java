/*
 * Runs a TimerTask on a java.util.Timer background thread, first immediately and then every period
 * milliseconds, until stop cancels both the timer and the task.
 */
package com.sk.weichat.helper;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodicTimer {
    private TimerTask task;
    private long period;
    private Timer timer;

    public PeriodicTimer(long period, TimerTask task) {
        this.task = task;
        this.period = period;
        if (timer == null) {
            timer = new Timer();
        }
    }

    public void start() {
        // A TimerTask can be scheduled only once and a cancelled Timer cannot be reused, so
        // calling start twice, or after stop, throws IllegalStateException.
        timer.schedule(task, 0, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            if (task != null) {
                task.cancel();
            }
        }
    }
}
