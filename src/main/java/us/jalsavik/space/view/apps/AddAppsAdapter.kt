/*
 * Feeds a RecyclerView a mixed list of AppHeader and AppInfo items and picks a header or app-row
 * layout from each item's class. The caller passes the list through setList and a listener through
 * setAppClickListener. Row taps and checkbox toggles go to that listener with the row's layout
 * position. Checkbox state comes from the selectedApps set passed to the constructor, which holds
 * list positions with headers counted. The adapter only reads that set, so after it changes,
 * refresh redraws the affected row.
 */
package us.jalsavik.space.view.apps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.TreeSet

import us.jalsavik.space.R
import us.jalsavik.space.bean.AppHeader
import us.jalsavik.space.bean.AppInfo

class AddAppsAdapter(private val context: Context, private var selectedApps: TreeSet<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds both AppHeader and AppInfo objects, and indices here are the positions used by
     * selectedApps and the listener.
     */
    private var mList: List<Any> = ArrayList()

    private var mAppClickListener: OnAppClickListener? = null

    enum class ITEM_TYPE {
        ITEM_TYPE_HEADER,
        ITEM_TYPE_OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEADER.ordinal) {
            val view = LayoutInflater.from(context).inflate(R.layout.app_header, parent, false)
            return HeaderHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.phone_horizontal, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The enum's ordinal is the view type. onCreateViewHolder treats every non-header ordinal as
     * an app row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList[position] is AppHeader) {
            ITEM_TYPE.ITEM_TYPE_HEADER.ordinal
        } else {
            ITEM_TYPE.ITEM_TYPE_OTHER.ordinal
        }
    }

    /**
     * Keeps the given list reference and redraws everything. Positions already in selectedApps are
     * not remapped to the new list.
     */
    fun setList(list: List<Any>) {
        mList = list
        notifyDataSetChanged()
    }

    fun setAppClickListener(mAppClickListener: OnAppClickListener) {
        this.mAppClickListener = mAppClickListener
    }

    fun getItem(index: Int): Any {
        return mList[index]
    }

    fun refresh(position: Int) {
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = mList[position]
        if (holder is ViewHolder && item is AppInfo) {
            holder.iconView.setImageDrawable(item.icon)
            holder.nameView.setText(item.name)
            // Selection is keyed by position, so if selectedApps contains 3, the row at index 3
            // shows checked, whichever app is there.
            holder.selected.isChecked = selectedApps.contains(position)
        } else if (holder is HeaderHolder && item is AppHeader) {
            holder.name.setText(item.name)
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView = itemView.findViewById(R.id.item_app_icon)

        var nameView: TextView = itemView.findViewById(R.id.item_app_name)

        var selected: CheckBox = itemView.findViewById(R.id.selected)

        /**
         * Listeners are attached once per holder, and each event reads layoutPosition to find the
         * current row. A listener must be set before any event, or the non-null assertion throws.
         */
        init {
            itemView.setOnClickListener {
                // Only app rows use this holder, so the item here is expected to be an AppInfo.
                val info = mList[layoutPosition] as AppInfo
                mAppClickListener!!.onAppClick(layoutPosition, info)
            }

            // This also fires when onBindViewHolder changes isChecked on a reused row, not only
            // when the user taps.
            selected.setOnCheckedChangeListener { _, isChecked ->
                mAppClickListener!!.onSelectionChange(layoutPosition, isChecked)
            }
        }
    }

    interface OnAppClickListener {
        fun onAppClick(position: Int, model: AppInfo)
        fun onSelectionChange(position: Int, status: Boolean)
    }
}
