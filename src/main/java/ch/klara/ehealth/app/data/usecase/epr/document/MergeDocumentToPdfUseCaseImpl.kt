/*
 * Merges the given file Uris into one PDF through PdfMerge and reshapes each emission into
 * Resource<String>.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.net.Uri
import ch.klara.ehealth.app.data.merge.PdfMerge
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecase.MergeDocumentToPdfUseCase

class MergeDocumentToPdfUseCaseImpl(private val pdfMerge: PdfMerge) : MergeDocumentToPdfUseCase {
    // PdfMerge emits a Success with the merged file's uri or a Failure.
    override fun invoke(uris: List<Uri>): Flow<Resource<String>> = flow {
        // A Success is rebuilt so its data is a non-null String, and a null there throws; any
        // other emission is cast to Failure.
        pdfMerge.mergePDFs(uris).collect { emit(if (it is Resource.Success) Resource.Success(it.data!!) else it as Resource.Failure) }
    }
}
