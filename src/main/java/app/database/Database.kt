/*
 * Gives Firebase a database property that returns the default FirebaseDatabase instance.
 */
package app.database

import com.google.firebase.ktx.Firebase
import com.google.firebase.database.FirebaseDatabase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
