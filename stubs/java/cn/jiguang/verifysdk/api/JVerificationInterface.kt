/*
 * Stand-in for JiGuang's one-tap phone sign-in SDK: there is no carrier service here, so it answers
 * every call with a failure code.
 */
package cn.jiguang.verifysdk.api

import android.content.Context

object JVerificationInterface {
    private const val NO_SERVICE = 2016

    fun init(context: Context, timeout: Int, callback: (Int, String) -> Unit) = callback(NO_SERVICE, "no verification service")

    fun setDebugMode(debug: Boolean) {}

    fun preLogin(context: Context, timeout: Int, listener: (Int, String, String?) -> Unit) =
        listener(NO_SERVICE, "no verification service", null)
}
