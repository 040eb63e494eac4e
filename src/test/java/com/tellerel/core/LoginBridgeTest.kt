/*
 * Drives the login bridge through MiniGameExternalDelegate and the shared LoginManager singleton.
 * It checks how checkLogin, refreshToken and setLoginInfo register listeners and update login
 * info, and how handleCallback answers those listeners. The manager keeps its state between tests,
 * so each test first launches the app, clears the login info and the listener list, and builds a
 * fresh Activity. Recorder, which WxLoginTest also uses, keeps each call as "success" or "fail" in
 * order, so both the kind and the count of answers can be compared.
 */
package com.tellerel.core

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import app.async.AsyncLauncher
import app.login.LoginManager
import com.gushenge.core.CoreApp
import com.gushenge.core.j.TokenTipHelper
import com.gushenge.core.storage.MMKVConsts
import com.tencent.qqmini.minigame.external.proxy.impl.MiniGameExternalDelegate
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy
import com.tencent.qqmini.sdk.launcher.model.LoginInfo
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameExternalDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Counts what a login listener is told. */
class Recorder : IMiniGameExternalDelegate.ILoginListener {
    /**
     * Holds the calls in the order they arrived. A repeated answer therefore shows up as a second
     * entry.
     */
    val calls = ArrayList<String>()
    override fun onSuccess() { calls += "success" }
    override fun onFail() { calls += "fail" }
}

@RunWith(RobolectricTestRunner::class)
class LoginBridgeTest {
    private val manager = LoginManager.getInstance()
    private val delegate = MiniGameExternalDelegate()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        runBlocking { AsyncLauncher.launch(CoreApp.instance()).join() }
        // The manager is one shared instance, so login info and listeners left over from another
        // test must be cleared here.
        manager.loginInfo = null
        manager.listeners.clear()
        activity = Robolectric.setupActivity(Activity::class.java)
    }

    @Test
    fun checkLoginShowsLoadingAndTellsTheListenerOnceThenDropsIt() {
        TokenTipHelper.setToken("token")
        val first = Recorder()
        // A stored token is expected to be cleared to an empty string. A loading dialog should
        // show after idling, and exactly one listener should be registered.
        delegate.checkLogin(activity, MiniAppInfo(), first)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", MMKVConsts.token)
        assertEquals(1, manager.listeners.size)
        manager.handleCallback(true, null)
        // The second callback must not reach the first listener again, which shows that a listener
        // is dropped after its first answer.
        manager.handleCallback(true, null)
        assertEquals(listOf("success"), first.calls)

        val second = Recorder()
        delegate.checkLogin(activity, MiniAppInfo(), second)
        manager.handleCallback(false, null)
        assertEquals(listOf("fail"), second.calls)
        // A failed answer also removes the listener.
        assertTrue(manager.listeners.isEmpty())
    }

    @Test
    fun checkLoginFailsAtOnceWithoutAProxyOrAContext() {
        val noContext = Recorder()
        // A null context is expected to fail at once, without registering a listener.
        delegate.checkLogin(null, MiniAppInfo(), noContext)
        assertEquals(listOf("fail"), noContext.calls)

        // The registered proxy is saved and put back before the assertion, so a failing check
        // cannot leave a null proxy for later tests.
        val proxy = ProxyManager.get(MiniGameProxy::class.java)
        ProxyManager.register(MiniGameProxy::class.java, null)
        val noProxy = Recorder()
        delegate.checkLogin(activity, MiniAppInfo(), noProxy)
        ProxyManager.register(MiniGameProxy::class.java, proxy)
        assertEquals(listOf("fail"), noProxy.calls)
        assertTrue(manager.listeners.isEmpty())
    }

    @Test
    fun refreshTokenDropsEarlierListenersAndResetsTheLoginType() {
        val openSdk = OpenSdkLoginInfo().apply { loginType = 1 }
        val info = LoginInfo("account", openSdk)
        // The login type is set to 1 so that refreshToken can be seen resetting it to 0.
        delegate.setLoginInfo(info)
        val earlier = Recorder()
        manager.addListener(earlier)
        val cb = Recorder()
        // refreshToken is expected to keep the same LoginInfo but null its account. It should also
        // drop listeners that were added earlier, without telling them anything.
        delegate.refreshToken(activity, MiniAppInfo(), 2, cb)
        assertEquals(0, openSdk.loginType)
        assertSame(info, manager.loginInfo)
        assertEquals(null, info.accountInfo)
        manager.handleCallback(true, null)
        assertEquals(listOf("success"), cb.calls)
        assertTrue(earlier.calls.isEmpty())
    }

    @Test
    fun setLoginInfoKeepsTheOneInstanceAndALoginBundleReachesIt() {
        val kept = LoginInfo("a", OpenSdkLoginInfo())
        delegate.setLoginInfo(kept)
        val next = OpenSdkLoginInfo()
        // A second setLoginInfo is expected to copy its account and open-sdk info into the first
        // instance rather than replace that instance.
        delegate.setLoginInfo(LoginInfo("b", next))
        assertSame(kept, manager.loginInfo)
        assertEquals("b", kept.accountInfo)
        assertSame(next, kept.openSdkLoginInfo)

        manager.loginInfo = null
        val fromLogin = OpenSdkLoginInfo()
        // With no login info present, a successful callback whose bundle carries an
        // OpenSdkLoginInfo under "KEY_OPENSDKINFO" is expected to create login info that holds
        // exactly that object.
        manager.handleCallback(true, Bundle().apply { putParcelable("KEY_OPENSDKINFO", fromLogin) })
        assertSame(fromLogin, manager.loginInfo.openSdkLoginInfo)
    }
}
