/*
 * A bare View subclass with no drawing or touch handling of its own.
 */
package us.jalsavik.space.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RockerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
