/*
 * Binds a child row, item type 1, showing a game name, role name and level. When gname is empty,
 * the game field shows the gameNotExist text in red; otherwise it shows the name in font_66.
 */
package com.tellerel.core.adapters.gift

import android.graphics.Color
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Small
import com.tellerel.core.R

class SmallChildAdapter : BaseNodeProvider() {
    override val layoutId: Int = R.layout.small_child_item_2

    override val itemViewType: Int = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val bean = item as Small.Data
        helper.setText(
            R.id.tvGame, if (bean.gname.isEmpty()) {
                context.getString(R.string.gameNotExist)
            } else {
                bean.gname
            }
        ).setTextColor(
            R.id.tvGame,
            if (bean.gname.isNotEmpty()) {
                context.resources.getColor(R.color.font_66)
            } else {
                Color.RED
            }
        ).setText(R.id.tvName, bean.role_name)
            .setText(R.id.tvLevel, "${bean.level}${context.getString(R.string.level)}")
    }
}
