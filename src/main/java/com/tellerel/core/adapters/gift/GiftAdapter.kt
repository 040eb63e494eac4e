package com.tellerel.core.adapters.gift

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.GiftList

/** Gift groups (type 0) with their gifts (type 1) below them when expanded. */
class GiftAdapter(groups: List<GiftList>) : BaseNodeAdapter(groups) {
    init {
        addNodeProvider(GiftListAdapter())
        addNodeProvider(GiftCardAdapter())
    }

    /**
     * Anything that is not a GiftList, i.e. a GiftList.X child, gets type 1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int) = if (data[position] is GiftList) 0 else 1
}
