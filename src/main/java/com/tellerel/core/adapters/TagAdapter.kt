package com.tellerel.core.adapters

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.c.a.r_2
import com.tellerel.core.R

/** A game's tags in a row. */
class TagAdapter(tags: MutableList<String>) : r_2<String, BaseViewHolder>(R.layout.item_tag, tags) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tag, item)
    }
}
