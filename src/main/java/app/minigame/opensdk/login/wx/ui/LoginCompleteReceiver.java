/*
 * Receives the WeChat login completion broadcast, clears the dialog's in-progress login flag and
 * passes the result to OpenSdkLoginDialog.onLoginFinished. The code is 1 with the parceled login
 * info, otherwise 3 when the cancel extra is set or 4, with the message extra. After a success it
 * checks whether the base activity of the app's first task has the held activity's class. If not,
 * or if that check throws, it asks ActivityManager to bring the activity's task to the front.
 */
package app.minigame.opensdk.login.wx.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoginCompleteReceiver extends BroadcastReceiver {
    public final OpenSdkLoginDialog dialog;
    public final Activity activity;
    public final WeakReference<Activity> activityRef;

    /**
     * The activity is kept both directly and through activityRef; only activityRef is read in
     * onReceive.
     */
    public LoginCompleteReceiver(OpenSdkLoginDialog dialog, Activity context) {
        this.dialog = dialog;
        this.activity = context;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Runs before the intent is read, so the in-progress flag is cleared even when the intent
        // is null and the result becomes a failure.
        OpenSdkLoginDialog.setWxLogining(dialog, false);
        OpenSdkLoginInfo loginInfo = null;

        String msg = null;
        boolean isCancel = false;
        if (intent != null) {
            loginInfo = intent.getParcelableExtra("intent_key_wx_login_info");
            isCancel = intent.getBooleanExtra("intent_key_wx_login_is_cancel", false);
            msg = intent.getStringExtra("intent_key_wx_login_msg");
        }
        QMLog.i("OpenSdkLoginDialog", "wx login onComplete: callReceiver");
        // Login info decides success; without it the cancel flag picks the code, e.g. is_cancel
        // true with no info gives onLoginFinished(null, 3, msg).
        if (loginInfo == null) {
            dialog.onLoginFinished(null, (isCancel ? 3 : 4), msg);
        } else {
            dialog.onLoginFinished(loginInfo, 1, null);
        }

        // 登录成功后，若当前 Activity 所在任务不在前台，则将其移到前台
        boolean isTaskTop = false;
        Activity exposedActivity = activityRef.get();
        // Only a successful login with a still-reachable activity goes on to the task check.
        if (loginInfo != null && exposedActivity != null) {
            // 判断应用第一个任务的根 Activity 是否为当前 Activity
            try {
                // Below Lollipop isTaskTop stays false, so the task is always moved to the front;
                // the same happens when getAppTasks returns an empty list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityManager activityManager = (ActivityManager) exposedActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager == null) {
                        // Without an ActivityManager the move below could not run anyway, so the
                        // task is treated as already on top.
                        isTaskTop = true;
                    } else {
                        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
                        if (appTasks != null && !appTasks.isEmpty()) {
                            ActivityManager.RecentTaskInfo taskInfo = appTasks.get(0).getTaskInfo();
                            ComponentName topActivity = taskInfo.baseIntent.getComponent();
                            if (topActivity != null) {
                                String topClassName = topActivity.getClassName();
                                // Compares the full class name of the first task's base intent
                                // with this activity's full class name.
                                isTaskTop = topClassName.equals(exposedActivity.getClass().getName());
                            } else {
                                isTaskTop = false;
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                // A throw leaves isTaskTop false, so the move to the front is still attempted.
                QMLog.e("OpenSdkLoginDialog", "isTaskInForeground throw t:", throwable);
            }

            if (!isTaskTop) {
                try {
                    ActivityManager activityManager = (ActivityManager) exposedActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        // Uses the activity's own task id, so the task holding the login screen is
                        // the one raised.
                        activityManager.moveTaskToFront(exposedActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                } catch (Exception exception) {
                    QMLog.w("OpenSdkLoginDialog", "Failed to moveTaskToFront", exception);
                }
            }

        }


    }
}
