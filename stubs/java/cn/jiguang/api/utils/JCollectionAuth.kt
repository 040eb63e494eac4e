/* Stand-in for JiGuang's data collection switch. */
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
    fun setAuth(context: Context, auth: Boolean) {}
}
