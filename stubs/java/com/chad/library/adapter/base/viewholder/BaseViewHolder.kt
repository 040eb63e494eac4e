/*
 * Stand-in for BaseRecyclerViewAdapterHelper's view holders: a holder that finds and sets its
 * views, and one that also carries the row's data binding.
 */
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun <T : View> getView(viewId: Int): T = itemView.findViewById(viewId)

    fun setText(viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }

    fun setTextColor(viewId: Int, color: Int): BaseViewHolder {
        getView<TextView>(viewId).setTextColor(color)
        return this
    }

    fun setVisible(viewId: Int, isVisible: Boolean): BaseViewHolder {
        getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        return this
    }
}

/** Its binding is made by the binding class's static bind(View). */
open class BaseDataBindingHolder<BD>(view: View) : BaseViewHolder(view) {
    /**
     * Null until bindWith runs; BRVAH binds in the constructor instead.
     */
    var dataBinding: BD? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun bindWith(bindingClass: Class<*>) {
        dataBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as BD
    }
}
