/*
 * Feeds Home's grid of cloned apps plus a trailing add tile, and forwards tile and menu clicks to
 * listeners set by the screen. Each bind reads the app's stored meta from SessionManager, so a
 * rename or lock shows once the list is reset or refreshAtPos rebinds that tile.
 */
package us.jalsavik.space.view.apps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.databinding.ItemLauncherAddBinding
import us.jalsavik.space.databinding.ItemLauncherAppBinding
import us.jalsavik.space.me.util.SessionManager

/**
 * Home's tiles: one per cloned app, then an add tile whose click hands the app listener a null app.
 */
class LaunchpadAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var appClickListener: ((View, Int, AppInfo?) -> Unit)? = null
    private var moreClickListener: ((View, Int, AppInfo) -> Unit)? = null

    /**
     * Any new list redraws every tile; there is no diffing.
     */
    var list: List<AppInfo> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setAppClickListener(listener: (View, Int, AppInfo?) -> Unit) {
        appClickListener = listener
    }

    fun setMoreClickListener(listener: (View, Int, AppInfo) -> Unit) {
        moreClickListener = listener
    }

    fun refreshAtPos(pos: Int) {
        notifyItemChanged(pos)
    }

    /**
     * The add tile is always counted: an empty list gives 1, and three apps give 4 with the add
     * tile at position 3.
     */
    override fun getItemCount() = list.size + 1

    override fun getItemViewType(position: Int) = if (position < list.size) TYPE_APP else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_APP) {
            AppHolder(ItemLauncherAppBinding.inflate(inflater, parent, false))
        } else {
            AddHolder(ItemLauncherAddBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile has no data to bind.
        if (holder !is AppHolder) return
        val app = list[position]
        val meta = SessionManager.getInstance(context).getMeta(app.packageName, app.userId)
        holder.binding.itemAppIcon.setImageDrawable(app.icon)
        // A stored name wins over the device label; with no meta the label shows and the lock
        // stays hidden.
        holder.binding.itemAppName.text = meta?.name ?: app.name
        holder.binding.lock.visibility = if (meta?.isLocked == true) View.VISIBLE else View.GONE
    }

    inner class AppHolder(val binding: ItemLauncherAppBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time, so the listener gets the app the tile shows
                // now.
                appClickListener?.invoke(it, layoutPosition, list[layoutPosition])
            }
            binding.itemAppMoreIv.setOnClickListener {
                moreClickListener?.invoke(it, layoutPosition, list[layoutPosition])
            }
        }
    }

    inner class AddHolder(binding: ItemLauncherAddBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                appClickListener?.invoke(it, layoutPosition, null)
            }
        }
    }

    companion object {
        /**
         * Any type other than TYPE_APP creates an add tile.
         */
        private const val TYPE_APP = 0
        private const val TYPE_ADD = 1
    }
}
