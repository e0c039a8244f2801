package ch.klara.ehealth.app.data.repository.epr.document.cache

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * What Room generates for DocumentDatabase (Room.inMemoryDatabaseBuilder loads it by this name;
 * this build runs no Room processor). The database lives in memory only, so its one table is a
 * map of documents by id, in insertion order; REPLACE on conflict, as the cache expects.
 */
class DocumentDatabase_Impl : DocumentDatabase() {
    private val table = MutableStateFlow<Map<String, DocumentModel>>(emptyMap())

    private val dao = object : DocumentDao {
        override fun insertDocuments(documents: List<DocumentModel>) {
            table.value = table.value + documents.associateBy { it.id }
        }

        override suspend fun deleteAllDocuments() {
            table.value = emptyMap()
        }

        /** The cache's replaceDocuments, which the local delete calls: the given documents leave the table. */
        override fun updateDocuments(documents: List<DocumentModel>) {
            table.value = table.value - documents.map { it.id }.toSet()
        }

        override suspend fun updateDocument(document: DocumentModel) {
            if (table.value.containsKey(document.id)) table.value = table.value + (document.id to document)
        }

        override suspend fun getAllDocuments(): List<DocumentModel> = table.value.values.toList()

        override fun getDocumentById(id: String): Flow<DocumentModel?> = table.map { it[id] }

        override suspend fun countDocuments(): Int = table.value.size

        override fun getDocuments(): Flow<List<DocumentModel>> = table.map { it.values.toList() }
    }

    override fun getDocumentDao(): DocumentDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = Unit
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this)

    override fun clearAllTables() {
        table.value = emptyMap()
    }
}
