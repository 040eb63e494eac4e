package com.tellerel.core.adapters.gift

import com.chad.library.c.a.BaseNodeAdapter
import com.chad.library.c.a.x.d.b_2
import com.gushenge.core.beans.GiftList

/** Gift groups (type 0) with their gifts (type 1) below them when expanded. */
class GiftAdapter(groups: List<GiftList>) : BaseNodeAdapter(groups) {
    init {
        addNodeProvider(GiftListAdapter())
        addNodeProvider(GiftCardAdapter())
    }

    override fun getItemType(data: List<b_2>, position: Int) = if (data[position] is GiftList) 0 else 1
}
