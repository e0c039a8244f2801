package ch.klara.ehealth.app.presentation.ehealth

import androidx.lifecycle.viewModelScope
import ch.klara.ehealth.app.domain.ConsentBaseViewModel
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllReadDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import session.EHealthAppSession
import usecase.DeleteAllDocumentFileUseCase
import usecase.GetAllDocumentUseCase
import usecase.GetLocalDocumentListUseCase

/** The main screen's state: the documents the user has not opened yet (badge of the documents tab). */
class EHealthViewModel(
    private val getFeatureSwitchUseCase: GetFeatureSwitchUseCase,
    private val getAllDocumentUseCase: GetAllDocumentUseCase,
    getLocalDocumentListUseCase: GetLocalDocumentListUseCase,
    getAllReadDocumentUseCase: GetAllReadDocumentUseCase,
    private val deleteAllDocumentFileUseCase: DeleteAllDocumentFileUseCase,
    eHealthAppSession: EHealthAppSession,
) : ConsentBaseViewModel(eHealthAppSession) {

    val unreadCount: Flow<Int> =
        combine(getLocalDocumentListUseCase(), getAllReadDocumentUseCase()) { documents, statuses ->
            val readIds = statuses.filter { it.isRead }.mapTo(HashSet()) { it.documentId }
            documents.count { it.id !in readIds }
        }

    init {
        // The list is fetched once when the main screen opens, so the badge counts the server's documents.
        viewModelScope.launch { getAllDocumentUseCase().collect {} }
    }
}
