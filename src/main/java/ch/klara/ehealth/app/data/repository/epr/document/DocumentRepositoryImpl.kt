/*
 * Wraps a remote document API, an in-memory document cache and a file downloader behind one
 * document repository, exposing each operation as a cold Flow that usually emits Loading and then
 * one Success or Failure. List reads fill the cache through the paged getAllDocuments and then
 * answer from the cache, and single reads check the cache before going remote. Bulk update, delete
 * and download start one async job per item inside a coroutineScope, wait for all of them, then
 * collapse the results into one emission. Loading state and the documents outcome status are
 * written to the session as lists load, and most flows run on defaultDispatcher.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import android.net.Uri
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI
import ch.klara.ehealth.app.data.api.epr.model.document.UpdateDocumentRequestDTO
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentPagingModel
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.data.SafeCallAPI.callApi
import repository.DocumentRepository
import download.DocumentDownloader
import download.DownloadState
import repository.EprRepository
import config.AppConfig
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import requestbody.RequestBodyFactory
import session.EHealthAppSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Dependencies come through the constructor; defaultDispatcher defaults to Dispatchers.IO and is
 * the context most returned flows are shifted to with flowOn.
 */
class DocumentRepositoryImpl(
    internal val patientAPI: PatientAPI,
    internal val requestBodyFactory: RequestBodyFactory,
    internal val swissPostDocumentAPI: SwissPostDocumentAPI,
    internal val downloader: DocumentDownloader,
    private val valueTypeRepository: EprRepository,
    internal val documentCache: InMemoryDocumentCache,
    private val eHealthAppSession: EHealthAppSession,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DocumentRepository {

    /**
     * Starts the update in the caller's scope and returns at once; a Failure from callApi is
     * passed through unchanged, while any other result becomes Success(true).
     */
    private suspend fun changeLevelAccessDocumentAsync(
        coroutineScope: CoroutineScope,
        id: String,
        item: UpdateDocumentRequestDTO,

        ): Deferred<Resource<Boolean>> =
        coroutineScope.async {
            // The tenant id is read from AppConfig on each request rather than captured once.
            val result = callApi { swissPostDocumentAPI.updateDocument(AppConfig.current().tenantId(), id, item) }
            when (result) {
                is Resource.Failure -> result
                else -> Resource.Success(true)
            }
        }

    /**
     * Resolves to true only when callApi returns Success, so the error detail of a failed delete
     * is dropped here.
     */
    internal suspend fun deleteDocumentAsync(
        coroutineScope: CoroutineScope,
        item: DocumentModel,
    ): Deferred<Boolean> =
        coroutineScope.async {
            val deleteResiurce: Resource<Unit> = callApi {
                swissPostDocumentAPI.deleteDocumentById(AppConfig.current().tenantId(), item.id)
            }
            deleteResiurce is Resource.Success
        }

    /**
     * With an empty map this emits Loading and then a Failure without sending any request.
     */
    override fun changeLevelAccessDocument(
        updateDocuments: Map<String, DocumentMetadataModel>,
    ): Flow<Resource<Boolean>> = flow {

        emit(Resource.Loading)

        if (updateDocuments.isEmpty()) {
            emit(Resource.Failure(DocumentError.DeleteMultipleDocumentException(Exception("documents is empty"))))
            return@flow
        }

        // The coroutineScope makes every async a child, so the block returns only after all
        // updates finish, and an exception thrown in one job cancels its siblings.
        coroutineScope {
            val listDeferreds = updateDocuments.map { (id, item) ->
                changeLevelAccessDocumentAsync(this, id, item.toUpdateDocumentRequestDTO())
            }

            // awaitAll returns results in the map's iteration order, not in completion order.
            val waitAll = listDeferreds.awaitAll()

            // Only the first failure in that order is reported; for three updates where the second
            // and third fail, the emitted error is the second one's.
            val firstError =
                waitAll.firstOrNull { result -> result is Resource.Failure }
                    ?.errorOrNull()
            if (firstError != null) {
                emit(Resource.Failure(error = firstError))
                return@coroutineScope
            }


            emit(Resource.Success(true))
        }
    }.flowOn(defaultDispatcher)


    /**
     * Page length for getAllDocuments; it also decides when paging stops.
     */
    private val pageSize = 20

    /**
     * Any non-Success result collapses to null, so getDocumentById can only report a generic
     * failure.
     */
    private suspend fun fetchDocumentByIdRemote(id: String): DocumentModel? {
        val result = callApi { swissPostDocumentAPI.getDocumentById(AppConfig.current().tenantId(), id) }
        return if (result is Resource.Success) result.value.toDocumentModel() else null
    }

    /**
     * The offset is page * size, so page 2 with size 20 asks from offset 40; null documents become
     * an empty list, and a result that is neither Success nor Failure counts as an empty page,
     * which ends paging.
     */
    private suspend fun fetchDocumentsPage(page: Int, size: Int): Resource<Pair<String?, List<DocumentModel>>> {
        val result = callApi { swissPostDocumentAPI.getDocuments(AppConfig.current().tenantId(), size, page * size) }
        return when (result) {
            is Resource.Success -> Resource.Success(Pair(result.value.operationOutcome, result.value.documents?.map { it.toDocumentModel() } ?: emptyList()))
            is Resource.Failure -> Resource.Failure(result.error)
            else -> Resource.Success(Pair("", emptyList()))
        }
    }

    // A download counts as running until it reaches one of the final states.
    internal fun isDownloadRunning(state: DownloadState): Boolean =
        state !is DownloadState.Completed && state !is DownloadState.Failed

    /**
     * Same rule as isDownloadRunning applied to a list; an empty list gives false.
     */
    internal fun hasRunningDownloads(states: List<DownloadState>): Boolean =
        states.any { it !is DownloadState.Completed && it !is DownloadState.Failed }

    /**
     * Emits exactly once with no Loading: a cached hit first, otherwise the remote result, which
     * is added to the cache so the next call for the same id is served locally.
     */
    override suspend fun getDocumentById(id: String): Flow<Resource<DocumentModel>> = flow {
        val cached = documentCache.getDocumentById(id).first()
        if (cached != null) {
            // emit returns Unit, so returning it ends the flow right after the cached value is
            // sent.
            return@flow emit(Resource.Success(cached))
        }

        val model = fetchDocumentByIdRemote(id)
        if (model == null) {
            return@flow emit(Resource.Failure(DocumentError.ApiErrorException(Exception("Get document failed"))))
        }

        documentCache.addDocument(model)
        emit(Resource.Success(model))
    }.flowOn(defaultDispatcher)

    /**
     * Picks the file suffix from the mime-type list whose code equals the document's contentType,
     * falling back to "jpg" when there is no match or no data; the base name is the uniqueId query
     * parameter of the attachment URL, or the current time in milliseconds. With no matching type
     * and uniqueId=abc the name is "abc.jpg".
     */
    suspend fun getFileName(model: DocumentModel): String {
        val valueType = model.contentType
        val valueOfType = valueTypeRepository.getMimeTypes("en", false)
            .first().dataOrNull()?.firstOrNull { it.code == valueType }

        val fileSuffix = valueOfType?.getCodeSuffix() ?: "jpg"
        val attachment = model.attachmentSource
        val uri =
            Uri.parse("${AppConfig.current().baseUrl()}$attachment")
        return "${uri.getQueryParameter("uniqueId") ?: System.currentTimeMillis().toString()}.$fileSuffix"
    }

    // Loads page after page until a page comes back shorter than pageSize or a request fails.
    fun getAllDocuments(): Flow<Resource<DocumentPagingModel>> = flow {
        val documents = ArrayList<DocumentModel>()
        // Starts as "Success" and is replaced only by "Failure" or "Partial", so a later page's
        // value overwrites an earlier one: pages reporting "Failure" then "Partial" end as
        // "Partial".
        var operationOutcome: String? = "Success"
        // The status is cleared before loading and set again only on the success path, so after a
        // failed load it stays null.
        eHealthAppSession.setDocumentsStatus(null)
        var hasMoreData = true
        var error: DocumentError? = null
        var pageIndex = 0
        while (hasMoreData) {
            val response = fetchDocumentsPage(pageIndex, pageSize)
            if (response is Resource.Success) {
                val list = response.value.second
                val op = response.value.first
                if (op == "Failure" || op == "Partial")
                    operationOutcome = op
                pageIndex++
                documents.addAll(list)
                // A last page of exactly 20 items triggers one more request; 40 documents take
                // three requests, the third returning an empty page.
                if (list.size < pageSize)
                    hasMoreData = false
            } else if (response is Resource.Failure) {
                // Documents gathered from earlier pages are discarded and only the error is
                // emitted.
                error = response.error
                hasMoreData = false
            }
        }
        if (error != null)
            emit(Resource.Failure(error))
        else {
            eHealthAppSession.setDocumentsStatus(operationOutcome)
            // The total count is simply the number of documents collected, converted to Long.
            emit(
                Resource.Success(
                    DocumentPagingModel(
                        documents.size.toLong(),
                        documents
                    )
                )
            )
        }
    }

    /**
     * Goes remote only while the cache is empty; once it holds any document this returns the
     * cached list without refreshing, which is what forceFetchListDocuments is for.
     */
    override suspend fun fetchListDocuments(): Flow<Resource<List<DocumentModel>>> =
        flow {
            var error: DocumentError? = null

            if (documentCache.countDocuments() <= 0 ) {
                eHealthAppSession.setLoadingState(LoadingState.loading())
                // getAllDocuments emits a single value, so first() waits for the whole paging
                // loop.
                val allDocumets = getAllDocuments().first()
                if(allDocumets is Resource.Success){
                    documentCache.addAllDocuments(allDocumets.value.documents)
                }else{
                    error = allDocumets.errorOrNull()
                }
            }
            if (error != null) {
                emit(Resource.Failure(error))
                // The failure is emitted to the collector before the session's loading state is
                // set to the error.
                eHealthAppSession.setLoadingState(LoadingState.ofError(error))
                return@flow
            }
            eHealthAppSession.setLoadingState(LoadingState.loaded())
            emit(Resource.Success(documentCache.getAllDocuments()))
        }.flowOn(defaultDispatcher)

    /**
     * Fetches all pages whatever the cache holds, stores them through addAllDocuments and emits
     * the cache contents; it emits no Loading and does not touch the session's loading state.
     */
    override suspend fun forceFetchListDocuments(): Flow<Resource<List<DocumentModel>>> =
        flow {
            val allDocumets = getAllDocuments().first()
            if(allDocumets is Resource.Success){
                    documentCache.addAllDocuments(allDocumets.value.documents)
                emit(Resource.Success(documentCache.getAllDocuments()))
            }

            if(allDocumets is Resource.Failure){
                emit(allDocumets)
                return@flow
            }
        }.flowOn(defaultDispatcher)

    /**
     * Deletes run in parallel, and success needs every delete to succeed; one or more failures
     * give a single generic failure that does not say which document failed, and this flow does
     * not change documentCache.
     */
    override suspend fun deleteDocuments(documents: List<DocumentModel>): Flow<Resource<Boolean>> =
        flow {

            emit(Resource.Loading)

            if (documents.isEmpty()) {
                emit(Resource.Failure(DocumentError.DeleteMultipleDocumentException(Exception("documents is empty"))))
                return@flow
            }

            coroutineScope {
                val listDeferreds = documents.map {
                    deleteDocumentAsync(this, it)
                }
                val waitAll = listDeferreds.awaitAll()

                if (waitAll.all { it }) {
                    emit(Resource.Success(true))
                    return@coroutineScope
                }

                emit(Resource.Failure((DocumentError.DeleteMultipleDocumentException(Exception("fail on delte a document in array.")))))
            }

        }.flowOn(defaultDispatcher)


    /**
     * The nullable id is handed to the downloader as is, and its Boolean answer is emitted; with
     * no flowOn this runs in the collector's context.
     */
    override fun cancelDownloadDocument(downloadId: Long?): Flow<Resource<Boolean>> =
        flow {
            emit(Resource.Loading)
            val cancelResult = downloader.cancel(downloadId)
            emit(Resource.Success(cancelResult))
        }

    /**
     * Each async completes at the first non-Loading value of downloadDocument, so it waits for
     * that file's download to finish; the first failure in input order is the one reported.
     */
    override fun downloadDocuments(documents: List<DocumentModel>): Flow<Resource<Boolean>> =
        flow {

            emit(Resource.Loading)

            if (documents.isEmpty()) {
                emit(Resource.Failure(DocumentError.DownloadMultipleDocumentException(Exception("documents is empty"))))
                return@flow
            }

            coroutineScope {
                val listDeferreds = documents.map { doc ->
                    async { downloadDocument(doc).first { it !is Resource.Loading } }
                }
                val waitAll = listDeferreds.awaitAll()

                val firstError =
                    waitAll.firstOrNull { result -> result is Resource.Failure }
                        ?.errorOrNull()
                if (firstError != null) {
                    emit(Resource.Failure(error = firstError))
                    return@coroutineScope
                }


                emit(Resource.Success(true))
            }
        }.flowOn(defaultDispatcher)


    /**
     * Validates the document, builds the file name, then collects the downloader's state flow to
     * its end; Success is emitted only after that flow completes without reaching Failed.
     */
    override fun downloadDocument(document: DocumentModel): Flow<Resource<Boolean>> =
        flow {
            emit(Resource.Loading)

            if (document.isNotValid()) {
                emit(
                    Resource.Failure(
                        DocumentError.DownloadDocumentException(
                            Exception("missing required data in document")
                        )
                    )
                )
                return@flow
            }

            runCatching {
                val fileName = getFileName(document)
                // A Failed state is turned into a thrown exception so runCatching routes it, like
                // errors from getFileName or the downloader, into a DownloadDocumentException.
                downloader.download(
                    document.id,
                    AppConfig.current().baseUrl(),
                    fileName,
                    document.attachmentSource
                ).collect { state ->
                    if (state is DownloadState.Failed) throw Exception("download failed")
                }
            }.onFailure { emit(Resource.Failure(DocumentError.DownloadDocumentException(it))) }
                .onSuccess { emit(Resource.Success(true)) }

        }.flowOn(defaultDispatcher)

    override fun updateDocument(
        id: String,
        document: DocumentMetadataModel,
    ): Flow<Resource<Boolean>> =
        flow {
            emit(Resource.Loading)

            // Invalid metadata is rejected before any request is made.
            if (document.isInvalid) {
                emit(Resource.Failure(DocumentError.UpdateDocumentException(Exception("update document missing data."))))
                return@flow
            }

            val result = callApi { swissPostDocumentAPI.updateDocument(AppConfig.current().tenantId(), id, document.toUpdateDocumentRequestDTO()) }
            // A Failure is emitted as returned by callApi, a Success becomes Success(true), and
            // any other result emits nothing after Loading.
            if (result is Resource.Failure) {
                emit(result)
                return@flow
            } else if (result is Resource.Success) {
                emit(Resource.Success(true))
            }

        }.flowOn(defaultDispatcher)

    /**
     * The request body is built from the DocumentUpload by requestBodyFactory, and a failed upload
     * is re-wrapped keeping only its error.
     */
    override fun uploadDocument(document: DocumentUpload): Flow<Resource<Boolean>> =
        flow {
            emit(Resource.Loading)

            if (document.isNotValid()) {
                emit(Resource.Failure(DocumentError.UploadDocumentException(Exception("missing required parameter"))))
                return@flow
            }

            val result = callApi { swissPostDocumentAPI.uploadDocument(requestBodyFactory.create(document), AppConfig.current().tenantId()) }
            if (result is Resource.Failure) {
                emit(Resource.Failure(result.error))
                return@flow
            } else if (result is Resource.Success) {
                emit(Resource.Success(true))
            }

        }.flowOn(defaultDispatcher)
}
