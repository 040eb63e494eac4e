package com.tencent.qqmini.sdk.utils;

import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

import java.io.File;

/** Stand-in for the mini-game SDK host's constants: its cache folder lies in the host Context's cache. */
public final class MiniSDKConst {
    public static String getMiniCacheFilePath() {
        return new File(AppLoaderFactory.g().getContext().getCacheDir(), "mini").getAbsolutePath();
    }
}
