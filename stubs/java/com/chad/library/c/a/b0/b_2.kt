/*
 * Stand-in for BaseRecyclerViewAdapterHelper's node provider, under its shrunk names: k() its
 * layout, j() its item type, c() binds a row, o() handles a row click, i() the context, e() the
 * node adapter it is registered with.
 */
package com.chad.library.c.a.b0

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.c.a.BaseNodeAdapter
import com.chad.library.c.a.x.d.b_2 as Node

abstract class b_2 {
    internal var adapter: BaseNodeAdapter? = null
    internal lateinit var context: Context

    abstract fun k(): Int

    abstract fun j(): Int

    abstract fun c(helper: BaseViewHolder, item: Node)

    open fun o(helper: BaseViewHolder, view: View, data: Node, position: Int) {}

    fun i(): Context = context

    fun e(): BaseNodeAdapter? = adapter
}
