/*
 * Shows a full-screen, non-cancelable loading dialog over the given Activity when run. The dialog
 * has no title and a transparent window background, so only the inflated loading layout is
 * visible. Nothing is shown if the activity is null or finishing. This class keeps no reference to
 * the dialog, so it cannot dismiss it.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.qqmini.sdk.R;

public final class LoadingDialogTask implements Runnable {
  public final Activity activity;

  public LoadingDialogTask(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    Activity target = this.activity;
    if (target != null && !target.isFinishing()) {
      Dialog dialog = new Dialog(this.activity);
      dialog.setCancelable(false);
      Window window = dialog.getWindow();
      if (window != null) {
        // Window features must be requested before setContentView adds content, so this step has
        // to come first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }

      if (window != null) {
        window.setBackgroundDrawableResource(android.R.color.transparent);
      }

      dialog.setContentView(LayoutInflater.from(this.activity).inflate(R.layout.mini_sdk_full_screen_loading_bar, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      dialog.setCancelable(false);
      dialog.show();
    }
  }
}
