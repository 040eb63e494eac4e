/*
 * Node adapter that shows each small account through its single provider, SmallChildAdapter.
 */
package com.tellerel.core.adapters.gift

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gushenge.core.beans.Small

/** A user's small accounts, one row each. */
class SmallAdapter(accounts: List<Small.Data>) : BaseNodeAdapter(accounts) {
    init {
        addNodeProvider(SmallChildAdapter())
    }

    /**
     * Every position reports type 1, the type SmallChildAdapter has to declare to bind these rows.
     */
    override fun getItemType(data: List<BaseNode>, position: Int) = 1
}
