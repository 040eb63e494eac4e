/*
 * Shows a full-screen ViewPager with pages from NoAgreePagerAdapter, drawn behind transparent
 * status and navigation bars with dark status-bar icons. initView sets up the window first and
 * then wires the pager. The now_in image is hidden as soon as another page is selected.
 */
package com.tellerel.core.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.gushenge.core.base.activity.BaseVmDbActivity
import com.gushenge.core.viewmodel.base.BaseViewModel
import com.tellerel.core.R
import com.tellerel.core.adapters.NoAgreePagerAdapter
import com.tellerel.core.databinding.ActivityNoagreeBinding

class NoAgreeActivity : BaseVmDbActivity<BaseViewModel, ActivityNoagreeBinding>(R.layout.activity_noagree) {


    override fun initView(savedInstanceState: Bundle?) {

        // draw the layout behind transparent status and navigation bars
        val decorView = window.decorView
        // Translucent bar flags would make the system tint the bars itself, so they are cleared.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor and
        // navigationBarColor set below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        // LIGHT_STATUS_BAR gives dark icons for a light background. The LAYOUT_* flags let content
        // extend under both bars, and STABLE keeps the insets the same while bars show or hide.
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT


        initViewPager()
    }

    private fun initViewPager() {

        findViewById<ViewPager>(R.id.main_viewpager).adapter = NoAgreePagerAdapter(this)

        findViewById<ViewPager>(R.id.main_viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // ViewPager does not call this for the first page shown, so now_in stays visible until
            // the user moves to another page. Every later selection sets GONE again, which has no
            // further effect.
            override fun onPageSelected(position: Int) {

                findViewById<ImageView>(R.id.now_in).visibility = View.GONE
            }
        })


    }
}
