/*
 * Exposes stored strings as properties. Each delegated property reads and writes the key equal to
 * its own name in the "core" store. appConfig is parsed from the JSON stored under "appConfig".
 */
package com.gushenge.core.storage

import com.gushenge.core.CoreApp
import com.gushenge.core.beans.AppConfig
import com.tencent.qqmini.MMKVDelegate
import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The app's stored values, kept in the key-value store under their own names. */
object MMKVConsts {
    /**
     * A getter, so each access makes a new delegate; CoreApp.instance() must already be set on
     * first use.
     */
    private val store get() = MMKVDelegate(CoreApp.instance(), "core")

    private object Stored : ReadWriteProperty<MMKVConsts, String?> {
        override fun getValue(thisRef: MMKVConsts, property: KProperty<*>) = store.getString(property.name, "")

        override fun setValue(thisRef: MMKVConsts, property: KProperty<*>, value: String?) =
            store.saveString(property.name, value)
    }

    var token by Stored
    var sub by Stored
    var channel by Stored
    var oaid by Stored
    /**
     * Parsed again on each read; with nothing stored it parses "{}", which gives an AppConfig of
     * empty strings.
     */
    val appConfig: AppConfig
        get() = AppConfig.fromJson(JSONObject(store.getString("appConfig", null) ?: "{}"))
}
