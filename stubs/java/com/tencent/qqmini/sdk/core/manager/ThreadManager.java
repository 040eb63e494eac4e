package com.tencent.qqmini.sdk.core.manager;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the mini-game SDK host's thread manager: a main-looper handler and background threads. */
public final class ThreadManager {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getUIHandler() { return UI_HANDLER; }

    public static void runNetTask(Runnable task) { new Thread(task, "mini-net").start(); }
}
