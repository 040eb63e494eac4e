package com.tencent.qqmini.sdk;

import android.content.Context;

import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.model.LoginInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameExternalDelegate;

/**
 * Stand-in for the mini-game SDK host: set up with the app's Context, it registers its own sign-in
 * service and hands each new login on to the app's external delegate.
 */
public final class MiniSDK {
    private static IMiniGameExternalDelegate externalDelegate;

    public static void init(Context context) {
        AppLoaderFactory.g().setContext(context.getApplicationContext());
        if (ProxyManager.get(MiniGameOpenSdkProxy.class) == null) {
            ProxyManager.register(MiniGameOpenSdkProxy.class, new MiniGameOpenSdkProxy());
        }
    }

    public static void setExternalDelegate(IMiniGameExternalDelegate delegate) { externalDelegate = delegate; }

    public static void setLoginInfo(Context context, Object accountInfo, OpenSdkLoginInfo openSdkLoginInfo) {
        if (externalDelegate != null) {
            externalDelegate.setLoginInfo(new LoginInfo(accountInfo, openSdkLoginInfo));
        }
    }
}
