/*
 * Binding for a game row that holds the name, cover, discount and media views and fills the name
 * and cover from a Game1.
 */
package com.tellerel.core.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gushenge.core.beans.Game1
import com.tellerel.core.R

/** Binding of home_item_jingxuan, written by hand. */
class HomeItemJingxuanBinding(val root: View) {
    val name: TextView = root.findViewById(R.id.name)
    val bigImg: ImageView = root.findViewById(R.id.bigImg)
    val tvDiscount: TextView = root.findViewById(R.id.tvDiscount)
    val flMedia: FrameLayout = root.findViewById(R.id.flMedia)

    fun setGame(game: Game1) {
        name.text = game.name
        // A null or empty image leaves bigImg untouched, so a recycled row keeps its previous
        // cover.
        if (!game.image.isNullOrEmpty()) Glide.with(root.context).load(game.image).into(bigImg)
    }

    companion object {
        /**
         * Static, so Java code and reflection can call HomeItemJingxuanBinding.bind(view).
         */
        @JvmStatic
        fun bind(view: View) = HomeItemJingxuanBinding(view)
    }
}
