/*
 * Wipes the document database when the returned flow is collected, on the IO dispatcher, then
 * emits a single true; an exception from clearAllTables reaches the collector in place of the
 * emission.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import usecase.ClearDocumentDatabaseUseCase

class ClearDocumentDatabaseUseCaseImpl(private val documentDatabase: DocumentDatabase): ClearDocumentDatabaseUseCase {
    override fun invoke(): Flow<Boolean> = flow {
        // This will clear all the tables
        documentDatabase.clearAllTables()
        emit(true)
    }.flowOn(Dispatchers.IO)
}
