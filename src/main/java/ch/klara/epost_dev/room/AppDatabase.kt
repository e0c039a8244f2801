/*
 * Provides one process-wide Room database for ChatEntity rows, kept in a file encrypted by
 * SQLCipher. Callers get it through getInstance and reach the rows through chatDao. The passphrase
 * comes from a seed kept in shared preferences, so every open uses the same key.
 */
package ch.klara.epost_dev.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import ch.klara.epost_dev.room.dao.ChatDao

import com.valrelin.utilities.helper.AddressHelper
import com.valrelin.utilities.sharedPreference.SharedPreferenceHelper

import model.ChatEntity

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

@Database(entities = [ChatEntity::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        private const val DATABASE_NAME = "communities_chat.db"
        /**
         * This is evaluated once, when the companion object is first used, so a seed changed later
         * in shared preferences is not picked up in this process.
         */
        private val encryptionKey =
            with(AddressHelper) { SharedPreferenceHelper.getEncryptionSeed().format() }.toCharArray()

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: once the database is built, the volatile read skips the
            // lock. The second check inside the lock stops two threads that both saw null from
            // each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val passphrase = SQLiteDatabase.getBytes(encryptionKey)
                val factory = SupportFactory(passphrase)
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, DATABASE_NAME
                )
                    .openHelperFactory(factory)
                    // No version-1 schema is kept (exportSchema is false), so no migration can carry
                    // its rows over; a version-1 file is dropped and created anew instead of
                    // failing to open.
                    .fallbackToDestructiveMigrationFrom(1)
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
