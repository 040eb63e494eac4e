package com.tellerel.core.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * The tip is not cancelable, so only the caller's dismiss closes it.
 */
object PermissionDialogs {
    /** Shows why a permission is asked for; the caller closes it. */
    fun showTip(context: Context, text: String): AlertDialog =
        AlertDialog.Builder(context).setMessage(text).setCancelable(false).show()
}
