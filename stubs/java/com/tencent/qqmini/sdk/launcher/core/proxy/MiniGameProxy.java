package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** Stand-in for the mini-game SDK host's proxy that the app implements to renew an invalid login. */
public abstract class MiniGameProxy {
    public abstract boolean handleTokenInvalid(Context context, MiniAppInfo miniAppInfo, int scene, TokenRefreshCallback cb);

    public abstract static class TokenRefreshCallback {
        public abstract void handleCallback(boolean success, Bundle bundle);
    }
}
