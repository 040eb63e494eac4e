package com.tencent.qqmini.sdk.launcher.log;

import android.util.Log;

/** Stand-in for the mini-game SDK host's logger: writes to android.util.Log. */
public final class QMLog {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
