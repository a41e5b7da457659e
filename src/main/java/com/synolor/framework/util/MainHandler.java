/*
 * Lazily creates one Handler bound to the main Looper, so posts from any thread run on the UI
 * thread.
 */
package com.synolor.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 单例
 */
public class MainHandler extends Handler {

    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            // This is double-checked locking. volatile and the second null check inside the lock
            // keep two threads from creating two instances.
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
