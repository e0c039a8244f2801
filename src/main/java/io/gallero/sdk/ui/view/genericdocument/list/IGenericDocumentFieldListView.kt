package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.GenericDocument
import kotlinx.coroutines.flow.StateFlow

/** Contract between the field list of the generic document screen and its view model. */
interface IGenericDocumentFieldListView {

    interface ViewModel {
        val documents: StateFlow<List<GenericDocument>>
        val averageConfidence: StateFlow<Double>
        val detailsOpened: StateFlow<Boolean>

        fun clearClick()
        fun detailsClosed()
        fun detailsOpened()
        fun submitButtonClick()
    }

    fun attachViewModel(viewModel: ViewModel)
}
