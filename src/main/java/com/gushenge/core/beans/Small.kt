package com.gushenge.core.beans

import com.chad.library.c.a.x.d.b_2

class Small {
    /** One small account: the game it plays, its role and level. */
    class Data(var gname: String = "", var role_name: String = "", var level: String = "") : b_2()
}
