/*
 * Single-line text view whose overflow scrolls forever; -1 means no repeat limit.
 */
package us.jalsavik.space.me.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A one-line text that scrolls when the name is longer than the tile. */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * A marquee only runs in a focused view, so always reporting focus keeps every tile's name
     * scrolling without real focus.
     */
    override fun isFocused() = true
}
