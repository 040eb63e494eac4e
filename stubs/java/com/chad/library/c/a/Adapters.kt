/*
 * Stand-in for BaseRecyclerViewAdapterHelper's adapters, under the shrunk name the code calls:
 * r_2 is the quick adapter (one layout, convert per item) and BaseNodeAdapter shows a tree of nodes
 * through its node providers, one per item type, with expand (Q) and collapse (E).
 */
package com.chad.library.c.a

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.c.a.b0.b_2
import java.lang.reflect.ParameterizedType
import com.chad.library.c.a.x.d.b_2 as Node

abstract class r_2<T, VH : BaseViewHolder>(private val layoutResId: Int, data: MutableList<T>? = null) :
    RecyclerView.Adapter<VH>() {
    val data: MutableList<T> = data ?: ArrayList()
    lateinit var context: Context
        private set

    protected abstract fun convert(holder: VH, item: T)

    override fun getItemCount() = data.size

    /** Makes the holder class named by the adapter's second type argument. */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        val holderType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        val holderClass = ((holderType as? ParameterizedType)?.rawType ?: holderType) as Class<*>
        val holder = holderClass.getConstructor(View::class.java).newInstance(view) as VH
        if (holder is BaseDataBindingHolder<*> && holderType is ParameterizedType) {
            holder.bindWith(holderType.actualTypeArguments[0] as Class<*>)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])
}

abstract class BaseNodeAdapter(nodes: List<Node>) : RecyclerView.Adapter<BaseViewHolder>() {
    /** The rows shown: each node, followed by its children while it is expanded. */
    val data: MutableList<Node> = ArrayList()
    private val providers = SparseArray<b_2>()

    init {
        for (node in nodes) {
            data.add(node)
            if (node.isExpanded) node.childNode?.let { data.addAll(it) }
        }
    }

    fun addNodeProvider(provider: b_2) {
        provider.adapter = this
        providers.put(provider.j(), provider)
    }

    protected abstract fun getItemType(data: List<Node>, position: Int): Int

    override fun getItemViewType(position: Int) = getItemType(data, position)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = providers[viewType]
        provider.context = parent.context
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(provider.k(), parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) provider.o(holder, it, data[position], position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        providers[holder.itemViewType].c(holder, data[position])

    /** Collapses the node at position; answers how many rows were hidden. */
    fun E(position: Int, animate: Boolean): Int {
        val node = data[position]
        val children = node.childNode ?: emptyList()
        if (!node.isExpanded) return 0
        node.isExpanded = false
        repeat(children.size) { data.removeAt(position + 1) }
        notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1, children.size)
        return children.size
    }

    /** Expands the node at position; answers how many rows were shown. */
    fun Q(position: Int, animate: Boolean): Int {
        val node = data[position]
        val children = node.childNode ?: emptyList()
        if (node.isExpanded) return 0
        node.isExpanded = true
        data.addAll(position + 1, children)
        notifyItemChanged(position)
        notifyItemRangeInserted(position + 1, children.size)
        return children.size
    }
}
