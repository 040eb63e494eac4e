/* Stand-in for the bytedance ads conversion SDK: reports nothing. */
package com.bytedance.ads.convert

import android.app.Application

class BDConvert private constructor() {
    fun init(application: Application, appLog: Any?) {}

    companion object {
        private val INSTANCE = BDConvert()

        fun getInstance() = INSTANCE
    }
}
