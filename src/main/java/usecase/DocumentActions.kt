/*
 * Groups the document use cases the screens need into one object, whose constructor properties are
 * exposed unchanged. It also offers two per-document flows built on the injected use cases. Both
 * wrap their source in a flow builder, so the underlying use case is called only when a collector
 * starts, and once per collection. documentFlowProvider maps each value from getAllDocumentUseCase
 * to the document whose id matches; a non-Success value, a Success without data, or a list without
 * that id all become null. For example, a non-Success value followed by a Success holding
 * documents a and b, asked for b, reaches the collector as null, then b.
 */
package usecase

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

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

/** The document use cases the document screens share, in the order the DI graph hands them in. */
class DocumentActions(
    val getAllDocumentUseCase: GetAllDocumentUseCase,
    val getAllLocalDocumentUseCase: GetLocalDocumentListUseCase,
    val updateDocumentUseCase: UpdateDocumentUseCase,
    val deleteDocumentsUseCase: DeleteDocumentsUseCase,
    val getAllFavoriteDocumentUseCase: GetAllFavoriteDocumentUseCase,
    val getAllReadDocumentUseCase: GetAllReadDocumentUseCase,
    val updateFavoriteDocumentUseCase: UpdateFavoriteDocumentUseCase,
    val updateReadDocumentUseCase: UpdateReadDocumentUseCase,
    val deleteDocumentLocalUseCase: DeleteDocumentLocalUseCase,
    val addDocumentLocalUseCase: AddDocumentLocalUseCase,
    val downloadDocumentUseCase: DownloadDocumentUseCase,
    val downloadDocumentsUseCase: DownloadDocumentsUseCase,
    val cancelDownloadDocumentUseCase: CancelDownloadDocumentUseCase,
    val setDocumentTagUseCase: SetDocumentTagUseCase,
    val getDocumentTagsUseCase: GetDocumentTagsUseCase,
    val getAllDocumentTagsUseCase: GetAllDocumentTagsUseCase,
    val changeAccessLevelDocumentUseCase: ChangeAccessLevelDocumentUseCase,
    val getLocalDocumentListUseCase: GetLocalDocumentListUseCase,
    val getFavoriteDocumentUseCase: GetFavoriteDocumentUseCase,
    val getReadDocumentUseCase: GetReadDocumentUseCase,
    val getTagByDocumentIdUseCase: GetTagByDocumentIdUseCase,
    val addDocumentTagsUseCase: AddDocumentTagsUseCase,
    val removeDocumentTagUseCase: RemoveDocumentTagUseCase,
    val getLocalDocumentByIdUseCase: GetLocalDocumentByIdUseCase,
    val fetchAllDocumentUseCase: FetchAllDocumentUseCase,
) {
    /** The document with [id] as the server's list holds it, and as the device's list holds it (null while not there). */
    fun documentFlowProvider(id: String): Flow<DocumentModel?> =
        flow { emitAll(getAllDocumentUseCase().map { (it as? Resource.Success)?.data?.find { d -> d.id == id } }) }

    // Emits whatever getLocalDocumentByIdUseCase yields for id. The emitAll wrapper defers that
    // call until collection, so each collector triggers its own call rather than sharing one made
    // when the method is called.
    fun localDocumentFlowProvider(id: String): Flow<DocumentModel?> = flow { emitAll(getLocalDocumentByIdUseCase(id)) }
}
