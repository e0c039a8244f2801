/*
 * Sends a metadata update for every entry of the map concurrently, then reports one Boolean
 * outcome to the collector. It emits Loading, builds one update request per document id, awaits
 * the results in map order and, for each success, updates the local cache and reads the document
 * back. At least one cached success yields Success(true); otherwise it emits Failure carrying the
 * last API error or a generic exception.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import author.AuthorDefaults
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentAuthorDto
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

suspend fun DocumentRepositoryImpl.changeLevelAccessDocumentFlow(
    flowCollector: FlowCollector<Resource<Boolean>>,
    metadata: Map<String, DocumentMetadataModel>
) {

    // Only whether this list is non-empty matters; an entry is added even when the read-back data
    // is null.
    val successDocumentList = mutableListOf<Any?>()

    flowCollector.emit(Resource.Loading)

    // Each failure overwrites the previous one, so only the last error seen is reported.
    var documentFailure: DocumentError?=null

    withContext(Dispatchers.Default) {

        // These lists follow the same iteration order as the map used to build the jobs, so index
        // 1 in both refers to the second entry.
        val keys = metadata.keys.toList()
        val values = metadata.values.toList()

        // Every request is started before any is awaited; each call receives this coroutine scope
        // and returns a deferred result.
        val jobs = metadata.map { metadataModel ->
            changeLevelAccessDocumentAsync(
                this,
                metadataModel.key,
                UpdateDocumentRequestDTO(
                    title = metadataModel.value.documentTitle.takeIf { ts -> ts.isNotEmpty() },
                    description = metadataModel.value.documentDescription.takeIf { ts -> ts.isNotEmpty() },
                    documentTypeCode = metadataModel.value.documentType?.code,
                    classCode = metadataModel.value.documentCategory?.code,
                    confidentialityCode = metadataModel.value.documentSecurity?.code,
                    facilityCode = metadataModel.value.documentFacilityType?.code,
                    practiceSettingsCode = metadataModel.value.documentPractice?.code,
                    cultureCode = metadataModel.value.documentCulture?.code,
                    authorType= metadataModel.value.authorType,
                    // The author is only sent when it differs from the default author type
                    authorPerson= if (metadataModel.value.authorType !=AuthorDefaults.defaultAuthorType()) UpdateDocumentAuthorDto(
                        value = metadataModel.value.authorRole?.code,
                        familyName = metadataModel.value.authorLastName,
                        givenName = metadataModel.value.authorFirstName,
                        speciality = metadataModel.value.authorSpeciality?.code,
                    ) else null,
                    contentTypeCode = metadataModel.value.documentContentTypeCode?.code,
                    formatCode = metadataModel.value.documentFormatCode?.code,
                    language = metadataModel.value.documentCulture?.code
                )
            )
        }

        // A failed job does not stop the loop, so the remaining results are still awaited and
        // processed.
        jobs.forEachIndexed { index, deferred ->
            when (val result = deferred.await()) {
                is Resource.Failure -> {
                    documentFailure = result.error
                }
                is Resource.Success -> {
                    // The document is read back only when the cache update returns true; first()
                    // takes the flow's first emission.
                    if (documentCache.updateDocumentById(
                            keys[index], values[index]
                        )
                    ) {
                        successDocumentList.add(getDocumentById(keys[index]).first().data)
                    }
                }

                else -> {

                }
            }
        }
    }
    // A partial success counts as success, so three documents with one failing still emit
    // Success(true).
    if (successDocumentList.isNotEmpty())
        flowCollector.emit(Resource.Success(true))
    else {
        // An empty map starts no jobs, so it ends here with the generic exception.
        flowCollector.emit(
            Resource.Failure(
                documentFailure ?: DocumentError.ApiErrorException(
                    Exception("Change level access of document failed")
                )
            )
        )
    }
}
