package com.tencent.qqmini.minigame.opensdk.wx;

import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the mini-game SDK host's WeChat login helper: reads the login JSON. */
public final class WXEntryActivityHelper {
    public static OpenSdkLoginInfo wxJsonToOpenSdkLoginInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        OpenSdkLoginInfo info = new OpenSdkLoginInfo();
        info.setLoginType(1);
        info.openId = object.getString("openid");
        info.accessToken = object.getString("access_token");
        return info;
    }
}
