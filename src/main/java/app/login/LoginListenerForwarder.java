/*
 * Passes login success and failure on to a wrapped listener, and does nothing when that listener
 * is null.
 */
package app.login;

import com.tencent.qqmini.sdk.launcher.shell.IMiniGameExternalDelegate;

public final class LoginListenerForwarder implements IMiniGameExternalDelegate.ILoginListener {
  public final IMiniGameExternalDelegate.ILoginListener delegate;

  public LoginListenerForwarder(IMiniGameExternalDelegate.ILoginListener listener) {
    this.delegate = listener;
  }

  @Override
  public void onFail() {
    IMiniGameExternalDelegate.ILoginListener target = this.delegate;
    if (target != null) {
      target.onFail();
    }
  }

  @Override
  public void onSuccess() {
    IMiniGameExternalDelegate.ILoginListener target = this.delegate;
    if (target != null) {
      target.onSuccess();
    }
  }
}
