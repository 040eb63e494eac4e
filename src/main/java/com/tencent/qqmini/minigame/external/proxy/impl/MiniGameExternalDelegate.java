/*
 * Connects the mini-game SDK's login hooks to the app's LoginManager singleton. checkLogin shows a
 * loading dialog and asks LoginManager to log in, failing the callback when it declines.
 * refreshToken resets the SDK login type and passes token invalidation to the registered
 * MiniGameProxy, queuing the caller's listener on LoginManager. setLoginInfo merges new account
 * data into the shared LoginInfo under a class-level lock.
 */
package com.tencent.qqmini.minigame.external.proxy.impl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.LoadingDialogTask;
import app.login.LoginListenerForwarder;
import app.login.LoginManager;

import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.LoginInfo;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameExternalDelegate;

public class MiniGameExternalDelegate implements IMiniGameExternalDelegate {

    @Override
    public void checkLogin(Activity activity, MiniAppInfo miniAppInfo, ILoginListener cb) {
        LoginManager loginManager = LoginManager.getInstance();
        // The dialog task is posted to the UI handler, so it runs on the UI thread rather than
        // inside this call.
        ThreadManager.getUIHandler().post(new LoadingDialogTask(activity));
        // A false return means LoginManager did not take the request, so cb is failed here;
        // otherwise cb is handed over wrapped in a forwarder.
        if (!loginManager.login(activity, miniAppInfo, new LoginListenerForwarder(cb))) {
            QMLog.i("ExternalLoginManager", "not handle login");
            if (cb != null) {
                cb.onFail();
            }
        }
    }

    //token过期
    @Override
    public void refreshToken(Activity activity, MiniAppInfo miniAppInfo, int scene, @Nullable ILoginListener cb) {
        LoginManager loginManager = LoginManager.getInstance();
        QMLog.d("ExternalLoginManager", "refreshToken scene:" + scene);
        MiniGameProxy proxy = ProxyManager.get(MiniGameProxy.class);
        LoginInfo currentInfo = loginManager.loginInfo;
        OpenSdkLoginInfo openSdkLoginInfo;
        // Reuses the stored open-SDK info when present and builds a fresh one otherwise, so the
        // login type can still be reset.
        if (currentInfo == null || (openSdkLoginInfo = currentInfo.getOpenSdkLoginInfo()) == null) {
            openSdkLoginInfo = new OpenSdkLoginInfo();
        }
        openSdkLoginInfo.setLoginType(0);
        MiniSDK.setLoginInfo(activity, null, openSdkLoginInfo);
        if (proxy != null) {
            // Listeners from earlier requests are dropped first, so only cb, if added below, waits
            // on this refresh.
            loginManager.listeners.clear();
            ThreadManager.getUIHandler().post(new LoadingDialogTask(activity));
            // LoginManager itself is the refresh callback; with MiniGameProxyImpl registered,
            // scene 2 clears the saved token and returns true.
            boolean handleTokenInvalid = proxy.handleTokenInvalid(activity, miniAppInfo, 2, loginManager);
            if (cb != null) {
                if (handleTokenInvalid) {
                    loginManager.addListener(cb);
                } else {
                    QMLog.i("ExternalLoginManager", "not handle refreshToken");
                    cb.onFail();
                }
            }
        }
    }

    @Override
    public void setLoginInfo(@NonNull LoginInfo loginInfo) {
        LoginManager loginManager = LoginManager.getInstance();
        synchronized (LoginManager.class) {
            LoginInfo current = loginManager.loginInfo;
            // Updating the existing instance in place keeps references already held elsewhere in
            // step.
            if (current != null) {
                // keep the existing instance and only update its account data
                current.setOpenSdkLoginInfo(loginInfo.getOpenSdkLoginInfo());
                current.setAccountInfo(loginInfo.getAccountInfo());
                loginInfo = current;
            }
            loginManager.loginInfo = loginInfo;
        }
    }
}
