/*
 * Declares one no-argument callback for implementers to supply; nothing shown here calls it.
 */
package us.jalsavik.space.me.util

interface InterstitialShow {
    fun onInterstitialShow()
}
