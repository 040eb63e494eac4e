/*
 * Robolectric tests of the gift and small-account lists. They cover group rows and their counts,
 * expanding a group into its gift cards, claiming codes from a local GiftServer, and small-account
 * rows. A claim goes over real HTTP on a worker thread, so claim clicks the button and then idles
 * the main looper in a loop until the expected dialog or toast appears.
 */
package com.tellerel.core

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appserver.GiftServer
import com.gushenge.core.beans.GiftList
import com.gushenge.core.beans.Small
import com.gushenge.core.j.TokenTipHelper
import com.gushenge.core.requests.GiftRequest
import com.tellerel.core.adapters.gift.GiftAdapter
import com.tellerel.core.adapters.gift.SmallAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GiftTest {
    private val activity = Robolectric.setupActivity(Activity::class.java)
    /**
     * The first group has a tag and two gifts and the second has none, which covers both row
     * layouts and the empty-group toast.
     */
    private val groups = listOf(
        GiftList("", "First", 2, arrayListOf("新手"), arrayListOf(GiftList.X("g1", "新手礼包", "金币"), GiftList.X("g9", "豪华礼包", "钻石"))),
        GiftList("", "Second", 0)
    )

    /**
     * Sets the list as the activity's content and lays it out, so each row has a view holder.
     */
    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
        relayout()
    }

    /**
     * Manual measure and layout at 1000×5000 px; it has to run again after the item count changes
     * so that new positions get holders.
     */
    private fun RecyclerView.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 5000)
    }

    /**
     * Throws if the position has no view holder.
     */
    private fun <T : View> RecyclerView.at(position: Int, id: Int): T =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    private fun RecyclerView.text(position: Int, id: Int) = at<TextView>(position, id)

    /**
     * Clicks the row's claim button, then waits up to 250 rounds of 20 ms sleep, about 5 seconds
     * plus idle time, for answered to turn true.
     */
    private fun claim(rv: RecyclerView, position: Int, answered: () -> Boolean) {
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btGet).performClick()
        // GiftRequest posts its answer to the main thread from a worker thread, so the looper has
        // to be idled repeatedly until the answer arrives.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answered()) return
            Thread.sleep(20)
        }
        throw AssertionError("no answer from the gift server")
    }

    @Test
    fun groupRowsShowTagsOrDescriptionAndTheirCount() {
        val rv = show(GiftAdapter(groups))
        assertEquals(View.VISIBLE, rv.at<View>(0, R.id.bq).visibility)
        assertEquals(View.GONE, rv.text(0, R.id.desc).visibility)
        // With two gifts in the first group, the count reads 共2个礼包.
        assertEquals("共2个礼包", rv.text(0, R.id.type).text.toString())
        assertEquals(View.GONE, rv.at<View>(1, R.id.bq).visibility)
        assertEquals(View.VISIBLE, rv.text(1, R.id.desc).visibility)
    }

    @Test
    fun clickExpandsAndCollapsesAGroupAndAnEmptyGroupOnlyToasts() {
        val rv = show(GiftAdapter(groups))
        // Expanding the first group inserts its two gift cards, so 2 rows become 4.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rv.relayout()
        assertEquals(4, rv.adapter!!.itemCount)
        assertEquals("新手礼包", rv.text(1, R.id.tvType).text.toString())
        assertEquals("礼包内容: 金币", rv.text(1, R.id.tvDesc).text.toString())
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rv.relayout()
        assertEquals(2, rv.adapter!!.itemCount)
        // After collapsing, position 1 is the empty second group; clicking it shows a toast and
        // leaves the count at 2.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("该游戏暂无礼包", ShadowToast.getTextOfLatestToast())
        assertEquals(2, rv.adapter!!.itemCount)
    }

    @Test
    fun claimingNeedsALoginThenHandsOutCodesAndToastsServerErrors() {
        // Each line of the server's data file is a gift id followed by a code, so g1 has two codes
        // and g9 has none.
        val data = File.createTempFile("gifts", ".txt").apply { writeText("g1 CODE-1\ng1 CODE-2\n") }
        val server = GiftServer(data.toPath(), 0)
        // The URL uses whatever port the server reports, so the requests reach this server.
        GiftRequest.server = "http://localhost:${server.port()}"
        try {
            // Expanded before the adapter is built, so rows 1 and 2 are the first group's gifts,
            // g1 and g9.
            groups[0].isExpanded = true
            val rv = show(GiftAdapter(groups))
            // An empty token counts as logged out, so the first click only shows a toast and no
            // dialog opens.
            TokenTipHelper.setToken("")
            ShadowAlertDialog.reset()
            rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btGet).performClick()
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
            assertNull(ShadowAlertDialog.getLatestAlertDialog())

            TokenTipHelper.setToken("token")
            for (code in listOf("CODE-1", "CODE-2")) {
                // Waits until the alert shows the expected code; the two claims get the codes in
                // file order.
                claim(rv, 1) { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() == code } == true }
                // Confirming the dialog copies the code to the clipboard.
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val clipboard = activity.getSystemService(ClipboardManager::class.java)
                assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
                // Reset so that the next wait cannot match the previous dialog.
                ShadowAlertDialog.reset()
            }
            // A third claim of g1 finds no codes left, and g9 appears on no line of the file.
            claim(rv, 1) { ShadowToast.getTextOfLatestToast() == "礼包已领完" }
            claim(rv, 2) { ShadowToast.getTextOfLatestToast() == "礼包不存在" }
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop()
        }
    }

    @Test
    fun smallAccountRowsShowTheGameOrThatItIsGone() {
        val rv = show(SmallAdapter(listOf(Small.Data("Game", "Hero", "12"), Small.Data("", "Ghost", "3"))))
        assertEquals("Game", rv.text(0, R.id.tvGame).text.toString())
        // A known game is shown in grey #666666; an empty game name is replaced by 游戏不存在 in red.
        assertEquals(0xFF666666.toInt(), rv.text(0, R.id.tvGame).currentTextColor)
        // 级 is appended to the level: 12 becomes 12级.
        assertEquals("12级", rv.text(0, R.id.tvLevel).text.toString())
        assertEquals("游戏不存在", rv.text(1, R.id.tvGame).text.toString())
        assertEquals(Color.RED, rv.text(1, R.id.tvGame).currentTextColor)
    }
}
