package com.tencent.qqmini.minigame.opensdk.proxy;

import org.json.JSONObject;

/** Stand-in for the mini-game SDK host's answer to a WeChat sign-in request. */
public interface IWXRequestListener {
    void onRequestSucceed(JSONObject result);

    void onRequestFailed(int errCode, String errMsg);
}
