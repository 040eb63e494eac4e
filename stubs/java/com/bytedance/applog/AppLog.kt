/*
 * Stand-in for the bytedance AppLog analytics SDK, under its shrunk names: s_2 is the start
 * configuration and a_2 the SDK entry. Nothing is sent; it keeps the configuration it was started with.
 */
package com.bytedance.applog

import android.app.Activity
import android.content.Context

class s_2(val appId: String, val channel: String?) {
    var appName: String? = null

    fun a2(mode: Int) {}
    fun p1(enable: Boolean) {}
    fun x1(enable: Boolean) {}
    fun Y0(enable: Boolean) {}
    fun S0(enable: Boolean) {}
    fun v1(enable: Boolean) {}
    fun P0(name: String) {
        appName = name
    }
}

object a_2 {
    var config: s_2? = null
        private set

    fun P0(encrypt: Boolean) {}

    /** The SDK instance handed to the ads converter. */
    fun A(): Any = this

    fun S(context: Context, config: s_2) {
        this.config = config
    }

    fun T(context: Context, config: s_2, activity: Activity) {
        this.config = config
    }
}
