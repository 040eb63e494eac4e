/*
 * Runs the app's one-time startup wiring as an extension on Context: crash reporting, AppLog
 * analytics and conversion tracking, the video player, one-tap verification, social sharing, the
 * local database and screen scaling. It then settles a device identifier and publishes a
 * home-screen shortcut. Settings are read from MMKVConsts. The outcome of the identifier step is
 * reported to the listener as an integer code, so callers learn when the ID is ready.
 */
package com.tellerel.core.utils.appinit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.verifysdk.api.JVerificationInterface

import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.OAIDLog
import com.gushenge.core.CoreApp
import com.gushenge.core.storage.MMKVConsts
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tellerel.core.R
import com.tellerel.core.dialog.PermissionDialogs
import com.tellerel.core.pager.weal.vip.VipCentreActivity
import com.tellerel.core.utils.ChannelUtils
import com.tellerel.core.utils.ContextUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig

import app.async.AsyncLauncher

import me.jessyan.autosize.AutoSizeConfig

import org.litepal.LitePal

/**
 * The listener receives 0, 1 or 2. It gets 0 when the receiver is an Application, and again when
 * an OAID is read. It gets 1 just before the permission tip appears, and 2 once an Android ID or
 * GUID is stored. For an Activity receiver with an OAID already saved, the listener is never
 * called.
 */
fun Context.appInit(listener: (Int) -> Unit) {
    CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    "initApp: " + javaClass
    ContextUtils.readValue(this, "coid")
    "的getChannelMMKVConsts.sub:  " + MMKVConsts.sub
    // 渠道号为空时使用 "0"
    val channel = if (MMKVConsts.sub.isNullOrEmpty()) "0" else MMKVConsts.sub

    // 初始化 AppLog
    val appLogConfig = InitConfig(MMKVConsts.appConfig.juliangid, channel)
    appLogConfig.a2(0)
    appLogConfig.p1(false)
    appLogConfig.x1(false)
    appLogConfig.Y0(true)
    appLogConfig.S0(true)
    appLogConfig.v1(true)
    appLogConfig.setAppName(resources.getString(R.string.app_name))
    AppLog.setEncryptAndCompress(true)
    // The receiver must be an Application or an Activity, because any other Context fails the cast
    // below with ClassCastException. Both paths register DeviceIdentifier and BDConvert against
    // the Application before calling AppLog.init.
    if (this is Application) {
        DeviceIdentifier.register(this)
        BDConvert.getInstance().init(
            this,
            AppLog.getInstance()
        )
        AppLog.init(this, appLogConfig)
    } else {
        val activity = this as Activity
        DeviceIdentifier.register(activity.application)
        BDConvert.getInstance().init(
            activity.application,
            AppLog.getInstance()
        )
        // The Activity path passes the Activity to AppLog.init as a third argument, alongside the
        // context and the config.
        AppLog.init(
            this,
            appLogConfig,
            activity
        )
    }

    //创建全局的网速接口
    GSYVideoManager.instance().netSpeed
    PlayerFactory.setPlayManager(SystemPlayerManager::class.java)

    JCollectionAuth.setAuth(this, true)
    JVerificationInterface.init(this,
        5000
    ) { code, message -> //初始化结果回调
    }

    //debug模式设置为true, 正式发布需设置成false
    JVerificationInterface.setDebugMode(false)
    UMConfigure.init(
        this, MMKVConsts.appConfig.umappid, "umeng", UMConfigure.DEVICE_TYPE_PHONE, ""
    )
    //微信
    PlatformConfig.setWeixin(MMKVConsts.appConfig.wxAppid, MMKVConsts.appConfig.wxAppsecret)
    PlatformConfig.setQQZone(MMKVConsts.appConfig.qqAppid, MMKVConsts.appConfig.qqAppKey)
    PlatformConfig.setQQFileProvider(getPackageName() + ".fileprovider")
    PlatformConfig.setWXFileProvider(getPackageName() + ".fileprovider")
    Tencent.setIsPermissionGranted(true)
    UMShareAPI.init(
        this,
        MMKVConsts.appConfig.umappid
    )
    UMConfigure.setLogEnabled(true)
    //授权获取OpenID 开通此开关，在授权的时候就会获取此信息
    val cfg: UMShareConfig = UMShareConfig()
    cfg.isNeedAuthOnGetUserInfo(true)
    UMShareAPI.get(this).setShareConfig(cfg)
    // AsyncLauncher is given CoreApp.instance() rather than the receiver, whichever Context
    // appInit was called on.
    AsyncLauncher.launch(CoreApp.instance())
    LitePal.initialize(this)
    AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true).setBaseOnWidth(true)

    JVerificationInterface.preLogin(this, 3000) { code, message, operatorType ->
        //预登录
        "[" + code + "]message=" + message
    }

    // MMKVConsts.channel is filled from ChannelUtils here, separately from MMKVConsts.sub, which
    // supplied the AppLog channel above.
    MMKVConsts.channel = ChannelUtils.channel()

    OAIDLog.enable()
    if (this is Application) {
        listener(0)
    }
    // The identifier is resolved only while none is stored; once MMKVConsts.oaid holds a value,
    // later calls skip this whole block.
    if (MMKVConsts.oaid.isNullOrEmpty()) {
        if (DeviceID.supportedOAID(this)) {
            val oaid = DeviceIdentifier.getOAID(this)

            MMKVConsts.oaid = oaid
            "initApp: 支持oaid" + MMKVConsts.oaid
            listener(0)
        } else {
            // Code 1 is sent before the tip dialog and any permission request, so the caller hears
            // of the fallback path first; its outcome follows as code 2.
            listener(1)

            // The tip is shown only on this path and is dismissed in every branch below: denial,
            // grant, or permission already held.
            val dialog: AlertDialog = PermissionDialogs.showTip(this, "用于识别设备，进行信息推送和安全保障等功能。我们申请您的设备权限，您可以选择同意或者拒绝")
            if (!XXPermissions.isGranted(this, Manifest.permission.READ_PHONE_STATE
                )
            ) {
                XXPermissions.with(this).permission(Manifest.permission.READ_PHONE_STATE).request(object : OnPermissionCallback {
                    // Denied path: the dialog is dismissed and the fallback ID from
                    // DeviceIdentifier.getGUID is stored.
                    override fun onDenied(permissions: List<String>?, never: Boolean) {
                        super.onDenied(permissions, never);
                        dialog.dismiss()
                        // On denial the GUID is stored directly, without trying the Android ID.
                        MMKVConsts.oaid = (DeviceIdentifier.getGUID(this@appInit))
                        "initApp: 不支持oaid 拒绝" + MMKVConsts.oaid
                        listener(2)
                    }

                    override fun onGranted(permissions: List<String>?, all: Boolean) {
                        dialog.dismiss()
                        MMKVConsts.oaid = (DeviceIdentifier.getAndroidID(this@appInit))
                        // If DeviceIdentifier.getAndroidID returns null or empty after the grant, the
                        // fallback from DeviceIdentifier.getGUID is used, the same as on denial.
                        if (MMKVConsts.oaid.isNullOrEmpty()) {
                            "initApp: 不支持oaid  GUID 同意" + MMKVConsts.oaid
                            MMKVConsts.oaid = (DeviceIdentifier.getGUID(this@appInit))

                        }
                        "initApp: 不支持oaid 同意$all" + MMKVConsts.oaid
                        listener(2)
                    }
                })
            } else {
                dialog.dismiss()
                // With READ_PHONE_STATE already held, this repeats the grant path synchronously:
                // it tries the Android ID first, falls back to the GUID when that is null or
                // empty, then sends code 2.
                MMKVConsts.oaid = (DeviceIdentifier.getAndroidID(this))
                if (MMKVConsts.oaid.isNullOrEmpty()) {
                    MMKVConsts.oaid = (DeviceIdentifier.getGUID(this))
                    "initApp: 不支持oaid  GUID 同意" + MMKVConsts.oaid
                }
                listener(2)
                "initApp: 不支持oaid 同意" + MMKVConsts.oaid
            }
        }
    }
    // Publishes one dynamic shortcut that opens VipCentreActivity. setDynamicShortcuts replaces
    // the whole dynamic set, and the fixed id "test_add" means repeated runs keep a single entry.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val shortcutManager = getSystemService(ShortcutManager::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // 2.创建一个ShortcutInfo
            val shortcutInfo: ShortcutInfo = ShortcutInfo.Builder(
                this,
                "test_add"
            ) // 快捷方式的唯一id
                .setShortLabel("会员特权") // 设置短文本
                .setIcon(Icon.createWithResource(this, R.drawable.icon_home_title3))
                .setIntent(
                    Intent(Intent.ACTION_MAIN,
                        null, this, VipCentreActivity::class.java
                    )
                )
                .build()
            // 3.将快捷方式信息通过ShortcutManager管理器添加
            if (shortcutManager != null) {
                shortcutManager.setDynamicShortcuts(listOf(shortcutInfo))
            }
        }
    }

}
