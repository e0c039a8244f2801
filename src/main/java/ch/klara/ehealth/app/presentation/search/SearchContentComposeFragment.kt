/*
 * Hosts the Compose search screen in a fragment and connects it to two other destinations: a
 * value-type picker and a document preview. When the screen asks for a picker, the current
 * selection for that option is read from the view model and sent to the picker screen in a bundle.
 * The chosen values come back as a fragment result, which the listener set up in onCreate turns
 * into a search event for the view model.
 */
package ch.klara.ehealth.app.presentation.search

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseViewModelFragment
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import theme.AppTheme
import ch.klara.ehealth.app.R.id as NavigationIds
import java.io.Serializable

class SearchContentComposeFragment: Hilt_SearchContentComposeFragment() {
    override val viewModel by viewModels<SearchContentViewModel>()

    /**
     * Fills the arguments the picker screen reads: which value type to search, multiple selection
     * turned on, the flag for a search opened from documents, and the list to show as already
     * selected.
     */
    fun openSearch(searchType: ValueType, initialList: List<*>) {
        val bundle = Bundle()
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_TYPE", searchType)
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_ALLOW_MULTIPLE_SELECT", true)
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_FROM_DOCUMENT", true)
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_SELECTED_LIST", initialList as Serializable)
        findNavController().navigate(NavigationIds.valueTypeSearch, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that a result sent while this fragment sits on the back stack
        // is delivered when it becomes active again. The key must match the one the picker uses
        // when it sets its result.
        setFragmentResultListener("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY") { _, bundle: Bundle ->
            val resultType = bundle.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE") as? ValueType
            // A missing list is treated as empty and any element that is not a ValueTypeModel is
            // dropped. A result of a known type with no list still sends its event, with an empty
            // list.
            val resultObject =
                (bundle.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE_MODEL") as? List<*>)
            when (resultType) {
                ValueType.DOCUMENT_TYPE -> {
                    viewModel.onEvent(
                        SearchEvent.DocumentTypeChanged(
                            (resultObject ?: emptyList<Any>()).filterIsInstance<ValueTypeModel>()
                        )
                    )
                }

                ValueType.DOCUMENT_PRACTICE -> {
                    viewModel.onEvent(
                        SearchEvent.DocumentPracticeChanged(
                            (resultObject ?: emptyList<Any>()).filterIsInstance<ValueTypeModel>()
                        )
                    )
                }

                ValueType.DOCUMENT_FACILITY -> {
                    viewModel.onEvent(
                        SearchEvent.DocumentFacilityChanged(
                            (resultObject ?: emptyList<Any>()).filterIsInstance<ValueTypeModel>()
                        )
                    )
                }

                else -> {}
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                Surface {
                    // Each callback passed here is handled by navigation in this fragment rather
                    // than in the view model.
                    SearchContentScreen(Modifier.fillMaxSize(), viewModel = viewModel,
                        requestDismiss = {
                            findNavController().navigateUp()
                        },
                        requestOptionsPicker = { searchValue ->
                            when(searchValue){
                                // Only these three options open the picker. Any other SearchOption
                                // value does nothing here.
                                SearchOption.DOCUMENT_TYPE -> openSearch(ValueType.DOCUMENT_TYPE, viewModel.getSelectedValues(searchValue))
                                SearchOption.DOCUMENT_PRACTICE -> openSearch(ValueType.DOCUMENT_PRACTICE, viewModel.getSelectedValues(searchValue))
                                SearchOption.DOCUMENT_FACILITY -> openSearch(ValueType.DOCUMENT_FACILITY, viewModel.getSelectedValues(searchValue))
                                else -> {}
                            }
                        },
                        openPreview = { selectedDocument ->
                            openDocumentPreview(selectedDocument)
                        })
                }
            }
        }
    }

    private fun openDocumentPreview(document: DocumentModel) {
        // Only navigates while the fragment is attached to a context
        val packageName = context?.packageName
        if (packageName != null) {
            // Navigates by a deep link built from the document id. If a preview destination is
            // already on the back stack, the entries above it are popped first, and the preview
            // entry itself is kept because inclusive is false.
            findNavController().navigate(
                Uri.parse("android-app://document.example/preview/${document.id}"),
                NavOptions.Builder()
                .setPopUpTo(
                    destinationId = NavigationIds.documentPreview,
                    inclusive = false
                )
                .build())
        }
    }
}
