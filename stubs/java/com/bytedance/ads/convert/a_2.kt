/* Stand-in for the bytedance ads conversion SDK, under its shrunk names: reports nothing. */
package com.bytedance.ads.convert

import android.app.Application

class a_2 private constructor() {
    fun e(application: Application, appLog: Any?) {}

    companion object {
        private val INSTANCE = a_2()

        fun c() = INSTANCE
    }
}
