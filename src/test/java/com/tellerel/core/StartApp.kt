/*
 * Launches whichever activity the manifest names as the launcher and dumps its view tree as an
 * indented outline. It then checks that this activity is NoAgreeActivity and that start-up stored
 * a non-empty device id.
 */
package com.tellerel.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gushenge.core.CoreApp
import com.gushenge.core.storage.MMKVConsts
import com.tellerel.core.activities.NoAgreeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in Robolectric as a device would: the Application from the manifest (its onCreate
 * runs appInit), then the launcher activity; prints the screen's views.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Prints one line per view, indented two spaces per level of depth, with a recursive call for
     * each child of a ViewGroup. Each line gives the class name, then "#name" for a real id (NO_ID
     * is -1, so it is skipped), the text for a TextView, and "(hidden)" for anything not VISIBLE,
     * for example: TextView #title "Hi" (hidden).
     */
    private fun print(view: View, depth: Int = 0) {
        val id = if (view.id > 0) " #" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.let { " \"${it.text}\"" } ?: ""
        val hidden = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text + hidden)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    @Test
    fun launcherActivityStarts() {
        val app = CoreApp.instance()
        // The !! fails the test if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        println("${app.getString(R.string.app_name)}: ${type.simpleName}, device id ${MMKVConsts.oaid}")
        print(activity.findViewById(android.R.id.content))
        assertTrue(activity is NoAgreeActivity)
        // The device id must have been stored during start-up.
        assertFalse(MMKVConsts.oaid.isNullOrEmpty())
    }
}
