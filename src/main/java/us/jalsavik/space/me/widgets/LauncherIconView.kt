/*
 * An AppCompatImageView with no added behaviour; the overloaded constructors let layouts inflate
 * it.
 */
package us.jalsavik.space.me.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LauncherIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
