/*
 * Lays out a RecyclerView with two rows and SpaceItemDecoration(8f), and reads back the decoration
 * offsets its layout manager recorded for each child. The first row is expected to have no top
 * offset and a left offset of 16 px. The second row is expected to have 16 px on both top and
 * bottom.
 */
package com.tellerel.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.adapters.decoration.SpaceItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SpaceItemDecorationTest {
    @Test
    @Config(qualifiers = "xhdpi")
    fun firstItemHasNoTopOffsetAndLaterItemsGetTheSpaceInDp() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.addItemDecoration(SpaceItemDecoration(8f))
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // An exact 500x500 measure and layout lay out both rows without attaching the view to a
        // window, so each row's decoration offsets are set.
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 500, 500)
        val lm = rv.layoutManager!!
        val first = rv.getChildAt(0)
        val second = rv.getChildAt(1)
        // Only the first row loses its top space, because spacing goes between rows, not above the
        // list.
        assertEquals(0, lm.getTopDecorationHeight(first))
        assertEquals(16, lm.getLeftDecorationWidth(first))
        assertEquals(16, lm.getBottomDecorationHeight(second))
        assertEquals(16, lm.getTopDecorationHeight(second))
    }
}
