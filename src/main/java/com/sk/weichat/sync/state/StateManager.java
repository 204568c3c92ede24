/*
 * Keeps one TaskState per task name in a map and lets callers start, stop, pause and query those
 * tasks by name through a single shared instance. initTasks must run first: until it fills the
 * map, every setter does nothing and every query returns false.
 */
package com.sk.weichat.sync.state;

import android.util.Log;

import com.sk.weichat.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class StateManager {
    private Map<String, TaskState> tasks = new HashMap<>();
    private static StateManager instance;

    /**
     * Created lazily on first call; the second null check inside the lock stops two threads that
     * both saw null from building two managers.
     */
    public static StateManager getInstance() {
        if (instance == null) {
            synchronized (StateManager.class) {
                if (instance == null) {
                    instance = new StateManager();
                }
            }
        }
        return instance;
    }
    private StateManager() {
    }
    private TaskState getTask(String name) {
        return tasks.get(name);
    }
    /**
     * 添加初始化任务的状态到容器当中
     */
    public void initTasks(SyncCallback callback) {
        // Calling this again replaces each existing state with a fresh inactive one, all sharing
        // the new callback.
        for (String name : MyApplication.taskNames) {
            TaskState state = new TaskState();
            state.setName(name);
            state.setActive(false);
            Log.e("GGGGGGGGGGGGGG1",name+"=============");
            state.setPaused(false);
            state.setCallback(callback);
            tasks.put(name, state);
        }
    }
    /**
     * 关闭所有任务
     */
    public void stopAll() {
        for (String name : MyApplication.taskNames) {
            // Goes through setActive, so each known task is stopped and left with paused set to
            // true.
            setActive(name, false);
            Log.e("GGGGGGGGGGGGGG3","=============");
        }
    }

    /**
     * 开关一个任务
     */
    public void setActive(String name, boolean active) {
        TaskState task = getTask(name);
        Log.e("KKKKKKKKKKKKKKKA",name+"");
        if(task != null) {
            task.setActive(active);
            // start runs before paused is cleared, and stop before paused is set; turning a task
            // off here therefore marks it paused.
            if(active) {
                task.start();
                task.setPaused(false);
            } else {
                task.stop();
                task.setPaused(true);
            }
        }
    }

    /**
     * 查询任务是否在运行，任务不存在时返回 false
     */
    public boolean isRunning(String name) {
        TaskState task = getTask(name);
        if(task != null) {
            return task.isRunning();
        }
        return false;
    }


    /**
     * 设置任务的暂停状态
     */
    public void setPaused(String name, boolean paused) {
        TaskState task = getTask(name);
        if(task != null) {
            task.setPaused(paused);
        }
    }
    /**
     * 查询任务是否已完成，任务不存在时返回 false
     */
    public boolean isFinished(String name) {
        TaskState task = getTask(name);
        if(task != null) {
            return task.isFinished();
        }
        return false;
    }

}
