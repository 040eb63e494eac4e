package com.tellerel.core.utils

import android.content.Context
import app.image.ImageUtils
import com.gushenge.core.storage.MMKVConsts
import com.tellerel.core.R

object CoidStore {
    /** True when a login token is stored; otherwise asks the user to log in. */
    fun checkLogin(context: Context): Boolean {
        // Null and empty both count as logged out.
        if (!MMKVConsts.token.isNullOrEmpty()) return true
        ImageUtils.showToast(context, context.getString(R.string.pleaseLogin))
        return false
    }
}
