/*
 * Handles the mini-game SDK's invalid-token hook by clearing the stored token through
 * TokenTipHelper for scenes 1 and 2.
 */
package com.tellerel.core.utils.minigame.proxy;

import android.content.Context;

import androidx.annotation.Nullable;

import com.gushenge.core.j.TokenTipHelper;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public class MiniGameProxyImpl extends MiniGameProxy {

    @Override
    public boolean handleTokenInvalid(Context context, @Nullable MiniAppInfo miniAppInfo, int scene, @Nullable TokenRefreshCallback cb) {
        if (scene == 2) {
            TokenTipHelper.Companion.setToken("");
        } else if (scene == 1) {
            TokenTipHelper.Companion.setToken("");
        }
        // Reports the event as handled for every scene, including ones that cleared nothing.
        return true;
    }
}
