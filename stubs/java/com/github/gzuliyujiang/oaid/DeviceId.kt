/*
 * Stand-in for the OAID device id library, under its shrunk names: b_2 tells whether an OAID
 * provider is there (none on this host), c_2 gives the ids: the Android id from Settings.Secure,
 * and a GUID generated once and kept in preferences; i_2 is the library's log switch.
 */
package com.github.gzuliyujiang.oaid

import android.app.Application
import android.content.Context
import android.provider.Settings
import java.util.UUID

object b_2 {
    fun C(context: Context) = false
}

object c_2 {
    fun j(application: Application) {}

    /** The OAID; none without a provider. */
    fun g(context: Context): String? = null

    fun f(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun e(context: Context): String {
        val prefs = context.getSharedPreferences("oaid_guid", Context.MODE_PRIVATE)
        return prefs.getString("guid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("guid", it).apply()
        }
    }
}

object i_2 {
    fun a() {}
}
