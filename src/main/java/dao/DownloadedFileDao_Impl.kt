package dao

import androidx.room.RoomDatabase

/** The downloaded_file DAO, as Room generates it (no queries called yet). */
class DownloadedFileDao_Impl(@Suppress("unused") private val db: RoomDatabase) : DownloadedFileDao {
    companion object {
        @JvmStatic fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
