package com.tencent.qqmini.sdk.launcher;

import android.content.Context;

/** Stand-in for the mini-game SDK host's loader factory: holds the Context the host was set up with. */
public final class AppLoaderFactory {
    private static final AppLoaderFactory INSTANCE = new AppLoaderFactory();
    private Context context;

    public static AppLoaderFactory g() { return INSTANCE; }

    public Context getContext() { return context; }

    public void setContext(Context context) { this.context = context; }
}
