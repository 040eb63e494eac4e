package com.tencent.qqmini.minigame.opensdk.proxy;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the mini-game SDK host's WeChat sign-in service. There is no sign-in server here: the
 * WeChat app id and SDK ticket are whatever the host was given (none by default), and wxAuth answers
 * the login for the authorization code it was handed.
 */
public class MiniGameOpenSdkProxy {
    public String wxAppId;
    public String sdkTicket;

    public String getWxAppId() { return wxAppId; }

    public String getSdkTicket() { return sdkTicket; }

    public void wxAuth(Context context, String authResult, IWXRequestListener listener) {
        try {
            listener.onRequestSucceed(new JSONObject().put("openid", authResult).put("access_token", authResult));
        } catch (JSONException e) {
            listener.onRequestFailed(-1, e.getMessage());
        }
    }
}
