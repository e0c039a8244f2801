package app.database

import app.ext.Firebase
import com.google.firebase.database.FirebaseDatabase

/**
 * Each read calls getInstance, giving the default app's database instance.
 */
val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
