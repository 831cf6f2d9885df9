/*
 * Stand-in for Firebase Realtime Database: there is no database server here. What setValue writes
 * is kept in memory at its path, push() gives a new unique key each time, and getValue reads a
 * path back.
 */
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.atomic.AtomicLong

class FirebaseDatabase private constructor() {
    internal val root = LinkedHashMap<String, Any?>()

    fun getReference(path: String) = DatabaseReference(this, path.trim('/'))

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {
    val key: String?
        get() = path.substringAfterLast('/').ifEmpty { null }

    fun child(name: String) = DatabaseReference(database, "$path/${name.trim('/')}")

    /** Keys sort in the order they were made. */
    fun push() = child(String.format("%013d%06d", System.currentTimeMillis(), counter.incrementAndGet()))

    /**
     * Firebase serializes objects into maps and finishes the task once the server confirms; here
     * the value is kept as given and the task is already complete.
     */
    fun setValue(value: Any?): Task<Void> {
        synchronized(database) {
            var node = database.root
            val names = path.split('/')
            for (name in names.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                node = node[name] as? LinkedHashMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { node[name] = it }
            }
            node[names.last()] = value
        }
        return Tasks.forResult(null)
    }

    /** The value written at this path, or the map of what was written below it; null if nothing. */
    fun getValue(): Any? = synchronized(database) {
        path.split('/').fold(database.root as Any?) { node, name -> (node as? Map<*, *>)?.get(name) }
    }

    companion object {
        private val counter = AtomicLong()
    }
}
