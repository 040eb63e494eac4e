package com.tellerel.core.adapters.gift

import com.chad.library.c.a.BaseNodeAdapter
import com.chad.library.c.a.x.d.b_2
import com.gushenge.core.beans.Small

/** A user's small accounts, one row each. */
class SmallAdapter(accounts: List<Small.Data>) : BaseNodeAdapter(accounts) {
    init {
        addNodeProvider(SmallChildAdapter())
    }

    override fun getItemType(data: List<b_2>, position: Int) = 1
}
