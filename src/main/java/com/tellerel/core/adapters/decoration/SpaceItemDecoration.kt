/*
 * Adds equal spacing, given in dp, around each RecyclerView item. It converts the spacing with the
 * system display density and leaves out the top gap for the item at layout position 0.
 */
package com.tellerel.core.adapters.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(var space: Float) : RecyclerView.ItemDecoration() {
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 8 dp at density 2.75 gives 22.5,
     * which becomes 22.
     */
    fun dpToPx(dpValue: Float): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        val px: Float = dpValue * scale + 0.5f
        "px2dp: $px"
        return px.toInt()
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every side converts space from dp.
        val spacePx = dpToPx(space)
        outRect.left = spacePx
        outRect.right = spacePx
        outRect.bottom = spacePx

        // Without a top offset on the first item, the list has no extra gap above its first row.
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.top = spacePx
        }
    }
}
