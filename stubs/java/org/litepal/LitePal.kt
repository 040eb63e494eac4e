/* Stand-in for the LitePal database library's set-up: the app's start opens no tables. */
package org.litepal

import android.content.Context

object LitePal {
    fun initialize(context: Context) {}
}
