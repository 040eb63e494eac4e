package com.gushenge.core.beans

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Only holds the Data node type; it has no members of its own.
 */
class Small {
    /** One small account: the game it plays, its role and level. */
    class Data(var gname: String = "", var role_name: String = "", var level: String = "") : BaseNode()
}
