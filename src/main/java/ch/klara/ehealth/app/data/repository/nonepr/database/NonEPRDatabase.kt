/*
 * Stores per-user document read, favourite and tag data, terms acceptance, profile pictures and
 * downloaded-file mappings in one SQLCipher-encrypted Room store. Callers go through getDatabase.
 * It builds one shared instance on first use and returns that same instance afterwards.
 * buildDatabase supplies the encryption key and registers both migrations, which Room chains in
 * order when it finds a file at version 1 or 2. Each migration rebuilds a table the same way:
 * create a copy, fill it from the old table, drop the old one and rename the copy.
 */
package ch.klara.ehealth.app.data.repository.nonepr.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DownloadedFile
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import passphrase.PassphraseProvider
import dao.DocumentFavoriteDao
import dao.DocumentFavoriteStatusDao
import dao.DocumentTagDao
import dao.DownloadedFileDao
import dao.ProfilePictureDao
import dao.UserTCStatusDao
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * version must equal the last migration's end version; raising it needs a matching Migration in
 * addMigrations, or Room fails to open files at the older version.
 */
@Database(
    entities = [
        DocumentReadStatus::class,
        DocumentFavoriteStatus::class,
        DocumentTag::class,
        UserTCStatus::class,
        UserProfilePicture::class,
        DownloadedFile::class
    ], version = 3, exportSchema = true
)
abstract class NonEPRDatabase: RoomDatabase() {
    abstract val documentReadStatusDao: DocumentFavoriteDao
    abstract val documentFavoriteStatusDao: DocumentFavoriteStatusDao
    abstract val documentTagDao: DocumentTagDao

    abstract val userTCStatusDao: UserTCStatusDao

    abstract val userProfilePictureDao: ProfilePictureDao

    abstract val downloadedFileDao: DownloadedFileDao

    companion object {
        /**
         * This is the file name on disk, so changing it opens a fresh empty store rather than the
         * existing data.
         */
        val databaseName = "secure-nonepr-db"
        @Volatile
        private var INSTANCE: NonEPRDatabase? = null

        /**
         * The passphrase is read only when the first instance is built; later calls return that
         * instance and ignore passProvider.
         */
        fun getDatabase(context: Context, passProvider: PassphraseProvider): NonEPRDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock because another thread may have built the instance
                // while this one waited.
                INSTANCE ?: run {
                    val instance = buildDatabase(context, passProvider)
                    INSTANCE = instance
                    instance
                }
            }
        }

        // Opens the database encrypted with SQLCipher using the provided passphrase
        private fun buildDatabase(context: Context, passProvider: PassphraseProvider): NonEPRDatabase {
            // The passphrase text becomes the SQLCipher key bytes, and a passphrase other than the
            // one the file was created with will not open it.
            val factory = SupportFactory(SQLiteDatabase.getBytes(passProvider.getPassphrase().toCharArray()))

            return Room.databaseBuilder(context, NonEPRDatabase::class.java, databaseName)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .openHelperFactory(factory)
                .build()
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
            CREATE TABLE IF NOT EXISTS `profile_picture_new` (
                `userId` TEXT NOT NULL, 
                `localUri` TEXT, 
                PRIMARY KEY(`userId`)
            )
        """)

                // userId is NOT NULL in the new table, so an old row with a null userId makes this
                // insert fail.
                database.execSQL("""
            INSERT INTO `profile_picture_new` (`userId`, `localUri`) 
            SELECT `userId`, `localUri` 
            FROM `profile_picture`
        """)

                database.execSQL("DROP TABLE `profile_picture`")

                // The rename comes after the drop because the target name stays taken until the
                // old table is gone.
                database.execSQL("ALTER TABLE `profile_picture_new` RENAME TO `profile_picture`")
            }
        }

        /**
         * Read and favourite flags become per user: each table is rebuilt keyed by documentId with
         * userId, in the same copy, drop, rename order.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `document_read_unread_new` (`documentId` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `userId`))")
                // Two old rows sharing documentId and userId would break the new composite key and
                // abort this copy.
                database.execSQL("INSERT INTO `document_read_unread_new` (`documentId`, `readStatus`, `userId`) SELECT `documentId`, `readStatus`, `userId` FROM `document_read_unread`")
                database.execSQL("DROP TABLE `document_read_unread`")
                database.execSQL("ALTER TABLE `document_read_unread_new` RENAME TO `document_read_unread`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `document_favorite_new` (`documentId` TEXT NOT NULL, `favoriteStatus` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `userId`))")
                database.execSQL("INSERT INTO `document_favorite_new` (`documentId`, `favoriteStatus`, `userId`) SELECT `documentId`, `favoriteStatus`, `userId` FROM `document_favorite`")
                database.execSQL("DROP TABLE `document_favorite`")
                database.execSQL("ALTER TABLE `document_favorite_new` RENAME TO `document_favorite`")
            }
        }
    }
}
