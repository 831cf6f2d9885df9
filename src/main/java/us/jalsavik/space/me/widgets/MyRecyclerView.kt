/*
 * A plain RecyclerView subclass; the overloaded constructors let layouts inflate it with or
 * without a style.
 */
package us.jalsavik.space.me.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle)
