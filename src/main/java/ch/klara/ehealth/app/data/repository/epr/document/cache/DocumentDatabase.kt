/*
 * Provides one process-wide Room database kept only in memory, so cached documents last only as
 * long as the process; callers obtain it through getDatabase.
 */
package ch.klara.ehealth.app.data.repository.epr.document.cache

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class DocumentDatabase : RoomDatabase() {

    companion object {

        @Volatile
        private var INSTANCE: DocumentDatabase? = null

        private fun buildDatabase(appContext: Context): DocumentDatabase {
            val databaseBuilder =
                Room.inMemoryDatabaseBuilder(appContext, DocumentDatabase::class.java)
                    .build()

            return databaseBuilder
        }

        fun getDatabase(context: Context): DocumentDatabase =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
    }

    abstract fun getDocumentDao(): DocumentDao
}
