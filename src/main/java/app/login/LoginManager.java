/*
 * Runs a login through the SDK's MiniGameProxy and hands the result to registered listeners. login
 * clears earlier listeners, asks the proxy to handle an invalid token with this object as
 * callback, and registers the caller's listener if the proxy accepted. The proxy later calls
 * handleCallback. That method stores any returned open SDK login info into loginInfo and MiniSDK,
 * then notifies each listener once and empties the set.
 */
package app.login;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.LoginInfo;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameExternalDelegate;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginManager extends MiniGameProxy.TokenRefreshCallback {
   public static volatile LoginManager instance;
   public static final LoginManager.Companion Companion = new LoginManager.Companion();
   public volatile LoginInfo loginInfo;
   /**
    * Copy-on-write iteration works on a snapshot, so listeners added or removed during
    * notification do not disturb the loop.
    */
   public final CopyOnWriteArraySet<IMiniGameExternalDelegate.ILoginListener> listeners = new CopyOnWriteArraySet<>();

   @JvmStatic
   @NotNull
   public static final LoginManager getInstance() {
      // Double-checked locking on the volatile field creates the single instance once, even under
      // concurrent first calls.
      if (instance == null) {
         synchronized (LoginManager.class) {
            if (instance == null) {
               instance = new LoginManager();
            }
         }
      }
      LoginManager manager = instance;
      if (manager == null) {
         Intrinsics.throwNpe();
      }
      return manager;
   }

   /**
    * Returns false for a null context or when no MiniGameProxy is registered. Otherwise it returns
    * whatever the proxy reports. The listener is added only after the proxy call returns, and only
    * if that call reported the login as handled.
    */
   public final boolean login(@Nullable Context context, @Nullable MiniAppInfo info, @Nullable IMiniGameExternalDelegate.ILoginListener listener) {
      if (context == null) {
         QMLog.e("ExternalLoginManager", "loginOpenSdk context is null");
         return false;
      } else {
         MiniGameProxy proxy = ProxyManager.get(MiniGameProxy.class);
         if (proxy != null) {
            this.listeners.clear();
            // the proxy reports the result through handleCallback
            boolean handled = proxy.handleTokenInvalid(context, info, 1, this);
            if (handled && listener != null) {
               this.addListener(listener);
            }

            return handled;
         }

         return false;
      }
   }

   @Override
   public void handleCallback(boolean success, @Nullable Bundle bundle) {
      // A failure to read or store the login info is only logged, and listeners are still notified
      // afterwards.
      if (bundle != null) {
         try {
            OpenSdkLoginInfo openSdkLoginInfo = bundle.getParcelable("KEY_OPENSDKINFO");
            if (openSdkLoginInfo != null) {
               LoginInfo currentInfo = this.loginInfo;
               if (currentInfo != null) {
                  currentInfo.setOpenSdkLoginInfo(openSdkLoginInfo);
               }

               AppLoaderFactory factory = AppLoaderFactory.g();
               Intrinsics.checkExpressionValueIsNotNull(factory, "AppLoaderFactory.g()");
               Context context = factory.getContext();
               LoginInfo accountSource = this.loginInfo;
               MiniSDK.setLoginInfo(context, accountSource != null ? accountSource.getAccountInfo() : null, openSdkLoginInfo);
            }
         } catch (Throwable e) {
            QMLog.e("ExternalLoginManager", "handle invalid token result to open sdk login throw:", e);
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("notifyLoginResult, result=");
      message.append(success);
      message.append(", size=");
      message.append(this.listeners.size());
      QMLog.i("ExternalLoginManager", message.toString());

      for (IMiniGameExternalDelegate.ILoginListener listener : this.listeners) {
         if (listener != null) {
            if (success) {
               listener.onSuccess();
            } else {
               listener.onFail();
            }
         } else {
            QMLog.i("ExternalLoginManager", "notifyLoginResult, l==null");
         }
      }

      // Clearing here means each listener receives at most one result per login.
      this.listeners.clear();
   }

   public final boolean addListener(IMiniGameExternalDelegate.ILoginListener listener) {
      // The set already rejects duplicates, so a repeated listener returns false either way.
      return !this.listeners.contains(listener) ? this.listeners.add(listener) : false;
   }

   public static final class Companion {
   }
}
