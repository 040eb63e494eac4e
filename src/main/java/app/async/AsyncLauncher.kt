package app.async

import android.app.Application
import com.tencent.qqmini.minigame.external.proxy.impl.MiniGameExternalDelegate
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy
import com.tellerel.core.utils.minigame.proxy.MiniGameProxyImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the app's start work off the main thread. */
object AsyncLauncher {
    /** Sets the mini-game SDK host up with the app and registers the app's login parts with it. */
    fun launch(app: Application): Job = CoroutineScope(Dispatchers.Default).launch {
        // A fresh scope on Dispatchers.Default is made per call, so the returned Job is the only
        // handle for waiting on or cancelling this work.
        MiniSDK.init(app)
        ProxyManager.register(MiniGameProxy::class.java, MiniGameProxyImpl())
        MiniSDK.setExternalDelegate(MiniGameExternalDelegate())
    }
}
