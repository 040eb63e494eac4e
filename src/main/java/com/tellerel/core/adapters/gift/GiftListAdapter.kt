/*
 * Binds a game row, item type 0, in the gift node tree. It shows the icon, either tag chips or a
 * description, a gift count, the name, and an arrow. The arrow is rotated to 90 degrees when the
 * row is expanded and back to 0 when it is collapsed. Tapping the row expands or collapses its
 * child gift cards without animation, or shows a toast when the game has no gifts.
 */
package com.tellerel.core.adapters.gift

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GiftList
import com.tellerel.core.R
import com.tellerel.core.adapters.TagAdapter

class GiftListAdapter : BaseNodeProvider() {
    override val layoutId: Int = R.layout.gift_item_1

    override val itemViewType: Int = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val bean = item as GiftList
        val rv = helper.getView<RecyclerView>(R.id.bq)
        val desc = helper.getView<TextView>(R.id.desc)
        val start = helper.getView<ImageView>(R.id.start)
        Glide.with(context).load(bean.icon)
            .into(helper.getView<ImageView>(R.id.image))
        // Tags and description are mutually exclusive: a non-empty tag list hides the description.
        // Both visibilities are set each time because rows are recycled.
        if (bean.biaoqian.isNotEmpty()) {
            rv.visibility = View.VISIBLE
            desc.visibility = View.GONE
            // A new horizontal layout manager and TagAdapter are created on every bind.
            rv.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rv.adapter = TagAdapter(bean.biaoqian)
        } else {
            rv.visibility = View.GONE
            desc.visibility = View.VISIBLE
        }
        // The giftNum2 string is a format pattern that lb_num is substituted into.
        helper.setText(R.id.type, java.lang.String.format(context.getString(R.string.giftNum2), bean.lb_num))
            .setText(R.id.name, bean.name)
        // Rebinding turns the arrow to +90 degrees when the row is expanded, as a click does.
        if (bean.isExpanded) {
            ObjectAnimator.ofFloat(start, "rotation", 90f)
                .setDuration(500)
                .start()
        } else {
            ObjectAnimator.ofFloat(start, "rotation", 0f)
                .setDuration(500)
                .start()
        }
    }

    /**
     * The click only changes the row's expanded state through the shared adapter and animates the
     * arrow. Passing false turns off the adapter's expand and collapse animation.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val start = helper.getView<ImageView>(R.id.start)
        val item = data as GiftList
        // With no child gifts there is nothing to expand, so the row stays as it is and a toast
        // explains why.
        if (item.list.isEmpty()) {
            ImageUtils.showToast(context, context.getString(R.string.thisGameHaveNoGift))
        } else {
            if (item.isExpanded) {
                getAdapter()?.collapse(position, false)
                ObjectAnimator.ofFloat(start, "rotation", 0f).setDuration(500)
                    .start()
            } else {
                getAdapter()?.expand(position, false)
                ObjectAnimator.ofFloat(start, "rotation", 90f)
                    .setDuration(500)
                    .start()
            }
        }
    }

}
