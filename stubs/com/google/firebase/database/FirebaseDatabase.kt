// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database is not served
// here): one in-memory tree per process. References address paths in it; push() makes a child
// with a new key, setValue() stores a value there. Only the members the app calls.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {
    internal val values = LinkedHashMap<String, Any?>()
    private var pushed = 0

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    internal fun newKey(): String = synchronized(this) { "-key${++pushed}" }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {
    fun push(): DatabaseReference = DatabaseReference(database, "$path/${database.newKey()}")

    fun setValue(value: Any?): Task<Void> {
        synchronized(database) { database.values[path] = value }
        return Tasks.forResult(null)
    }
}
