package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.node.BaseNode

/** A game's gift group: its gifts are its child nodes. */
class GiftList(
    var icon: String = "",
    var name: String = "",
    var lb_num: Int = 0,
    var biaoqian: ArrayList<String> = ArrayList(),
    var list: ArrayList<X> = ArrayList()
) : BaseNode() {
    /**
     * Returns list itself, so changing list changes the children the node adapter sees.
     */
    override val childNode: List<BaseNode> get() = list

    /** One gift: its name and contents. */
    class X(var id: String = "", var cardname: String = "", var content: String = "") : BaseNode()
}
