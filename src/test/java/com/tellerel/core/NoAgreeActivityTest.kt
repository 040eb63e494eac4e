/*
 * Starts NoAgreeActivity and checks two things. The first is that its window draws behind
 * transparent status and navigation bars, with content laid out under them. The second is that its
 * ViewPager holds three guide pages, the first shown as an ImageView, and that the now_in view is
 * visible on the first page and gone on any other page.
 */
package com.tellerel.core

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.tellerel.core.activities.NoAgreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoAgreeActivityTest {
    private val activity = Robolectric.setupActivity(NoAgreeActivity::class.java)
    private val pager = activity.findViewById<ViewPager>(R.id.main_viewpager)

    @Test
    fun drawsBehindTransparentBarsWithTheGuidePages() {
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertEquals(Color.TRANSPARENT, activity.window.navigationBarColor)
        // Android applies statusBarColor and navigationBarColor only while this flag is set, so
        // both checks depend on it.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)
        val ui = activity.window.decorView.systemUiVisibility
        // Only the two layout flags are masked out, so other visibility bits set by the activity
        // do not affect the check.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
            ui and (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION))
        assertEquals(3, pager.adapter!!.count)
        assertTrue(pager.getChildAt(0) is android.widget.ImageView)
    }

    @Test
    fun selectingAPageHidesNowIn() {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.now_in).visibility)
        // Hiding is expected immediately on page selection, without idling the looper.
        pager.currentItem = 1
        assertEquals(View.GONE, activity.findViewById<View>(R.id.now_in).visibility)
    }
}
