package app.login;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds one Handler bound to the main looper for posting work to the UI thread.
 */
public class MainHandler {
  public static final Handler handler = new Handler(Looper.getMainLooper());
}
