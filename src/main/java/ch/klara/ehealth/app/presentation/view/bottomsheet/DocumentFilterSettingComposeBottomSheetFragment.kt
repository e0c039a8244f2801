package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import base.BaseBottomSheetFragment
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import theme.AppTheme
import databinding.BottomSheetBinding
import java.io.Serializable

class DocumentFilterSettingComposeBottomSheetFragment : Hilt_DocumentFilterSettingComposeBottomSheetFragment() {

    // Shared with the document list through the navigation graph's back stack entry
    override val viewModel: DocumentListViewModel by hiltNavGraphViewModels(R.id.documentNavGraph)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)

    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DocumentFilterScreen(
                        viewModel = viewModel,
                        selectOther = { valueType ->
                            openValueTypeSearch(valueType as ValueType)
                        },
                        onDismiss = {
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun isFullHeight(): Boolean {
        return false
    }

    /**
     * The search sheet is opened with multiple selection enabled and pre-filled with the values
     * already in the current filter for this type.
     */
    fun openValueTypeSearch(documentValueType: ValueType) {
        viewModel.setSelectedType(documentValueType)
        val bundle = Bundle()
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_TYPE", documentValueType)
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_ALLOW_MULTIPLE_SELECT", true)
        bundle.putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_FROM_DOCUMENT", true)
        // The cast throws if the list's runtime class is not Serializable.
        bundle.putSerializable(
            "DOCUMENT_VALUE_TYPE_SELECTED_LIST",
            selectedValuesFor(documentValueType, viewModel.filterState.value) as Serializable
        )
        findNavController().navigate(
            R.id.documentValueTypeSearchBottomSheetFragment,
            bundle
        )
    }

    /**
     * Types not listed here, and null filter fields, both yield an empty list. The search sheet
     * therefore always receives a non-null selection.
     */
    private fun selectedValuesFor(type: ValueType, value: DocumentFilter): List<*> {
        return when (type) {
            ValueType.DOCUMENT_TYPE -> value.documentType
            ValueType.DOCUMENT_CATEGORY -> value.documentCategory
            ValueType.DOCUMENT_PRACTICE -> value.documentPractice
            ValueType.DOCUMENT_FACILITY -> value.documentFacility
            ValueType.DOCUMENT_CULTURE -> value.language
            ValueType.AUTHOR_ROLE -> value.authorType
            ValueType.DOCUMENT_SECURITY -> value.securityLevel
            ValueType.DOCUMENT_TAG -> value.tags
            else -> emptyList<Any>()
        }.orEmpty()
    }

    /**
     * Registered in onCreate so the listener is in place before the search sheet returns its
     * result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the values picked in the value type search sheet
        setFragmentResultListener(
            "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY"
        ) { _, bundle ->
            val type =
                bundle.getSerializable(
                    "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE"
                ) as? ValueType
            val model =
                bundle.getSerializable(
                    "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE_MODEL"
                ) as? List<*>
            // A result without a recognisable type is ignored. A missing or non-list model is sent
            // as an empty list, so that type's selection is cleared rather than left unchanged.
            type?.let {
                viewModel.onUiEvent(
                    DocumentListEvent.ValueTypeSelected(
                        it,
                        model.orEmpty().filterIsInstance<ValueTypeModel>()
                    )
                )
            }
        }
    }
}
