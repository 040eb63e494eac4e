package com.tellerel.core.utils

import com.gushenge.core.CoreApp

/**
 * Null when the manifest has no "channel" meta-data.
 */
object ChannelUtils {
    /** The app's channel, from the manifest meta-data "channel". */
    fun channel(): String? = ContextUtils.readValue(CoreApp.instance(), "channel")
}
