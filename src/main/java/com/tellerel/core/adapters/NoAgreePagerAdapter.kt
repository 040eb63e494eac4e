/*
 * Supplies a ViewPager with three full-screen guide images. Each page is an ImageView created on
 * demand, added to the container and returned as its own key. The page is removed when the pager
 * destroys it.
 */
package com.tellerel.core.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.tellerel.core.R

/** The launcher's full-screen guide pages. */
class NoAgreePagerAdapter(private val context: Context) : PagerAdapter() {
    private val images = intArrayOf(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3)

    override fun getCount() = images.size

    /**
     * The identity check works because instantiateItem returns the page it added as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = ImageView(context)
        page.scaleType = ImageView.ScaleType.FIT_XY
        page.setImageResource(images[position])
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the ImageView itself, so removing it drops the page; instantiateItem builds
        // it again when the position comes back into range.
        container.removeView(`object` as View)
    }
}
