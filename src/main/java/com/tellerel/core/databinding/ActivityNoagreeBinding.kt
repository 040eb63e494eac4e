/*
 * Binding for activity_noagree that looks up the pager and the now-in image once, in its
 * constructor. bind is a JVM static, so BaseVmDbActivity can call it by reflection with a null
 * receiver.
 */
package com.tellerel.core.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.tellerel.core.R

/** Binding of activity_noagree, written by hand. */
class ActivityNoagreeBinding(val root: View) {
    val mainViewpager: ViewPager = root.findViewById(R.id.main_viewpager)
    val nowIn: ImageView = root.findViewById(R.id.now_in)

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityNoagreeBinding(view)
    }
}
