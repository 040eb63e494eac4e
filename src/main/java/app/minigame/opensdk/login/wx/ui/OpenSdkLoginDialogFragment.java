/*
 * Hosts an OpenSdkLoginDialog and treats a WeChat login that is still pending 1200 ms after each
 * resume as cancelled. onCreateDialog builds the dialog from args, so args must be set before the
 * dialog is created. onResume creates the main-looper handler on first use and re-arms message 1.
 * onPause removes that message, and onDestroy removes every message.
 */
package app.minigame.opensdk.login.wx.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

/**
 * 承载 {@link OpenSdkLoginDialog} 的 Fragment，回到前台后检测微信登录是否仍未返回结果
 */
public class OpenSdkLoginDialogFragment extends DialogFragment implements Handler.Callback {
    public OpenSdkLoginDialog dialog = null;
    public Bundle args = null;
    public Handler handler;

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Message 1 is the delayed pending-login check scheduled in onResume.
        if (msg.what == 1) {
            // 等待一定时间后如果仍在登录中,认为用户取消登陆了
            if (dialog != null && dialog.isWxLogining) {
                QMLog.d("OpenSdkLoginDialog", "handleMessage isWxLogining");
                // Reports a cancel (3) and clears the flag, so a later resume does not report it a
                // second time.
                dialog.onLoginFinished(null, 3, null);
                dialog.isWxLogining = false;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new OpenSdkLoginDialog(getActivity(), args);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QMLog.d("OpenSdkLoginDialog", "fragment onDestroy");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        QMLog.d("OpenSdkLoginDialog", "fragment onPause");
        // handler is only assigned in onResume, which the fragment lifecycle runs before each
        // onPause.
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        QMLog.d("OpenSdkLoginDialog", "fragment onResume");
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), OpenSdkLoginDialogFragment.this);
        }
        // Removing first keeps at most one pending check when resumes repeat.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1200);
    }

}
