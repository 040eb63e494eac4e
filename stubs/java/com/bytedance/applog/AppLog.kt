/*
 * Stand-in for the bytedance AppLog analytics SDK: InitConfig is the start configuration (its
 * switches keep their shrunk names) and AppLog the SDK entry. Nothing is sent; it keeps the
 * configuration it was started with.
 */
package com.bytedance.applog

import android.app.Activity
import android.content.Context

class InitConfig(val appId: String, val channel: String?) {
    var appName: String? = null
        private set

    fun a2(mode: Int) {}
    fun p1(enable: Boolean) {}
    fun x1(enable: Boolean) {}
    fun Y0(enable: Boolean) {}
    fun S0(enable: Boolean) {}
    fun v1(enable: Boolean) {}
    fun setAppName(name: String) {
        appName = name
    }
}

object AppLog {
    var config: InitConfig? = null
        private set

    fun setEncryptAndCompress(encrypt: Boolean) {}

    /** The SDK instance handed to the ads converter. */
    fun getInstance(): Any = this

    fun init(context: Context, config: InitConfig) {
        this.config = config
    }

    fun init(context: Context, config: InitConfig, activity: Activity) {
        this.config = config
    }
}
