package us.jalsavik.space.bean

import android.graphics.drawable.Drawable

/**
 * An app as the lists show it: a device app (userId 0) or a cloned app in a virtual user.
 */
class AppInfo(
    val name: String,
    val packageName: String,
    val userId: Int,
    val icon: Drawable?
)
