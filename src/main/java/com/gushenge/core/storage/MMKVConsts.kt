package com.gushenge.core.storage

import com.gushenge.core.CoreApp
import com.gushenge.core.beans.AppConfig
import com.tencent.qqmini.MMKVDelegate
import org.json.JSONObject

/** The app's stored values, kept in the key-value store. */
object MMKVConsts {
    private val store get() = MMKVDelegate(CoreApp.instance(), "core")

    var token: String?
        get() = store.getString("token", "")
        set(value) = store.saveString("token", value)
    var sub: String?
        get() = store.getString("sub", "")
        set(value) = store.saveString("sub", value)
    var channel: String?
        get() = store.getString("channel", "")
        set(value) = store.saveString("channel", value)
    var oaid: String?
        get() = store.getString("oaid", "")
        set(value) = store.saveString("oaid", value)
    var appConfig: AppConfig
        get() = AppConfig.fromJson(JSONObject(store.getString("appConfig", null) ?: "{}"))
        set(value) = store.saveString("appConfig", value.toJson().toString())
}
