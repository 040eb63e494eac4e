/*
 * Holds the third-party ids read from a JSON object; fromJson maps each key to the field of the
 * same name.
 */
package com.gushenge.core.beans

import org.json.JSONObject

/** The third-party ids the app starts its SDKs with. */
data class AppConfig(
    val juliangid: String = "",
    val umappid: String = "",
    val wxAppid: String = "",
    val wxAppsecret: String = "",
    val qqAppid: String = "",
    val qqAppKey: String = ""
) {
    companion object {
        /**
         * optString gives an empty string for a missing key, so an empty object yields all-empty
         * fields, the same as the defaults.
         */
        fun fromJson(json: JSONObject) = AppConfig(
            json.optString("juliangid"), json.optString("umappid"), json.optString("wxAppid"),
            json.optString("wxAppsecret"), json.optString("qqAppid"), json.optString("qqAppKey")
        )
    }
}
