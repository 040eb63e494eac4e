package com.tellerel.core.uis

import android.app.AlertDialog
import android.content.Context

object DialogUtils {
    /** Shows a dialog with a confirm button and, when cancelText is given, a cancel button. */
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        confirmText: String,
        cancelText: String?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
        // With no cancelText there is no cancel button. Closing the dialog with back calls neither
        // callback.
        if (cancelText != null) builder.setNegativeButton(cancelText) { _, _ -> onCancel() }
        return builder.show()
    }
}
