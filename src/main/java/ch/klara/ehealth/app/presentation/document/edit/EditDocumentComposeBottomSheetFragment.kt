/*
 * Shows the document editing screen as a bottom sheet whose content is built with Compose. The
 * Compose screen and this fragment share one EditDocumentViewModel. Opening a search navigates to
 * a search screen with the chosen value type. The search screen's pick comes back through a
 * fragment result listener registered in onCreate and reaches the view model as an event. Saving
 * dismisses the sheet through the update's first callback.
 */
package ch.klara.ehealth.app.presentation.document.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import theme.AppTheme
import base.BaseBottomSheetFragment as BaseBindingBottomSheetFragment
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.R.id as NavigationIds

/**
 * Receives the selected [ValueTypeModel] through the fragment result
 * "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY",
 * create the view with compose
 */
class EditDocumentComposeBottomSheetFragment : Hilt_EditDocumentComposeBottomSheetFragment() {

    /**
     * Scoped to this fragment, so the Compose screen, the base class and the result listener all
     * work on the same instance.
     */
    override val viewModel: EditDocumentViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetBinding.inflate(inflater, container, false)


    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned ComposeView, not the inflated binding, holds the content that buildView
        // produces.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The search request carries the value type under
                    // "DOCUMENT_VALUE_TYPE_SEARCH_TYPE". The reply comes back under different
                    // keys, which the listener in onCreate reads.
                    EditDocumentScreen(
                        viewModel = provideViewModel(),
                        openSearch =
                        { valueType ->
                            // make navigation to search result fragment call back search bottom
                            // fragment
                            findNavController().navigate(
                                NavigationIds.gotoSearchResultFragment,
                                Bundle().apply { putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_TYPE", valueType) },
                            )
                        },
                        onUpdate = {
                            viewModel.update({ dismiss() }, { _, _ -> })
                        },
                        onCancel = {
                            dismiss()
                        },
                        context
                    )
                }
            }
        }

    }

    override fun provideViewModel(): EditDocumentViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener is in place before the search screen returns its
        // result. The keys read here must match the ones that screen sets.
        setFragmentResultListener("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY") { _: String, result: Bundle ->
            val valueType = result.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE") as ValueType
            // If the list is empty, firstOrNull below makes the event carry a null model.
            val selectedModels = result.getSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE_MODEL") as List<ValueTypeModel>

            // only the first selected model is used
            viewModel.onEvent(MetadataAction.SpecialistSuggestionSelected(valueType,selectedModels.firstOrNull()))
        }
    }

}
