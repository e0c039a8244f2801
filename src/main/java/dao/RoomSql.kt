package dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.Flow

/** The few statements Room would generate for the non-EPR DAOs: reads, observed reads and writes. */
internal fun <T> RoomDatabase.rows(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { c -> buildList { while (c.moveToNext()) add(row(c)) } }

/** Emits the rows again whenever [table] changes, as Room's observed queries do. */
internal fun <T> RoomDatabase.observe(table: String, sql: String, args: Array<Any?>, row: (Cursor) -> T): Flow<List<T>> =
    CoroutinesRoom.createFlow(this, false, arrayOf(table)) { rows(sql, args, row) }

internal fun RoomDatabase.write(sql: String, args: Array<Any?>) {
    beginTransaction()
    try {
        openHelper.writableDatabase.execSQL(sql, args)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/** "?, ?, ?" for an IN list of [n] values. */
internal fun marks(n: Int) = List(n) { "?" }.joinToString()
