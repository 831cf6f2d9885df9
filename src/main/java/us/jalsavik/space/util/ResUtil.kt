/*
 * Resolves a string resource via the application context, formatting only when arguments are
 * passed.
 */
package us.jalsavik.space.util

import us.jalsavik.space.app.App

fun getString(id: Int, vararg arg: String): String {
    return if (arg.isEmpty()) {
        App.context.getString(id)
    } else {
        App.context.getString(id, *arg)
    }
}
