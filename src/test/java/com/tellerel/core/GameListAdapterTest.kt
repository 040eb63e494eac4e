/*
 * Robolectric tests of GameListAdapter's rows. The first row plays its video and shows its tags
 * and discount, while later rows show only the cover. Discounts of "10折" or empty are hidden. A
 * recycled row shows its tags again for an item that has them. The start button cycles the
 * player's states, and a row click opens the game detail screen.
 */
package com.tellerel.core

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.Game1
import com.tellerel.core.adapters.GameListAdapter
import com.tellerel.core.databinding.HomeItemJingxuanBinding
import com.tellerel.core.pager.gamedetail.GameDetailActivity1
import com.tellerel.core.utils.SampleCoverVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameListAdapterTest {
    private val activity = Robolectric.setupActivity(Activity::class.java)
    /**
     * Three games cover the cases: a full first game with a video and two tags, a second with a
     * cover and a "10折" discount, and a third with an empty discount and no tags.
     */
    private val games = mutableListOf(
        Game1("g1", "First", "9.0", "RPG", "1G", arrayListOf("新游", "免费"), "8.5", "/videos/first.mp4", "/covers/first.png"),
        Game1("g2", "Second", image = "/covers/second.png", zhekou = "10折"),
        Game1("g3", "Third", zhekou = "")
    )
    /**
     * Measured and laid out by hand at 1000×5000 px, so all three rows get view holders.
     */
    private val rv = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = GameListAdapter(games, "home")
        activity.setContentView(this)
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 5000)
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(position: Int) = rv.findViewHolderForAdapterPosition(position) as BaseDataBindingHolder<HomeItemJingxuanBinding>

    @Test
    fun firstRowSetsUpItsVideoTagsAndDiscount() {
        val row = row(0)
        val player = row.getView<SampleCoverVideo>(R.id.videoPlayer)
        assertEquals("/videos/first.mp4", player.url)
        // The play tag is the adapter's second constructor argument, and the play position is the
        // row's index.
        assertEquals("home", player.playTag)
        assertEquals(0, player.playPosition)
        assertTrue(player.isLooping)
        assertEquals(View.VISIBLE, row.dataBinding!!.flMedia.visibility)
        assertEquals("First", row.dataBinding!!.name.text.toString())
        // The tip joins the score with 分, then the type and the size, with exactly these spaces:
        // 9.0, RPG and 1G give this string.
        assertEquals("  9.0分   RPG  1G", row.getView<TextView>(R.id.tv_tip).text.toString())
        // The tag list has one item for each entry in biaoqian.
        assertEquals(2, row.getView<RecyclerView>(R.id.bq).adapter!!.itemCount)
        // 折 is appended to the discount: 8.5 becomes 8.5折.
        assertEquals("8.5折", row.dataBinding!!.tvDiscount.text.toString())
        assertEquals(View.VISIBLE, row.dataBinding!!.tvDiscount.visibility)
    }

    @Test
    fun laterRowsHideTheMediaAndTenOrEmptyDiscounts() {
        // Only position 0 shows the media frame; the other rows show bigImg instead.
        assertEquals(View.GONE, row(1).dataBinding!!.flMedia.visibility)
        assertEquals(View.VISIBLE, row(1).getView<View>(R.id.bigImg).visibility)
        // "10折" counts as no discount, so it is hidden just like an empty one.
        assertEquals(View.GONE, row(1).dataBinding!!.tvDiscount.visibility)
        assertEquals(View.GONE, row(2).dataBinding!!.tvDiscount.visibility)
        // The third game has no tags, so its tag list is hidden.
        assertEquals(View.GONE, row(2).getView<View>(R.id.bq).visibility)
    }

    @Test
    fun aRecycledRowThatHidTheTagsShowsThemForAnItemWithTags() {
        // Rebinding the tagless third row with the first game checks that visibility is set back
        // to shown, not only hidden.
        val row = row(2)
        (rv.adapter as GameListAdapter).onBindViewHolder(row, 0)
        assertEquals(View.VISIBLE, row.getView<View>(R.id.bq).visibility)
    }

    @Test
    fun startButtonStartsPausesAndResumes() {
        val player = row(0).getView<SampleCoverVideo>(R.id.videoPlayer)
        val states = mutableListOf(player.currentState)
        repeat(3) {
            player.startButton.performClick()
            states += player.currentState
        }
        // The first click starts playback and the next two pause and resume, which gives the state
        // sequence 0, 2, 5, 2.
        assertEquals(listOf(0, 2, 5, 2), states)
    }

    @Test
    fun clickOnARowOpensTheGameDetail() {
        row(1).itemView.performClick()
        // nextStartedActivity is the intent Robolectric recorded in place of a real launch.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailActivity1::class.java.name, started.component!!.className)
        // The row's game id is passed under GameDetailActivity1.ID.
        assertEquals("g2", started.getStringExtra(GameDetailActivity1.ID))
    }
}
