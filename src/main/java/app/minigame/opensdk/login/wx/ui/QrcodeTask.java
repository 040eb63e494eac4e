/*
 * A Runnable that asks WeChat's DiffDevOAuth for a login QR code for a WxQrcodeLoginDialog, which
 * receives the auth callbacks as the listener. run reads the app id and SDK ticket from the proxy,
 * makes a random nonce and a timestamp in seconds, and signs all four values with sha1. It then
 * passes the same values to auth.
 */
package app.minigame.opensdk.login.wx.ui;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Asks WeChat for a login QR code: signs the app id, a nonce, the SDK ticket and a timestamp with
 * SHA-1, as WeChat's QR login requires, and hands the dialog to DiffDevOAuth as its listener.
 */
public final class QrcodeTask implements Runnable {
    public final WxQrcodeLoginDialog dialog;

    public QrcodeTask(WxQrcodeLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        MiniGameOpenSdkProxy proxy = ProxyManager.get(MiniGameOpenSdkProxy.class);
        String appId = proxy != null ? proxy.getWxAppId() : null;
        String ticket = proxy != null ? proxy.getSdkTicket() : null;
        // Without both values no signature can be built, so auth is never called and the dialog
        // gets no callback.
        if (appId == null || ticket == null) {
            QMLog.e("WxQRCodeLoginDialog", "no wx appId or sdk ticket, qrcode not requested");
            return;
        }
        // A random UUID with the dashes removed, which leaves 32 hex characters.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // Milliseconds divided down to whole seconds: 1234567 ms becomes "1234".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The keys are in alphabetical order and the values are not encoded. auth receives the
        // same nonce and timestamp, so they match the signed ones.
        String signature = sha1("appid=" + appId + "&noncestr=" + nonce + "&sdk_ticket=" + ticket + "&timestamp=" + timestamp);
        DiffDevOAuthFactory.getDiffDevOAuth().auth(appId, "snsapi_userinfo", nonce, timestamp, signature, dialog);
    }

    public static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // UTF-8 bytes go in and 20 digest bytes come out. %02x keeps leading zeros, so the
            // result is 40 lowercase hex characters.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
