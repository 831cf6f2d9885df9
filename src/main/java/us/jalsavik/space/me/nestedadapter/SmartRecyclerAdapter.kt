/*
 * Wraps another RecyclerView adapter and adds an optional footer row after its items. Positions
 * below the wrapped count go straight to the wrapped adapter for type, creation and binding, and
 * the one position past them is the footer. Change notices are relayed at the same positions,
 * which stay valid because the footer only ever follows the wrapped items.
 */
package us.jalsavik.space.me.nestedadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Shows the wrapped adapter's items, then the footer view. The wrapped adapter's change notices are
 * passed on, so its new lists and refreshed items show.
 */
class SmartRecyclerAdapter(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no footer row; the count and types below depend on it.
     */
    private var footerView: View? = null

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyDataSetChanged()
            }
        })
    }

    fun setFooterView(view: View) {
        footerView = view
        notifyDataSetChanged()
    }

    /**
     * Example: 3 wrapped items and a footer give 4, with the footer at position 3.
     */
    override fun getItemCount() = adapter.itemCount + if (footerView == null) 0 else 1

    override fun getItemViewType(position: Int) =
        if (position < adapter.itemCount) adapter.getItemViewType(position) else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != TYPE_FOOTER) return adapter.onCreateViewHolder(parent, viewType)
        // Only reached with a footer set, because the footer type is only reported for the extra
        // position that is counted when footerView is non-null.
        val footer = footerView!!
        (footer.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        return object : RecyclerView.ViewHolder(footer) {}
    }

    /**
     * The footer has nothing to bind; its view is shown as it was set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < adapter.itemCount) adapter.onBindViewHolder(holder, position)
    }

    companion object {
        /**
         * A type value the wrapped adapter must not use, or its rows would be taken for the
         * footer.
         */
        private const val TYPE_FOOTER = Int.MIN_VALUE
    }
}
