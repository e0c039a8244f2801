/*
 * Tells the app-wide Hilt component how to build the document feature: database, DAO, in-memory
 * cache, repository, network API, downloader, PDF merger and the use cases bundled into
 * DocumentActions. Methods marked @Singleton give one shared instance per component, and the
 * others build a new object on each injection. DocumentDatabase leads to DocumentDao and then to
 * InMemoryDocumentCache, and that one cache is shared by the local use cases and
 * DocumentRepositoryImpl. Several remote use cases reach documents through the private
 * documentRepository() cast on EprRepository.
 */
package documentdi

import android.content.Context
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI
import ch.klara.ehealth.app.data.merge.PdfMerge
import ch.klara.ehealth.app.data.repository.epr.EprRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.DocumentRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDao
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.data.usecase.epr.document.*
import ch.klara.ehealth.app.data.usecase.nonepr.local.AddDocumentTagsUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.GetTagByDocumentIdUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.RemoveDocumentTagUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddDocumentTagsUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllDocumentTagsUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllFavoriteDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllReadDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetDocumentTagsUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetFavoriteDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetReadDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetTagByDocumentIdUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.RemoveDocumentTagUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetDocumentTagUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateFavoriteDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateReadDocumentUseCase
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.app.presentation.utils.FilesUtilsImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import download.DocumentDownloader
import downloadcache.DownloadCache
import eprrepository.EprRepository
import javax.inject.Named
import javax.inject.Singleton
import noneprrepository.NonEprRepository
import repository.DocumentRepository
import repository.EprRepository as ValueTypeRepository
import requestbody.RequestBodyFactory
import retrofitmanager.RetrofitManager
import session.EHealthAppSession
import usecase.AddDocumentLocalUseCase
import usecase.CancelDownloadDocumentUseCase
import usecase.ChangeAccessLevelDocumentUseCase
import usecase.ClearDocumentDatabaseUseCase
import usecase.DeleteAllDocumentFileUseCase
import usecase.DeleteDocumentLocalUseCase
import usecase.DeleteDocumentsUseCase
import usecase.DocumentActions
import usecase.DocumentTextDetectionUseCase
import usecase.DownloadDocumentUseCase
import usecase.DownloadDocumentsUseCase
import usecase.FetchAllDocumentUseCase
import usecase.GetAllDocumentUseCase
import usecase.GetDocumentByIdUseCase
import usecase.GetFileDateCreationFromUriUseCase
import usecase.GetFileNameFromUriUseCase
import usecase.GetLocalDocumentByIdUseCase
import usecase.GetLocalDocumentListUseCase
import usecase.MergeDocumentToPdfUseCase
import usecase.PrepareShareDocumentUseCase
import usecase.UpdateDocumentUseCase
import usecase.UploadDocumentUseCase
import usecase.ValidateDocumentUseCase
import user.UserRepository

/** What the application component builds through DocumentModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class DocumentModule {
    /**
     * Unscoped, so each injection gets a new use case, but every one of them wraps the single
     * DocumentDatabase from provideDocumentDatabase.
     */
    @Provides
    fun provideClearDocumentDatabaseUseCase(documentDatabase: DocumentDatabase): ClearDocumentDatabaseUseCase =
        ClearDocumentDatabaseUseCaseImpl(documentDatabase)

    /**
     * Wraps the singleton InMemoryDocumentCache, the same instance that the delete, list and by-id
     * local use cases use.
     */
    @Provides
    fun provideAddDocumentLocalUseCase(inMemoryDocumentCache: InMemoryDocumentCache): AddDocumentLocalUseCase =
        AddDocumentLocalUseCaseImpl(inMemoryDocumentCache)

    /**
     * Goes through documentRepository(), so the bound EprRepository must be an EprRepositoryImpl
     * whose documents is a DocumentRepositoryImpl, or injection throws ClassCastException.
     */
    @Provides
    fun provideUpdateDocumentUseCase(eprRepository: EprRepository): UpdateDocumentUseCase =
        UpdateDocumentUseCaseImpl(eprRepository.documentRepository())

    /**
     * Uses the same document-repository path and cast rule as the update use case.
     */
    @Provides
    fun provideDeleteDocumentsUseCase(eprRepository: EprRepository): DeleteDocumentsUseCase =
        DeleteDocumentsUseCaseImpl(eprRepository.documentRepository())

    /**
     * Removes from the same shared cache that AddDocumentLocalUseCase fills.
     */
    @Provides
    fun provideDeleteDocumentLocalUseCase(inMemoryDocumentCache: InMemoryDocumentCache): DeleteDocumentLocalUseCase =
        DeleteDocumentLocalUseCaseImpl(inMemoryDocumentCache)

    /**
     * Single-document download, built on the document part of the EPR repository.
     */
    @Provides
    fun provideDownloadDocumentUseCase(eprRepository: EprRepository): DownloadDocumentUseCase =
        DownloadDocumentUseCaseImpl(eprRepository.documentRepository())

    /**
     * Download of several documents, on the same document part as the single download.
     */
    @Provides
    fun provideDownloadDocumentsUseCase(eprRepository: EprRepository): DownloadDocumentsUseCase =
        DownloadDocumentsUseCaseImpl(eprRepository.documentRepository())

    /**
     * Takes the whole EprRepository, unlike the download use cases, which get only its document
     * part.
     */
    @Provides
    fun provideCancelDownloadDocumentUseCase(eprRepository: EprRepository): CancelDownloadDocumentUseCase =
        CancelDownloadDocumentUseCaseImpl(eprRepository)

    /**
     * Also gets the whole EprRepository rather than the document part.
     */
    @Provides
    fun provideChangeAccessLevelDocumentUseCase(eprRepository: EprRepository): ChangeAccessLevelDocumentUseCase =
        ChangeAccessLevelDocumentUseCaseImpl(eprRepository)

    @Provides
    fun provideGetLocalDocumentListUseCase(inMemoryDocumentCache: InMemoryDocumentCache): GetLocalDocumentListUseCase =
        GetLocalDocumentListUseCaseImpl(inMemoryDocumentCache)

    /**
     * This and the next two tag use cases all work on NonEprRepository, not on the EPR repository.
     */
    @Provides
    fun provideGetTagByDocumentIdUseCase(nonEprRepository: NonEprRepository): GetTagByDocumentIdUseCase =
        GetTagByDocumentIdUseCaseImpl(nonEprRepository)

    @Provides
    fun provideAddDocumentTagsUseCase(nonEprRepository: NonEprRepository): AddDocumentTagsUseCase =
        AddDocumentTagsUseCaseImpl(nonEprRepository)

    @Provides
    fun provideRemoveDocumentTagUseCase(nonEprRepository: NonEprRepository): RemoveDocumentTagUseCase =
        RemoveDocumentTagUseCaseImpl(nonEprRepository)

    /**
     * Looks documents up by id in the shared in-memory cache.
     */
    @Provides
    fun provideGetLocalDocumentByIdUseCase(inMemoryDocumentCache: InMemoryDocumentCache): GetLocalDocumentByIdUseCase =
        GetLocalDocumentByIdUseCaseImpl(inMemoryDocumentCache)

    /**
     * Also feeds provideValidateDocumentUseCase, which takes this use case as a parameter.
     */
    @Provides
    fun provideGetFileNameFromUriUseCase(filesUtils: FilesUtils): GetFileNameFromUriUseCase =
        GetFileNameFromUriUseCaseImpl(filesUtils)

    /**
     * Unscoped, unlike GetAllDocumentUseCase, which is a singleton; both get the whole
     * EprRepository.
     */
    @Provides
    fun provideFetchAllDocumentUseCase(eprRepository: EprRepository): FetchAllDocumentUseCase =
        FetchAllDocumentUseCaseImpl(eprRepository)

    @Provides
    fun provideDocumentActions(getAllDocumentUseCase: GetAllDocumentUseCase, getLocalDocumentListUseCase: GetLocalDocumentListUseCase, updateDocumentUseCase: UpdateDocumentUseCase, deleteDocumentsUseCase: DeleteDocumentsUseCase, getAllFavoriteDocumentUseCase: GetAllFavoriteDocumentUseCase, getAllReadDocumentUseCase: GetAllReadDocumentUseCase, updateFavoriteDocumentUseCase: UpdateFavoriteDocumentUseCase, updateReadDocumentUseCase: UpdateReadDocumentUseCase, deleteDocumentLocalUseCase: DeleteDocumentLocalUseCase, addDocumentLocalUseCase: AddDocumentLocalUseCase, downloadDocumentUseCase: DownloadDocumentUseCase, downloadDocumentsUseCase: DownloadDocumentsUseCase, cancelDownloadDocumentUseCase: CancelDownloadDocumentUseCase, setDocumentTagUseCase: SetDocumentTagUseCase, getDocumentTagsUseCase: GetDocumentTagsUseCase, getAllDocumentTagsUseCase: GetAllDocumentTagsUseCase, changeAccessLevelDocumentUseCase: ChangeAccessLevelDocumentUseCase, getLocalDocumentListUseCase2: GetLocalDocumentListUseCase, getFavoriteDocumentUseCase: GetFavoriteDocumentUseCase, getReadDocumentUseCase: GetReadDocumentUseCase, getTagByDocumentIdUseCase: GetTagByDocumentIdUseCase, addDocumentTagsUseCase: AddDocumentTagsUseCase, removeDocumentTagUseCase: RemoveDocumentTagUseCase, getLocalDocumentByIdUseCase: GetLocalDocumentByIdUseCase, fetchAllDocumentUseCase: FetchAllDocumentUseCase): DocumentActions =
        DocumentActions(getAllDocumentUseCase, getLocalDocumentListUseCase, updateDocumentUseCase, deleteDocumentsUseCase, getAllFavoriteDocumentUseCase, getAllReadDocumentUseCase, updateFavoriteDocumentUseCase, updateReadDocumentUseCase, deleteDocumentLocalUseCase, addDocumentLocalUseCase, downloadDocumentUseCase, downloadDocumentsUseCase, cancelDownloadDocumentUseCase, setDocumentTagUseCase, getDocumentTagsUseCase, getAllDocumentTagsUseCase, changeAccessLevelDocumentUseCase, getLocalDocumentListUseCase2, getFavoriteDocumentUseCase, getReadDocumentUseCase, getTagByDocumentIdUseCase, addDocumentTagsUseCase, removeDocumentTagUseCase, getLocalDocumentByIdUseCase, fetchAllDocumentUseCase)

    @Provides
    @Named("allLocalDocuments")
    fun provideGetAllLocalDocumentUseCase(inMemoryDocumentCache: InMemoryDocumentCache): GetLocalDocumentListUseCase =
        GetLocalDocumentListUseCaseImpl(inMemoryDocumentCache)

    /**
     * Needs only the Context to reach the document files.
     */
    @Provides
    fun provideDeleteAllDocumentFileUseCase(context: Context): DeleteAllDocumentFileUseCase =
        DeleteAllDocumentFileUseCaseImpl(context)

    /**
     * Upload also goes through documentRepository() and its casts.
     */
    @Provides
    fun provideUploadDocumentUseCase(eprRepository: EprRepository): UploadDocumentUseCase =
        UploadDocumentUseCaseImpl(eprRepository.documentRepository())

    /**
     * Reads the creation date of a file from its Uri through FilesUtils.
     */
    @Provides
    fun provideGetFileDateCreationFromUriUseCase(filesUtils: FilesUtils): GetFileDateCreationFromUriUseCase =
        GetFileDateCreationFromUriUseCaseImpl(filesUtils)

    /**
     * Combines the file-name use case from provideGetFileNameFromUriUseCase with FilesUtils.
     */
    @Provides
    fun provideValidateDocumentUseCase(getFileNameFromUriUseCase: GetFileNameFromUriUseCase, filesUtils: FilesUtils): ValidateDocumentUseCase =
        ValidateDocumentUseCaseImpl(getFileNameFromUriUseCase, filesUtils)

    /**
     * A new use case each time, wrapping the singleton PdfMerge from providePdfMerge.
     */
    @Provides
    fun provideMergeDocumentToPdfUseCase(pdfMerge: PdfMerge): MergeDocumentToPdfUseCase =
        MergeDocumentToPdfUseCaseImpl(pdfMerge)

    /**
     * Needs the session and a Context as well as FilesUtils.
     */
    @Provides
    fun providePrepareShareDocumentUseCase(filesUtils: FilesUtils, eHealthAppSession: EHealthAppSession, context: Context): PrepareShareDocumentUseCase =
        PrepareShareDocumentUseCaseImpl(filesUtils, eHealthAppSession, context)

    /**
     * One cache per component, built over the singleton DAO. Scoping it is what lets the local use
     * cases and the repository share one set of cached documents.
     */
    @Provides
    @Singleton
    fun provideInMemoryDocumentCache(documentDao: DocumentDao): InMemoryDocumentCache =
        InMemoryDocumentCache(documentDao)

    /**
     * Taken from the singleton database, so every user of the DAO works on the same database
     * instance.
     */
    @Provides
    @Singleton
    fun provideDocumentDao(documentDatabase: DocumentDatabase): DocumentDao =
        documentDatabase.getDocumentDao()

    /**
     * Built through DocumentDatabase.getDatabase, and scoped to one instance per component here.
     */
    @Provides
    @Singleton
    fun provideDocumentDatabase(context: Context): DocumentDatabase =
        DocumentDatabase.getDatabase(context)

    /**
     * Its valueTypeRepository parameter is repository.EprRepository, imported as
     * ValueTypeRepository, which is a different type from the eprrepository.EprRepository used by
     * the use cases above. It shares the singleton cache with the local use cases.
     */
    @Provides
    @Singleton
    fun provideDocumentRepository(patientAPI: PatientAPI, requestBodyFactory: RequestBodyFactory, swissPostDocumentAPI: SwissPostDocumentAPI, documentDownloader: DocumentDownloader, valueTypeRepository: ValueTypeRepository, inMemoryDocumentCache: InMemoryDocumentCache, eHealthAppSession: EHealthAppSession): DocumentRepository =
        DocumentRepositoryImpl(patientAPI, requestBodyFactory, swissPostDocumentAPI, documentDownloader, valueTypeRepository, inMemoryDocumentCache, eHealthAppSession)

    /**
     * Casts FilesUtils to FilesUtilsImpl to read its context, so FilesUtils must be bound to
     * FilesUtilsImpl or this throws ClassCastException.
     */
    @Provides
    @Singleton
    fun provideRequestBodyFactory(filesUtils: FilesUtils): RequestBodyFactory =
        RequestBodyFactory((filesUtils as FilesUtilsImpl).context)

    /**
     * Retrofit builds the API from the interface, and as a singleton one instance serves the whole
     * app.
     */
    @Provides
    @Singleton
    fun provideSwissPostDocumentAPI(retrofitManager: RetrofitManager): SwissPostDocumentAPI =
        retrofitManager.create(SwissPostDocumentAPI::class.java)

    /**
     * The downloader is built from FilesUtils.filesDirectory(context).
     */
    @Provides
    @Singleton
    fun provideDocumentDownloader(context: Context, downloadCache: DownloadCache, userRepository: UserRepository, filesUtils: FilesUtils): DocumentDownloader =
        DocumentDownloader(FilesUtils.filesDirectory(context))

    /**
     * Backed by NonEPRDatabase, not by DocumentDatabase.
     */
    @Provides
    @Singleton
    fun provideDownloadCache(nonEPRDatabase: NonEPRDatabase): DownloadCache =
        DownloadCache(nonEPRDatabase)

    /**
     * Singleton, so DocumentActions and any other user share this one instance.
     */
    @Provides
    @Singleton
    fun provideGetAllDocumentUseCase(eprRepository: EprRepository): GetAllDocumentUseCase =
        GetAllDocumentUseCaseImpl(eprRepository)

    /**
     * Singleton that combines the Context, the EPR repository and FilesUtils.
     */
    @Provides
    @Singleton
    fun provideDocumentTextDetectionUseCase(context: Context, eprRepository: EprRepository, filesUtils: FilesUtils): DocumentTextDetectionUseCase =
        DocumentTextDetectionUseCaseImpl(context, eprRepository, filesUtils)

    /**
     * Singleton lookup of one document through the whole EprRepository.
     */
    @Provides
    @Singleton
    fun provideGetDocumentByIdUseCase(eprRepository: EprRepository): GetDocumentByIdUseCase =
        GetDocumentByIdUseCaseImpl(eprRepository)

    /**
     * One PdfMerge per component, shared by every MergeDocumentToPdfUseCase.
     */
    @Provides
    @Singleton
    fun providePdfMerge(context: Context, filesUtils: FilesUtils): PdfMerge =
        PdfMerge(context, filesUtils)

    /** The document part of the EPR repository: the download, delete and upload flows stand on it. */
    private fun EprRepository.documentRepository() = (this as EprRepositoryImpl).documents as DocumentRepositoryImpl
}
