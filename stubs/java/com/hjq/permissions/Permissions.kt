/*
 * Stand-in for the XXPermissions library: XXPermissions checks and requests permissions,
 * OnPermissionCallback is told the outcome. No system prompt is shown here: a request answers with
 * each permission's real state in the Context.
 */
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager

interface OnPermissionCallback {
    /** Some were denied; never tells whether they may not be asked again. */
    fun onDenied(permissions: List<String>?, never: Boolean) {}

    /** Some were granted; all tells whether every one was. */
    fun onGranted(permissions: List<String>?, all: Boolean)
}

class XXPermissions private constructor(private val context: Context) {
    private val permissions = ArrayList<String>()

    fun permission(vararg names: String) = apply { permissions.addAll(names) }

    fun request(callback: OnPermissionCallback) {
        val (granted, denied) = permissions.partition { isGranted(context, it) }
        if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
        // never is always false here, even for a permanently denied permission.
        if (denied.isNotEmpty()) callback.onDenied(denied, false)
    }

    companion object {
        fun isGranted(context: Context, permission: String) =
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

        fun with(context: Context) = XXPermissions(context)
    }
}
