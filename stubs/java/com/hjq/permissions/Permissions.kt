/*
 * Stand-in for the XXPermissions library, under its shrunk names: v_2 checks and requests
 * permissions, f_2 is told the outcome. No system prompt is shown here: a request answers with
 * each permission's real state in the Context.
 */
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager

interface f_2 {
    /** Some were denied; never tells whether they may not be asked again. */
    fun a(permissions: List<String>?, never: Boolean) {}

    /** Some were granted; all tells whether every one was. */
    fun b(permissions: List<String>?, all: Boolean)
}

class v_2 private constructor(private val context: Context) {
    private val permissions = ArrayList<String>()

    fun q(vararg names: String) = apply { permissions.addAll(names) }

    fun s(callback: f_2) {
        val (granted, denied) = permissions.partition { j(context, it) }
        if (granted.isNotEmpty()) callback.b(granted, denied.isEmpty())
        if (denied.isNotEmpty()) callback.a(denied, false)
    }

    companion object {
        fun j(context: Context, permission: String) =
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

        fun a0(context: Context) = v_2(context)
    }
}
