package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.ClearNonEprDatabaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Use case implementation for clearing the local non-EPR database.
 *
 * This class is responsible for deleting all records from the local database.
 * It uses the `clearAllTables()` method to remove all data from all tables
 * defined in the `NonEPRDatabase`.
 *
 * The operation is performed on the IO dispatcher (`Dispatchers.IO`).
 *
 * @property database The local non-EPR database.
 */
class ClearNonEprDatabaseUseCaseImpl(
    private val database: NonEPRDatabase
) : ClearNonEprDatabaseUseCase {

    /**
     * Clears all data from the local non-EPR database.
     *
     * This method is executed on the IO dispatcher and returns a Flow that
     * emits `true` upon successful completion of the database clearing operation.
     *
     * @return A [Flow] that emits a [Boolean] value: `true` after successful deletion.
     */
    override fun invoke() = flow {
        // The emit comes after this call, so collectors see true only once clearing has returned.
        // If the call throws, the flow fails without emitting.
        database.clearAllTables()
        // This is the only value the flow emits. False is never produced.
        emit(true)
    }.flowOn(Dispatchers.IO)

}
