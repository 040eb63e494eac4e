/*
 * Stand-in for the OAID device id library: DeviceID tells whether an OAID provider is there (none
 * on this host), DeviceIdentifier gives the ids: the Android id from Settings.Secure, and a GUID
 * generated once and kept in preferences; OAIDLog is the library's log switch.
 */
package com.github.gzuliyujiang.oaid

import android.app.Application
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceID {
    fun supportedOAID(context: Context) = false
}

object DeviceIdentifier {
    fun register(application: Application) {}

    /** The OAID; none without a provider. */
    fun getOAID(context: Context): String? = null

    fun getAndroidID(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getGUID(context: Context): String {
        val prefs = context.getSharedPreferences("oaid_guid", Context.MODE_PRIVATE)
        return prefs.getString("guid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("guid", it).apply()
        }
    }
}

object OAIDLog {
    /**
     * Empty, so unlike the library it turns on no logging.
     */
    fun enable() {}
}
