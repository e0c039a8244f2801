package usecase

import android.net.Uri
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Merges picked images and PDFs into one PDF; the result is the merged file's uri. */
interface MergeDocumentToPdfUseCase {
    operator fun invoke(uris: List<Uri>): Flow<Resource<String>>
}
