/*
 * Stand-in for BaseRecyclerViewAdapterHelper's node provider: its layout and item type, convert
 * binds a row, onClick handles a row click, and getAdapter() is the node adapter it is registered with.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseNodeProvider {
    internal var adapter: BaseNodeAdapter? = null
    lateinit var context: Context

    abstract val layoutId: Int

    abstract val itemViewType: Int

    abstract fun convert(helper: BaseViewHolder, item: BaseNode)

    open fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {}

    fun getAdapter(): BaseNodeAdapter? = adapter
}
