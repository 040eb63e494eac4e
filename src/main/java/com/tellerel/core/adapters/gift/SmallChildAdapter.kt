package com.tellerel.core.adapters.gift

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.c.a.b0.b_2
import com.gushenge.core.beans.Small
import com.tellerel.core.R

class SmallChildAdapter : b_2() {
    override fun k(): Int = R.layout.small_child_item_2

    override fun j(): Int = 1

    override fun c(helper: BaseViewHolder, item: com.chad.library.c.a.x.d.b_2) {
        val bean = item as Small.Data
        helper.setText(
            R.id.tvGame, if (bean.gname.isEmpty()) {
                i().getString(R.string.gameNotExist)
            } else {
                bean.gname
            }
        ).setTextColor(
            R.id.tvGame,
            if (bean.gname.isNotEmpty()) {
                i().resources.getColor(R.color.font_66)
            } else {
                Color.RED
            }
        ).setText(R.id.tvName, bean.role_name)
            .setText(R.id.tvLevel, "${bean.level}${i().getString(R.string.level)}")
    }
}
