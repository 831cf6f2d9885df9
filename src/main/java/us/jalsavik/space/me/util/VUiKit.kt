/*
 * Converts dp to whole pixels, rounding: 10 dp at density 2.75 gives 28.
 */
package us.jalsavik.space.me.util

import android.content.Context

object VUiKit {
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
