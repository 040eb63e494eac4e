/*
 * Stand-in for BaseRecyclerViewAdapterHelper's adapters: BaseQuickAdapter has one layout and
 * converts each item, and BaseNodeAdapter shows a tree of nodes through its node providers, one
 * per item type, with expand and collapse.
 */
package com.chad.library.adapter.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(private val layoutResId: Int, data: MutableList<T>? = null) :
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

abstract class BaseNodeAdapter(nodes: List<BaseNode>) : RecyclerView.Adapter<BaseViewHolder>() {
    /** The rows shown: each node, followed by its children while it is expanded. */
    val data: MutableList<BaseNode> = ArrayList()
    private val providers = SparseArray<BaseNodeProvider>()

    /**
     * Only the direct children of expanded nodes are added to the rows here.
     * BaseRecyclerViewAdapterHelper also flattens the expanded descendants of those children.
     */
    init {
        for (node in nodes) {
            data.add(node)
            if (node.isExpanded) node.childNode?.let { data.addAll(it) }
        }
    }

    fun addNodeProvider(provider: BaseNodeProvider) {
        provider.adapter = this
        providers.put(provider.itemViewType, provider)
    }

    protected abstract fun getItemType(data: List<BaseNode>, position: Int): Int

    override fun getItemViewType(position: Int) = getItemType(data, position)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = providers[viewType]
        provider.context = parent.context
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(provider.layoutId, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) provider.onClick(holder, it, data[position], position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        providers[holder.itemViewType].convert(holder, data[position])

    /** Collapses the node at position; answers how many rows were hidden. */
    fun collapse(position: Int, animate: Boolean): Int {
        val node = data[position]
        val children = node.childNode ?: emptyList()
        if (!node.isExpanded) return 0
        node.isExpanded = false
        repeat(children.size) { data.removeAt(position + 1) }
        // animate is ignored, and row notices are always sent. The library sends
        // notifyDataSetChanged instead when animate is false, and it removes all shown
        // descendants, not only the direct children.
        notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1, children.size)
        return children.size
    }

    /** Expands the node at position; answers how many rows were shown. */
    fun expand(position: Int, animate: Boolean): Int {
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
