package com.tellerel.core.utils

import android.content.Context
import android.content.pm.PackageManager
import com.gushenge.core.storage.MMKVConsts

object ContextUtils {
    /** Reads a value of the app's manifest meta-data; "coid", the sub-channel, is also stored in MMKVConsts.sub. */
    fun readValue(context: Context, key: String): String? {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // Any meta-data type is turned into text. Missing meta-data or a missing key gives null.
        val value = metaData?.get(key)?.toString()
        // A null value is stored too, replacing an earlier sub-channel.
        if (key == "coid") MMKVConsts.sub = value
        return value
    }
}
