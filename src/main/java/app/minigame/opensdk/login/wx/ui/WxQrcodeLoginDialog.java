/*
 * Shows a WeChat QR code login dialog and reports the outcome to a LoginCallback held through a
 * weak reference. onCreateView binds the title, back arrow, QR image and tip views, then starts
 * QrcodeTask(this) on a network thread. The OAuth callbacks then draw the QR image, show a scanned
 * tip and, on finish, either fail at once or pass the auth result to the proxy's wxAuth.
 * resultDelivered marks that a real result has been sent, so the dismiss overrides report a cancel
 * (3) only when nothing else was reported.
 */
package app.minigame.opensdk.login.wx.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.qqmini.minigame.opensdk.R;
import com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener;
import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy;
import com.tencent.qqmini.minigame.opensdk.wx.WXEntryActivityHelper;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

import app.image.ImageUtils;
import app.login.MainHandler;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class WxQrcodeLoginDialog extends DialogFragment implements OAuthListener {

    // 弹窗页面的标题
    public TextView titleText;
    // 标题左侧的图标
    public ImageView leftIcon;
    // 中间二维码ImageView
    public ImageView qrcodeImage;
    // 弹窗中间的提示文案
    public TextView tipText;

    // 登录结果回调
    public WeakReference<LoginCallback> callbackRef;

    /**
     * Set after a success or failure is passed on, even when the callback is gone; both dismiss
     * overrides read it to avoid a following cancel report.
     */
    public boolean resultDelivered;

    /**
     * Result codes used in this class: 1 success with login info, 3 cancel with "取消登录", 4 failure
     * with a message.
     */
    public interface LoginCallback {
        /**
         * result callback.
         *
         * @param loginInfo OpenSdkLoginInfo.
         * @param resultCode int, 登录结果
         * @param msg 错误描述
         */
        public void onLoginResult(@Nullable OpenSdkLoginInfo loginInfo, int resultCode, @Nullable String msg);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null inflater the view is null, all four view fields end up null, and every later
        // use checks for null.
        View view = inflater != null ? inflater.inflate(R.layout.mini_game_automotive_qrcode_dialog, container, false) : null;

        this.titleText = view != null ? view.findViewById(com.tencent.qqmini.minigame.R.id.qrcode_dialog_title) : null;
        if (!(this.titleText instanceof TextView)) {
            this.titleText = null;
        }

        this.leftIcon = view != null ? view.findViewById(com.tencent.qqmini.minigame.R.id.qrcode_dialog_title_left_icon) : null;
        if (!(this.leftIcon instanceof ImageView)) {
            this.leftIcon = null;
        }

        this.qrcodeImage = view != null ? view.findViewById(com.tencent.qqmini.minigame.R.id.qrcode_dialog_center_image_view) : null;
        if (!(this.qrcodeImage instanceof ImageView)) {
            this.qrcodeImage = null;
        }

        this.tipText = view != null ? view.findViewById(com.tencent.qqmini.minigame.R.id.qrcode_dialog_center_text) : null;
        if (!(this.tipText instanceof TextView)) {
            this.tipText = null;
        }

        if (titleText != null) {
            titleText.setText("微信授权登录");
        }
        if (leftIcon != null) {
            leftIcon.setImageResource(R.drawable.mini_sdk_back_arrow_black);
            leftIcon.setVisibility(View.VISIBLE);
            // The back arrow goes through dismissSafely and dismissAllowingStateLoss, so it
            // reports a cancel unless a result was already delivered.
            leftIcon.setOnClickListener(v -> dismissSafely());
        }

        // Started only after the views are bound, so the QR callbacks can write into them.
        ThreadManager.runNetTask(new QrcodeTask(this));

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style when it builds its dialog, so it is set here in onCreate,
        // which runs before that.
        setStyle(STYLE_NO_TITLE, com.tencent.qqmini.minigame.R.style.MiniGameQRCodeDialogStyle);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * @param message 二维码对应的字符串
     * @param imgBuf  二维码图片数据
     */
    @Override
    public void onAuthGotQrcode(@Nullable String message, @Nullable byte[] imgBuf) {
        // Null image data is not decoded; the null bitmap clears the image view.
        Bitmap bitmap = imgBuf != null ? BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.length) : null;
        if (qrcodeImage != null) {
            qrcodeImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 二维码被扫描.
     */
    @Override
    public void onQrcodeScanned() {
        // The tip is shown only once a scan is reported, asking the user to confirm on the phone.
        if (tipText != null) {
            tipText.setText("请在手机上确认授权登录");
            tipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param errCode    OAuthErrCode
     * @param authResult 授权结果，errCode 为 0 时交给 wxAuth 处理
     */
    @Override
    public void onAuthFinish(@Nullable OAuthErrCode errCode, @Nullable String authResult) {
        MiniGameOpenSdkProxy proxy = ProxyManager.get(MiniGameOpenSdkProxy.class);
        // A missing proxy, a null code or a non-zero code all count as failure; e.g. a null
        // errCode makes the text "微信授权失败[null]".
        if (proxy == null || errCode == null || errCode.getCode() != 0) {
            // 授权失败
            // 弹Toast
            ImageUtils.showToast(this.getContext(), "微信授权失败[" + (errCode != null ? Integer.valueOf(errCode.getCode()) : null) + ']');

            String msg = "微信授权失败[" + (errCode != null ? Integer.valueOf(errCode.getCode()) : null) + ']';
            // 回调通知调用方
            WeakReference<LoginCallback> weakRef = callbackRef;
            LoginCallback cb = weakRef != null ? weakRef.get() : null;
            if (cb != null) {
                cb.onLoginResult(null, 4, msg);
            }
            // Set after the callback so the dismiss that follows does not also report a cancel.
            resultDelivered = true;
            dismissSafely();
        } else {
            // Every path in this listener ends in notifyResultAndDismiss, which reports and then
            // dismisses through dismissSafely.
            proxy.wxAuth(getContext(), authResult, new IWXRequestListener() {
                @Override
                public void onRequestSucceed(@Nullable JSONObject result) {
                    String loginResult = result != null ? result.toString() : null;
                    // A null result, or a toString that gives null, becomes empty and is reported
                    // as failure 4.
                    if (loginResult == null) {
                        loginResult = "";
                    }
                    if (loginResult.isEmpty()) {
                        ImageUtils.showToast(WxQrcodeLoginDialog.this.getContext(), "微信登录失败");
                        QMLog.e("WxQRCodeLoginDialog", "onRequestSucceed result invalid loginResult" + loginResult);
                        notifyResultAndDismiss(WxQrcodeLoginDialog.this, null, 4, "微信登录失败，结果为空");
                        return;
                    }
                    try {
                        // A parse failure throws into the catch below and is reported as failure 4
                        // instead of success.
                        OpenSdkLoginInfo loginInfo = WXEntryActivityHelper.wxJsonToOpenSdkLoginInfo(loginResult);
                        notifyResultAndDismiss(WxQrcodeLoginDialog.this, loginInfo, 1, null);
                        ImageUtils.showToast(WxQrcodeLoginDialog.this.getContext(), "微信登录成功");
                    } catch (Throwable throwable) {
                        QMLog.e("WxQRCodeLoginDialog", "handle wx auth result throw:", throwable);
                        ImageUtils.showToast(WxQrcodeLoginDialog.this.getContext(), "微信登录失败");
                        notifyResultAndDismiss(WxQrcodeLoginDialog.this, null, 4, "微信登录失败，结果处理异常");
                    }
                }

                @Override
                public void onRequestFailed(int errCode, @Nullable String errMsg) {
                    ImageUtils.showToast(WxQrcodeLoginDialog.this.getContext(), "微信登录失败[" + errCode + '-' + errMsg + ']');
                    QMLog.e("WxQRCodeLoginDialog", "onRequestFailed code" + errCode + ", errorMsg:" + errMsg);
                    notifyResultAndDismiss(WxQrcodeLoginDialog.this, null, 4, "微信登录失败[" + errCode + '-' + errMsg + ']');
                }
            });
        }
    }

    /**
     * The back key and a tap outside cancel the dialog without calling dismiss(), so the cancel is
     * passed to dismissAllowingStateLoss, which reports it (3) as the back arrow does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Reports a cancel only when no success or failure has gone out yet; super.dismiss runs
        // either way.
        if (!resultDelivered) {
            WeakReference<LoginCallback> weakRef = callbackRef;
            LoginCallback cb = weakRef != null ? weakRef.get() : null;
            if (cb != null) {
                cb.onLoginResult(null, 3, "取消登录");
            }
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Same cancel rule as dismiss, for the state-loss-tolerant path used by dismissSafely and
        // onCancel.
        if (!resultDelivered) {
            WeakReference<LoginCallback> weakRef = callbackRef;
            LoginCallback cb = weakRef != null ? weakRef.get() : null;
            if (cb != null) {
                cb.onLoginResult(null, 3, "取消登录");
            }
        }
        super.dismissAllowingStateLoss();
    }

    public final void dismissSafely() {
        // Off the main thread it reposts itself to MainHandler.handler, so the repeated call takes
        // the else branch.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.handler.post(new Runnable() {
                @Override
                public final void run() {
                    WxQrcodeLoginDialog.this.dismissSafely();
                }
            });
        } else {
            Activity activity = getActivity();
            // When the activity is gone or finishing, nothing is dismissed, so no cancel is
            // reported from here.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Static helper used by the wxAuth listener: the callback gets the result, then
     * resultDelivered is set so the dismiss does not add a cancel. A cleared callback drops the
     * result, but the dialog is still marked delivered and closed.
     */
    public static final void notifyResultAndDismiss(WxQrcodeLoginDialog dialog, OpenSdkLoginInfo openSdkLoginInfo, int loginResult, String msg) {
        WeakReference<LoginCallback> weakRef = dialog.callbackRef;
        LoginCallback cb = weakRef != null ? weakRef.get() : null;
        if (cb != null) {
            cb.onLoginResult(openSdkLoginInfo, loginResult, msg);
        }
        dialog.resultDelivered = true;
        dialog.dismissSafely();
    }


}
