/*
 * Shows long-duration toasts from a given Context or the application context.
 */
package us.jalsavik.space.util

import android.content.Context
import android.widget.Toast

import us.jalsavik.space.app.App

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

fun toast(msg: String) {
    App.context.toast(msg)
}
