package com.tencent.qqmini.sdk.launcher.shell;

import android.app.Activity;

import com.tencent.qqmini.sdk.launcher.model.LoginInfo;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** Stand-in for the mini-game SDK host's login hooks, which the app implements. */
public interface IMiniGameExternalDelegate {
    void checkLogin(Activity activity, MiniAppInfo miniAppInfo, ILoginListener cb);

    void refreshToken(Activity activity, MiniAppInfo miniAppInfo, int scene, ILoginListener cb);

    void setLoginInfo(LoginInfo loginInfo);

    interface ILoginListener {
        void onSuccess();

        void onFail();
    }
}
