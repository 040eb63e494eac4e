package com.gushenge.core.beans

/** A game in the lists: its score, kind, size, tags, discount and media. */
data class Game1(
    var id: String = "",
    var name: String = "",
    var point: String = "",
    var type: String = "",
    var size: String = "",
    var biaoqian: List<String>? = null,
    var zhekou: String? = null,
    var video: String? = null,
    var image: String? = null
)
