/*
 * List adapter that writes each tag string into the tag text view of an item_tag row, using the
 * given list as its data.
 */
package com.tellerel.core.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R

/** A game's tags in a row. */
class TagAdapter(tags: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag, tags) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tag, item)
    }
}
