/*
 * Gives every RecyclerView item the same pixel gap on all four sides.
 */
package us.jalsavik.space.me.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Spaces every item by the given dimension on each side. */
class ItemOffsetDecoration(context: Context, @DimenRes offsetId: Int) : RecyclerView.ItemDecoration() {
    private val offset = context.resources.getDimensionPixelSize(offsetId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring offsets add up: an 8 px offset leaves 16 px between items but 8 px at the
        // edges.
        outRect.set(offset, offset, offset, offset)
    }
}
