/*
 * Offers two WeChat login routes and passes the result it receives to LoginManager. The app route
 * builds an IWXAPI for the proxy's app id, registers a receiver for ACTION_WX_LOGIN_COMPLETE on
 * the activity, and sends a SendAuth request. The QR route shows a WxQrcodeLoginDialog, which
 * reports back through onLoginResult. onLoginFinished reports the outcome and then dismisses.
 * dismiss unregisters the receiver, so it stays registered only while the dialog is up.
 */
package app.minigame.opensdk.login.wx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.login.LoginManager;

import com.tellerel.core.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

import java.lang.ref.WeakReference;

/**
 * WeChat login dialog: logs in through the WeChat app, whose result comes back as a broadcast, or
 * through a QR code; the result goes to LoginManager.
 */
public class OpenSdkLoginDialog extends Dialog implements WxQrcodeLoginDialog.LoginCallback {
    /**
     * Broadcast action the receiver is registered for; a login-complete broadcast reaches this
     * dialog only when its action is exactly this string.
     */
    public static final String ACTION_WX_LOGIN_COMPLETE = "action_wx_login_complete";

    /**
     * Holds sendReq's return value, which is true only when the request was handed to WeChat;
     * setWxLogining lets other code change it.
     */
    public boolean isWxLogining;
    public final Activity activity;
    public final Bundle args;
    /**
     * Null until the first app login, then reused by later app logins and cleared in dismiss, so
     * each dialog has at most one registration.
     */
    public LoginCompleteReceiver receiver;

    public OpenSdkLoginDialog(Activity activity, Bundle args) {
        super(activity);
        this.activity = activity;
        this.args = args;
    }

    public static void setWxLogining(OpenSdkLoginDialog dialog, boolean logining) {
        dialog.isWxLogining = logining;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_sdk_login_dialog);
        findViewById(R.id.wxAppLogin).setOnClickListener(v -> loginByWxApp());
        findViewById(R.id.wxQrcodeLogin).setOnClickListener(v -> loginByQrcode());
    }

    public void loginByWxApp() {
        MiniGameOpenSdkProxy proxy = ProxyManager.get(MiniGameOpenSdkProxy.class);
        String appId = proxy != null ? proxy.getWxAppId() : null;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        // Registering only once means a second tap on the app button does not add a registration
        // that dismiss would leave behind.
        if (receiver == null) {
            receiver = new LoginCompleteReceiver(this, activity);
            IntentFilter filter = new IntentFilter(ACTION_WX_LOGIN_COMPLETE);
            // API 33 adds the flag argument; RECEIVER_NOT_EXPORTED limits delivery to broadcasts
            // from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for the user's profile; WeChat echoes the state back in its response.
        req.scope = "snsapi_userinfo";
        req.state = "minigame_login";
        isWxLogining = api.sendReq(req);
    }

    public void loginByQrcode() {
        WxQrcodeLoginDialog qrcodeDialog = new WxQrcodeLoginDialog();
        // A weak reference, so the QR dialog does not keep this dialog alive after it is gone.
        qrcodeDialog.callbackRef = new WeakReference<>(this);
        qrcodeDialog.show(activity.getFragmentManager(), "WxQrcodeLoginDialog");
    }

    @Override
    public void onLoginResult(OpenSdkLoginInfo loginInfo, int resultCode, String msg) {
        onLoginFinished(loginInfo, resultCode, msg);
    }

    /** Reports the login to LoginManager (success only for code 1), then closes the dialog. */
    public void onLoginFinished(OpenSdkLoginInfo loginInfo, int code, String msg) {
        QMLog.i("OpenSdkLoginDialog", "onLoginFinished code=" + code + ", msg=" + msg);
        Bundle bundle = null;
        if (loginInfo != null) {
            bundle = new Bundle();
            bundle.putParcelable("KEY_OPENSDKINFO", loginInfo);
        }
        // Every code but 1 counts as failure. The bundle is null when no login info came back:
        // code 0 with null info gives handleCallback(false, null).
        LoginManager.getInstance().handleCallback(code == 1, bundle);
        dismiss();
    }

    @Override
    public void dismiss() {
        // Unregisters before super.dismiss. Clearing the field lets a second dismiss skip
        // unregisterReceiver, which throws for a receiver that is no longer registered.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.dismiss();
    }
}
