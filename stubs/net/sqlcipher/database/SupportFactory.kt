// Stand-in for SQLCipher's Room factory (net.zetetic android-database-sqlcipher): its native
// library does not load under Robolectric, so the database opens as plain SQLite; the key is taken and ignored.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(@Suppress("unused") private val passphrase: ByteArray) :
    SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
