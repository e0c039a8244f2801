// Stand-in for SQLCipher's SQLiteDatabase (net.zetetic android-database-sqlcipher): only the key
// conversion the app calls; see SupportFactory.
package net.sqlcipher.database

object SQLiteDatabase {
    /** The passphrase as UTF-8 bytes, as SQLCipher takes it. */
    @JvmStatic
    fun getBytes(chars: CharArray): ByteArray = String(chars).toByteArray(Charsets.UTF_8)
}
