/*
 * Shows a searchable list of value types in a bottom sheet dialog and returns the chosen ones to
 * the caller as a fragment result. The Compose content reads the view model's search results,
 * selection and search-text flows, and user input flows back through the view model's setters.
 * With multiple selection the result is sent when the user cancels. With single selection it is
 * sent on the first item click, and cancelling closes the sheet without a result. An int state
 * holding the bottom inset height is written by a lifecycle observer set up in onResume and read
 * inside the composition.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.presentation.utils.LifecycleBooleanObserver
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.BaseBindingFragment
import java.io.Serializable
import databinding.BottomSheetBinding
import ch.klara.ehealth.app.R.dimen as DimenRes

internal class DocumentValueTypeSearchComposeBottomSheetFragment :
    Hilt_DocumentValueTypeSearchComposeBottomSheetFragment() {

    lateinit var analyticService: AnalyticService

    override val viewModel: DocumentValueTypeSearchViewModel by viewModels()

    /**
     * Starts at 0, so the screen gets no bottom inset height until the observer in onResume
     * reports that the sheet is visible.
     */
    private val heightState = mutableIntStateOf(0)

    //**************// Private Methods //**************//

    private fun getBottomInset(): Int {
        // Reads the navigation bar's bottom inset in pixels from the root insets of the activity's
        // decor view.
        val windowInsets =
            ViewCompat.getRootWindowInsets(requireActivity().window.decorView)
        val navigationInsetBottom: Int =
            windowInsets!!.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return navigationInsetBottom
    }

    private fun expandBottomSheet(di: DialogInterface) {
        // If the dialog is not a BottomSheetDialog or the sheet view is not found, nothing changes
        // and the sheet opens in its default state.
        val bottomSheetDialog = di as? BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opens the sheet fully expanded rather than in the behavior's collapsed state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun sendResultAndDismiss() {
        val selectedValueTypesList = viewModel.selectionFlow.value
        val valueType = viewModel.valueType

        // The listener that reads this result must use these same key strings.
        val bundle = Bundle().apply {
            putSerializable(
                "DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE_MODEL",
                selectedValueTypesList as Serializable
            )
            putSerializable("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_VALUE_TYPE", valueType)
        }

        // The result is posted before dismissing, so a listener registered under this request key
        // receives the selection.
        setFragmentResult("DOCUMENT_VALUE_TYPE_SEARCH_RESULT_KEY", bundle)

        dismiss()
    }

    //**************// Override Methods //**************//

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The listener is attached while the view is built, so it runs when the dialog is shown.
        dialog?.setOnShowListener {
            expandBottomSheet(it)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val filteredValueTypesState by viewModel.searchValueTypeResults.collectAsStateWithLifecycle()

                    val selectedValueTypes by viewModel.selectionFlow.collectAsStateWithLifecycle()

                    val searchText by viewModel.searchTextFlow.collectAsStateWithLifecycle()

                    val valueType = viewModel.valueType

                    // remember returns the same state object each time, so a new value written in
                    // onResume triggers recomposition with the new height.
                    val bottomInsetHeight by remember { heightState }

                    DocumentValueTypeSearchScreen(
                        filteredValueTypesState = filteredValueTypesState,
                        valueType = valueType!!,
                        selectedValueTypesList = selectedValueTypes,
                        searchText = searchText,
                        bottomInsetHeightState = bottomInsetHeight,
                        viewModel.valueType,
                        onSearchTextChange = { searchText -> viewModel.setSearchText(searchText) },
                        onCancelClick = {
                            if (viewModel.allowMultipleSelect) {
                                // With multiple selection, cancelling commits the current
                                // selection.
                                sendResultAndDismiss()
                            } else {
                                // With single selection, cancelling closes the sheet without
                                // sending a result.
                                dismiss()
                            }
                        },
                        onValueTypeClick = { valueTypeModel, _, isSelected ->
                            viewModel.setValueTypeSelected(valueTypeModel, isSelected)

                            if (!viewModel.allowMultipleSelect) {
                                // With single selection, one click both selects the item and
                                // closes the sheet.
                                sendResultAndDismiss()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()

        // When visible, the height is the navigation bar inset minus the offset dimension. For
        // example, a 48 px inset with a 16 px offset gives 32. When not visible, the height is 0.
        LifecycleBooleanObserver(requireActivity(), lifecycle) { isVisible ->
            heightState.intValue =
                if (isVisible) {
                    getBottomInset() - resources.getDimension(DimenRes.bottomInsetOffset).toInt()
                } else {
                    0
                }
        }
    }
}
