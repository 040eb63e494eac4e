/*
 * Binds a gift card child row, item type 1, in a node-tree list with the card name and content.
 * The button checks login and, if the user is logged in, requests a code for the card's id through
 * GiftRequest. On success, a dialog shows the code with a copy action; an error message is shown
 * as a toast.
 */
package com.tellerel.core.adapters.gift

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import app.image.ImageUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GiftList
import com.gushenge.core.listeners.ResultListener
import com.gushenge.core.requests.GiftRequest
import com.tellerel.core.R
import com.tellerel.core.uis.DialogUtils
import com.tellerel.core.utils.CoidStore

class GiftCardAdapter : BaseNodeProvider() {
    override val layoutId: Int = R.layout.gift_item_2


    /**
     * Item type 1 routes GiftList.X entries to this provider; convert casts items to that type and
     * fails on anything else.
     */
    override val itemViewType: Int = 1

    /**
     * Any node type other than GiftList.X throws ClassCastException here.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val bean = item as GiftList.X
        helper.setText(R.id.tvType, bean.cardname)
            .setText(R.id.tvDesc, "${context.getString(R.string.giftDesc)}: ${bean.content}")

        helper.getView<Button>(R.id.btGet).setOnClickListener {
            // When checkLogin returns false, the tap does nothing further here and no request is
            // sent.
            if (CoidStore.checkLogin(context)) {
                GiftRequest.getGiftCode(
                    bean.id,
                    object : ResultListener {
                        override fun success(bean: Any) {
                            // The success result must be a String holding the gift code. Any other
                            // type throws at this cast.
                            val cardPass = bean as String
                            DialogUtils.showConfirmDialog(
                                context,
                                context.getString(R.string.giftCode),
                                cardPass,
                                context.getString(R.string.copy),
                                null,
                                {
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    // Copying puts the code on the clipboard as plain text
                                    // labelled "data", then confirms with a toast.
                                    val clip = ClipData.newPlainText("data", cardPass)
                                    clipboard.setPrimaryClip(clip)
                                    ImageUtils.showToast(context, context.getString(R.string.copyGiftCode))
                                },
                                {

                                }
                            )

                        }

                        override fun error(error: String) {
                            ImageUtils.showToast(context, error)
                        }

                    }
                )
            }
        }

    }


}
