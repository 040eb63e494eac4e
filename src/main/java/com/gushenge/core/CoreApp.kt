/*
 * Application that stores itself for global access through instance() and runs appInit at startup,
 * logging each code that appInit reports.
 */
package com.gushenge.core

import android.app.Application
import android.util.Log
import com.tellerel.core.utils.appinit.appInit

class CoreApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        appInit { Log.i("CoreApp", "appInit: $it") }
    }

    companion object {
        private lateinit var instance: CoreApp

        fun instance(): CoreApp = instance
    }
}
