/* Stand-in for the UMeng share SDK: shares nothing, so its keys and settings are not kept. */
package com.umeng.socialize

import android.content.Context

object PlatformConfig {
    fun setWeixin(appId: String, appSecret: String) {}

    fun setQQZone(appId: String, appKey: String) {}

    fun setQQFileProvider(authority: String) {}

    fun setWXFileProvider(authority: String) {}
}

class UMShareConfig {
    fun isNeedAuthOnGetUserInfo(need: Boolean) = this
}

class UMShareAPI private constructor() {
    fun setShareConfig(config: UMShareConfig) {}

    companion object {
        private val INSTANCE = UMShareAPI()

        fun init(context: Context, appKey: String) {}

        fun get(context: Context) = INSTANCE
    }
}
