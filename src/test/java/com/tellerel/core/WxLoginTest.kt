/*
 * Exercises the WeChat login UI pieces in four tests. LoginCompleteReceiver turns broadcasts into
 * result codes on an OpenSdkLoginDialog. OpenSdkLoginDialogFragment reports a cancel to
 * LoginManager listeners some time after resume. WxQrcodeLoginDialog shows a QR code and scan tip
 * and finishes logins through the open-sdk proxy. A full path runs from checkLogin through the
 * WeChat app button to a completion broadcast. Throughout, code 1 means success, 3 a cancel and 4
 * a failure. Results that are posted rather than delivered at once are read only after the main
 * looper is idled.
 */
package com.tellerel.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import app.async.AsyncLauncher
import app.login.LoginManager
import app.minigame.opensdk.login.wx.ui.LoginCompleteReceiver
import app.minigame.opensdk.login.wx.ui.OpenSdkLoginDialog
import app.minigame.opensdk.login.wx.ui.OpenSdkLoginDialogFragment
import app.minigame.opensdk.login.wx.ui.WxQrcodeLoginDialog
import com.gushenge.core.CoreApp
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.qqmini.minigame.external.proxy.impl.MiniGameExternalDelegate
import com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener
import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.time.Duration
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WxLoginTest {
    /**
     * The controller is kept so that one test can pause the activity.
     */
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity = controller.get()
    private val results = ArrayList<Pair<Int, OpenSdkLoginInfo?>>()
    /**
     * The dialog holds this callback only through a WeakReference, so this field keeps it
     * reachable for the whole test. Results collect as pairs of code and login info.
     */
    private val callback = WxQrcodeLoginDialog.LoginCallback { info, code, _ -> results += code to info }

    @Before
    fun setUp() {
        runBlocking { AsyncLauncher.launch(CoreApp.instance()).join() }
        LoginManager.getInstance().listeners.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openQrcodeDialog() = WxQrcodeLoginDialog().also {
        it.callbackRef = WeakReference(callback)
        it.show(activity.fragmentManager, "qrcode")
        // Runs the pending transaction so that the dialog's views exist before the test calls into
        // it.
        activity.fragmentManager.executePendingTransactions()
    }

    @Test
    fun receiverReportsSuccessCancelAndFailureAndClearsTheLoginingFlag() {
        val codes = ArrayList<Int>()
        val dialog = object : OpenSdkLoginDialog(activity, null) {
            override fun onLoginFinished(loginInfo: OpenSdkLoginInfo?, code: Int, msg: String?) { codes += code }
        }
        val receiver = LoginCompleteReceiver(dialog, activity)
        // The three intents carry login info, the cancel flag, and nothing at all, and are
        // expected to give codes 1, 3 and 4.
        for (intent in listOf(
            Intent().putExtra("intent_key_wx_login_info", OpenSdkLoginInfo()),
            Intent().putExtra("intent_key_wx_login_is_cancel", true),
            Intent()
        )) {
            // The flag is set again before each intent, so every kind of result is shown to clear
            // it.
            dialog.isWxLogining = true
            receiver.onReceive(activity, intent)
            assertFalse(dialog.isWxLogining)
        }
        assertEquals(listOf(1, 3, 4), codes)
    }

    @Test
    fun fragmentReportsCancelAfterResumeOnlyWhileLoginingAndNotAfterAPause() {
        val fragment = OpenSdkLoginDialogFragment()
        activity.fragmentManager.beginTransaction().add(fragment, "login").commitNow()
        fragment.dialog.isWxLogining = true
        val listener = Recorder()
        LoginManager.getInstance().addListener(listener)
        // Nothing is expected after 1.1 s, and a single fail is expected by 1.3 s, so the cancel
        // fires between those times after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(listener.calls.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("fail"), listener.calls)
        assertFalse(fragment.dialog.isWxLogining)

        val paused = OpenSdkLoginDialogFragment()
        activity.fragmentManager.beginTransaction().add(paused, "paused").commitNow()
        paused.dialog.isWxLogining = true
        // After a pause, 2 s of idling must leave the flag set, meaning no cancel was reported.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertTrue(paused.dialog.isWxLogining)
    }

    @Test
    fun qrcodeDialogShowsTheCodeAndTheScanAndLogsInThroughWxAuth() {
        val dialog = openQrcodeDialog()
        // A real 8x8 PNG, so decoding gives a drawable.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        dialog.onAuthGotQrcode("qrcode", png.toByteArray())
        assertNotNull(dialog.qrcodeImage.drawable)
        // Null image bytes are expected to leave a BitmapDrawable with a null bitmap rather than
        // remove the drawable.
        dialog.onAuthGotQrcode("qrcode", null)
        assertNull((dialog.qrcodeImage.drawable as BitmapDrawable).bitmap)
        dialog.onQrcodeScanned()
        assertEquals(View.VISIBLE, dialog.tipText.visibility)
        assertEquals("请在手机上确认授权登录", dialog.tipText.text.toString())

        // An OK result with an auth code is expected to give success, with the code as the open
        // id, and to remove the dialog.
        dialog.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "auth-code")
        idle()
        assertEquals(1, results.single().first)
        assertEquals("auth-code", results.single().second!!.openId)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun failedAuthUnreadableLoginTheBackArrowAndTheBackKeyEachEndOnce() {
        openQrcodeDialog().onAuthFinish(OAuthErrCode.WechatAuth_Err_NormalErr, null)
        idle()
        val proxy = ProxyManager.get(MiniGameOpenSdkProxy::class.java)
        // This proxy answers with JSON that lacks the expected fields, so the login cannot be
        // read. It is put back before the next dialogs open.
        ProxyManager.register(MiniGameOpenSdkProxy::class.java, object : MiniGameOpenSdkProxy() {
            override fun wxAuth(context: Context?, authResult: String?, listener: IWXRequestListener) =
                listener.onRequestSucceed(JSONObject().put("unexpected", 1))
        })
        openQrcodeDialog().onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "auth-code")
        idle()
        ProxyManager.register(MiniGameOpenSdkProxy::class.java, proxy)
        openQrcodeDialog().leftIcon.performClick()
        idle()
        openQrcodeDialog().dialog.onBackPressed()
        idle()
        // Each of the four endings is reported exactly once: two failures, then two cancels for
        // the back arrow and the back key.
        assertEquals(listOf(4, 4, 3, 3), results.map { it.first })
    }

    @Test
    fun wechatAppLoginResultReachesTheCheckLoginListener() {
        val listener = Recorder()
        MiniGameExternalDelegate().checkLogin(activity, MiniAppInfo(), listener)
        val dialog = OpenSdkLoginDialog(activity, null)
        dialog.show()
        dialog.findViewById<View>(R.id.wxAppLogin).performClick()
        val info = OpenSdkLoginInfo().apply { openId = "open-id" }
        // After idling, the broadcast is expected to reach the listener registered by checkLogin
        // as a success, store the open id in the manager, and dismiss the dialog.
        activity.sendBroadcast(Intent(OpenSdkLoginDialog.ACTION_WX_LOGIN_COMPLETE).setPackage(activity.packageName)
            .putExtra("intent_key_wx_login_info", info))
        idle()
        assertEquals(listOf("success"), listener.calls)
        assertEquals("open-id", LoginManager.getInstance().loginInfo.openSdkLoginInfo.openId)
        assertFalse(dialog.isShowing)
    }
}
