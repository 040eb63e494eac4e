/* Stand-in for BaseRecyclerViewAdapterHelper's tree node: its child nodes and whether it is expanded. */
package com.chad.library.adapter.base.entity.node

abstract class BaseNode {
    /**
     * childNode defaults to null here; in BRVAH it is abstract.
     */
    open val childNode: List<BaseNode>? get() = null
    var isExpanded = false
}
