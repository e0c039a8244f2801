/*
 * Copies each document's file into a working directory, naming the copy from the document's title,
 * then turns the copies into one Uri that is emitted through a Flow. Branches are tried in order:
 * isOnlyOne first, then more than one uri, then the rest. The isOnlyOne path adds a pretty-printed
 * JSON metadata file before handing everything to mergeFiles. The multi-uri path merges the copies
 * without metadata. The last path copies to the cache directory and returns the first copy
 * unmerged. Both merge paths delete the default directory afterwards. The flow emits Loading and
 * then Success or Failure, running on Dispatchers.IO.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile as getFile
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentPagingResponseDTO
import ch.klara.ehealth.app.data.api.epr.model.document.DocumentResponseMetadataDto
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import com.google.gson.GsonBuilder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import usecase.PrepareShareDocumentUseCase
import resources.R
import session.EHealthAppSession

class PrepareShareDocumentUseCaseImpl(
    val filesUtils: FilesUtils,
    private val eHealthAppSession: EHealthAppSession,
    private val context: Context
) : PrepareShareDocumentUseCase {

    /**
     * Read once at construction; it prefixes every merged file name.
     */
    private val appAcronym = context.resources.getString(R.string.eh_app_acronym)

    override suspend fun prepareShareDocument(
        documents: List<DocumentModel>,
        uris: List<Uri>,
        isOnlyOne: Boolean,
    ): Flow<Resource<Uri>> {
        // Nothing runs until the flow is collected, and flowOn moves the copying and merging onto
        // the IO dispatcher.
        return flow {
            emit(Resource.Loading)
            // isOnlyOne is checked before the uri count, so it takes the export path even when
            // several uris are given. With zero uris the final branch copies nothing, firstOrNull
            // yields null, and a Failure is emitted.
            val uri = if (isOnlyOne) {
                val cryptedUri = mutableListOf<Uri>()
                uris.forEachIndexed { index, uri ->
                    val doc = documents[index]
                    // androidx toFile only accepts file-scheme Uris. The extension comes from the
                    // source name, so a source "scan.pdf" for a document titled "Lab" is copied as
                    // "Lab.pdf".
                    val extension = uri.getFile().extension
                    val usedUri = filesUtils.copyToDirectory(
                        uri,
                        FilesUtils.defaultDirectory(),
                        "${doc.getTitleOrDescription()}.${extension}",
                    )
                    // A failed copy returns null and is skipped silently, so the list passed on
                    // can be shorter than documents.
                    if (usedUri != null) {
                        cryptedUri.add(usedUri)
                    }
                }

                prepareExportDocuments(
                    cryptedUri, documents
                )
            } else if (uris.size > 1) {
                val cryptedUri = mutableListOf<Uri>()
                uris.forEachIndexed { index, uri ->
                    val doc = documents[index]
                    val extension = uri.getFile().extension
                    val usedUri = filesUtils.copyToDirectory(
                        uri,
                        FilesUtils.defaultDirectory(),
                        "${doc.getTitleOrDescription()}.${extension}",
                    )
                    if (usedUri != null) {
                        cryptedUri.add(usedUri)
                    }
                }
                prepareShareDocuments(
                    cryptedUri, documents
                )
            } else {
                val cryptedUri = mutableListOf<Uri>()
                uris.forEachIndexed { index, uri ->
                    val doc = documents[index]
                    val extension = uri.getFile().extension
                    val usedUri = filesUtils.copyToDirectory(
                        uri,
                        FilesUtils.cacheDirectory(),
                        "${doc.getTitleOrDescription()}.${extension}",
                    )
                    if (usedUri != null) {
                        cryptedUri.add(usedUri)
                    }
                }
                cryptedUri.firstOrNull()
            }
            // A null from any branch becomes a Failure wrapping a NullPointerException.
            if (uri != null) {
                emit(Resource.Success(uri))
            } else {
                emit(
                    Resource.Failure(
                        DocumentError.ApiErrorException(NullPointerException("Error preparing document"))
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun prepareExportDocuments(
        uris: List<Uri>, documents: List<DocumentModel>
    ): Uri? {
        // The stamp is day, month, year, an underscore, then hour, minute and second. Two calls
        // within the same second produce the same file name.
        val currentDate =
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_HHmmss"))
        val fileName = appAcronym + currentDate
        //Save metadata in a file
        val listDtoDocument = documents.map { it.toItemDto() }
        // The metadata describes all documents as a single page: limit and totalCount both equal
        // the document count and offset is 0. It counts every document, even when some copies
        // failed.
        val paging = DocumentResponseMetadataDto(
            limit = listDtoDocument.size.toLong(),
            offset = 0,
            totalCount = listDtoDocument.size.toLong()
        )
        val jsonDTO = DocumentPagingResponseDTO(
            metadata = paging,
            documents = listDtoDocument,
            operationOutcome = ""
        )
        val metaUri = filesUtils.saveFile(
            fileContent = GsonBuilder().setPrettyPrinting().create().toJson(jsonDTO),
            directory = FilesUtils.defaultDirectory(),
            fileLabel = "METADATA",
        )
        val allUris = mutableListOf<Uri>()
        // The metadata file goes first in the list, ahead of the document copies, when saveFile
        // succeeds.
        if (metaUri != null) {
            allUris.add(metaUri)
        }
        allUris.addAll(uris)
        // Merging must finish before the default directory is deleted, since the inputs live
        // there.
        val finalUri = filesUtils.mergeFiles(allUris, fileName)

        // Clear the working directory once the files are merged
        filesUtils.deleteFile(FilesUtils.defaultDirectory())

        return finalUri
    }

    suspend fun prepareShareDocuments(
        uris: List<Uri>, documents: List<DocumentModel>
    ): Uri? {
        val currentDate =
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_HHmmss"))
        val fileName = appAcronym + currentDate
        // Same naming and cleanup as the export path, but only the document copies are merged.
        val finalUri = filesUtils.mergeFiles(uris, fileName)
        // Clear the working directory once the files are merged
        filesUtils.deleteFile(FilesUtils.defaultDirectory())
        return finalUri
    }
}
