/*
 * Shows a bottom sheet where the user picks one access level and applies it to a filtered set of
 * documents. The fragment hosts a ComposeView wrapped in the app theme.
 * DocumentManageAccessBottomSheet collects four view model flows: options, selected value,
 * progress and filtered documents. It passes their current values to a stateless content
 * composable, which reports chip taps and button presses back through callbacks. A chip tap
 * becomes a SelectValue event, and the set button calls changeAccessLevel, which closes the sheet
 * when it finishes. The info icon goes back to the fragment, which opens the security-level URL.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import ch.klara.ehealth.app.domain.usecase.common.URLType
import theme.AppTheme
import ch.klara.ehealth.core.base.openUrl
import databinding.BottomSheetBinding
import base.BaseBottomSheetFragment as BaseViewBindingFragment
import javax.inject.Inject
import usecase.GetExternalUrlUseCase
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import resources.R
import theme.BodyTypography
import theme.ButtonContainerColor
import theme.ButtonTypography
import theme.ContentColor
import theme.CornerRadius
import theme.Dimens
import theme.HeadlineTypography
import timber.log.Timber
import kotlin.Unit

/**
 * The Hilt base class supplies the injection of getExternalUrlUseCase, so the use case can only be
 * used once injection has run.
 */
class DocumentManageAccessBottomSheetFragment :
    Hilt_DocumentManageAccessBottomSheetFragment() {

    /**
     * Scoped to this fragment through viewModels(). The same instance is exposed by the viewModel
     * override and passed into the composable, so the base class and the UI share one state.
     */
    private val documentViewModel: DocumentManageAccessBottomSheetViewModel by viewModels()

    /**
     * Use Case, um externe URLs zu erhalten
     */
    @Inject
    lateinit var getExternalUrlUseCase: GetExternalUrlUseCase

    /**
     * Inflated with attachToParent set to false, so the binding's root is not added to container
     * here.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater, container, false)

    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, so this view can only be built
        // while the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // URL resolution stays in the fragment, where the injected use case lives, and
                    // the composable only receives plain callbacks.
                    DocumentManageAccessBottomSheet(
                        viewModel = documentViewModel,
                        onDismiss = { dismiss() },
                        openInfoPage = { openSecurityLevelUrl() }
                    )
                }
            }
        }
    }

    /**
     * Returns the same view model as documentViewModel rather than creating a second instance.
     */
    override val viewModel: DocumentManageAccessBottomSheetViewModel get() = documentViewModel

    /**
     * Resolves the SECURITY_LEVEL URL through the use case and hands it to openUrl. Because the
     * use case is lateinit, calling this before injection throws
     * UninitializedPropertyAccessException.
     */
    private fun openSecurityLevelUrl() {
        openUrl(getExternalUrlUseCase(URLType.SECURITY_LEVEL))
    }
}

@Composable
fun DocumentManageAccessBottomSheet(
    viewModel: DocumentManageAccessBottomSheetViewModel,
    onDismiss: () -> Unit,
    openInfoPage: () -> Unit,
) {
    // Each collectAsState turns a flow into Compose state, so an emission from any of the four
    // triggers recomposition with the new values.
    val values by viewModel.getOptions().collectAsState()
    val selectedValue by viewModel.getSelectedValueState().collectAsState()
    val isLoading by viewModel.getInProgressState().collectAsState()
    val documents by viewModel.getFilteredDocuments().collectAsState()

    Box(Modifier.fillMaxWidth()) {
        // Unchecking a chip sends SelectValue(null), which clears the selection. Setting the level
        // passes the documents list read in this composition. The sheet closes only through
        // onFinish, and onFail just logs the code and message, so a failure leaves the sheet open.
        DocumentManageAccessBottomSheetFragmentContent(
            values = values,
            documents = documents,
            model = selectedValue,
            isLoading = isLoading,
            onCheckedChanged = { value, isChecked ->
                if (isChecked)
                    viewModel.handleEvent(DocumentListAction.SelectValue(value))
                else
                    viewModel.handleEvent(DocumentListAction.SelectValue(null))
            },
            onSetAccessLevel = {
                viewModel.changeAccessLevel(documents, onFail = { code, detailMessage ->
                    Timber.e("Error code: $code, message: $detailMessage")
                },
                    onFinish = {
                        onDismiss()
                    })
            },
            onCancel = { onDismiss() },
            openInfoPage = { openInfoPage() },
        )
        // The spinner is overlaid in the centre of the Box, and the content underneath stays
        // visible while it runs.
        if (isLoading)
            CircularProgressIndicator(
                Modifier.align(Alignment.Center),
                color = colorResource(R.color.primary)
            )
    }
}

/**
 * Stateless: every value comes from parameters and every action goes out through callbacks. The
 * documents list is only used for its size. The opt-ins cover FlowRow and BottomSheetDefaults.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DocumentManageAccessBottomSheetFragmentContent(
    values: List<ValueTypeModel>,
    documents: List<Any>,
    model: ValueTypeModel?,
    isLoading: Boolean,
    onCheckedChanged: (ValueTypeModel, Boolean) -> Unit,
    onSetAccessLevel: () -> Unit,
    onCancel: () -> Unit,
    openInfoPage: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(Dimens.contentSpacing), verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            BottomSheetDefaults.DragHandle()
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.manage_access_title),
                textAlign = TextAlign.Center,
                style = HeadlineTypography.sheetTitle
            )
            IconButton(onClick = { openInfoPage() }) {
                Icon(imageVector = Icons.Outlined.Info, null)
            }
        }
        // The count picks the plural form and is also the format argument; for example, 3
        // documents select the form for 3 and insert "3".
        Text(
            pluralStringResource(R.plurals.selected_documents, documents.size, documents.size),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = BodyTypography.regular
        )
        // Chips wrap onto new rows when the width runs out; Int.MAX_VALUE sets no per-row count
        // limit.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Dimens.chipSpacing), maxItemsInEachRow = Int.MAX_VALUE) {
            values.forEach {
                // Selection is decided by equality with model. Tapping the selected chip sends
                // false and clears it, while tapping another chip sends true and replaces the
                // single selection.
                val isSelected = model == it
                FilterChip(
                    selected = isSelected,
                    onClick = { onCheckedChanged(it, !isSelected) },
                    label = { Text(it.getDisplayName(), color = ContentColor, style = BodyTypography.chipLabel) },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(
                        selectedContainerColor = colorResource(R.color.primary)
                    ),
                )
            }
        }
        // The button exists only while a value is selected. It is disabled during progress so it
        // cannot start a second request.
        model?.let {
            Button(
                onClick = { onSetAccessLevel() },
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(CornerRadius.button),
                colors = ButtonDefaults.buttonColors(containerColor = ButtonContainerColor)
            ) {
                // The selected value's display name is formatted into the button label.
                Text(
                    stringResource(R.string.set_access_level, model.getDisplayName()),
                    color = ContentColor,
                    style = ButtonTypography.label
                )
            }
        }
        // Cancel only calls onCancel, which the caller maps to dismissing the sheet without
        // applying a change.
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(CornerRadius.button),
            border = BorderStroke(1.dp, ContentColor)
        ) {
            Text(stringResource(R.string.cancel))
        }
    }
}
