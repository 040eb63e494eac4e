/* Stand-in for BaseRecyclerViewAdapterHelper's tree node: its child nodes and whether it is expanded. */
package com.chad.library.c.a.x.d

abstract class b_2 {
    open val childNode: List<b_2>? get() = null
    var isExpanded = false
}
