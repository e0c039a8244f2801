/*
 * Shows the outcome of a batch of document uploads in a bottom sheet. The sheet holds a header and
 * a message, then one row per result with its title, an error line if the upload failed, and a
 * success or error icon. The fragment builds a ComposeView that hosts the stateful
 * UploadDocumentResult. That overload collects the view model's results and hands the list to the
 * stateless overload, which does the drawing. The header, message and divider items come from
 * shared lambdas in UploadDocumentResultBottomSheetSingletons.
 */
package ch.klara.ehealth.app.presentation.document.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import theme.AppTheme

import base.BaseBottomSheetFragment
import databinding.BottomSheetBinding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.domain.model.document.DocumentUploadResult
import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppDimens
import theme.AppTypography
import theme.ErrorColor
import theme.OnSurfaceColor
import theme.SuccessColor

/**
 * The sheet can be dismissed by tapping outside it and opens without expanding fully.
 */
class UploadDocumentResultBottomSheet : Hilt_UploadDocumentResultBottomSheet() {

    /**
     * viewModels() scopes the view model to this fragment, so the results survive configuration
     * changes but not the fragment itself.
     */
    override val viewModel: UploadDocumentResultViewModel by viewModels()

    /**
     * attachToParent is false, so the binding is not added to container here.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BottomSheetBinding = BottomSheetBinding.inflate(inflater,container,false)

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun shouldExpandFully(): Boolean = false

    override fun isHideableOnDrag(): Boolean = super.isHideableOnDrag()

    /**
     * The content is a ComposeView instead of an XML layout, and the view model instance goes to
     * the composable so that collection happens inside composition.
     */
    override fun buildView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    UploadDocumentResult(
                        onDismissRequest = {
                            dismiss()
                        },
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

@Composable
fun UploadDocumentResult(
    onDismissRequest: () -> Unit,
    viewModel: UploadDocumentResultViewModel,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the sheet is in the background. Each new list triggers recomposition.
    val results by viewModel.results.collectAsStateWithLifecycle()
    // Delegating to the overload that takes a list keeps the drawing code free of the view model,
    // so it can run with a plain list.
    UploadDocumentResult(
        onDismissRequest = onDismissRequest,
        results = results,
    )
}

@Composable
fun UploadDocumentResult(
    onDismissRequest: () -> Unit,
    results: List<DocumentUploadResult>,
) {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // nestedScroll with the interop connection lets the list's scrolling work with the
        // View-based bottom sheet's drag handling.
        LazyColumn(
            modifier =
                Modifier
                    .padding(vertical = AppDimens.contentSpacing)
                    .nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing),
        ) {
            // The header and the message are fixed items placed ahead of the results, so an empty
            // results list shows only these two.
            item { UploadDocumentResultBottomSheetSingletons.resultHeaderLambda(this) }
            item { UploadDocumentResultBottomSheetSingletons.resultMessageLambda(this) }
            // mapIndexed is used only for its index: the mapped list is discarded and items are
            // added as a side effect. With three results the list is header, message, r0, divider,
            // r1, divider, r2.
            results.mapIndexed { index, result ->
                item {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppDimens.contentSpacing),
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.innerSpacing),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the text column all the width left after the icon, so a
                        // long title is ellipsized instead of pushing the icon out of the row.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(AppDimens.innerSpacing),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A null title is shown as empty text.
                            Text(
                                text = result.documentTitle.orEmpty(),
                                style = AppTypography.body,
                                color = OnSurfaceColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // The error line appears only when an error is present.
                            // ApiErrorResponse gets its own message, every other error type shares
                            // the default message, and the error's own details are never
                            // displayed.
                            result.error?.let {
                                Text(
                                    text =
                                        if (result.error is DocumentError.ApiErrorResponse) {
                                            stringResource(AppStrings.errorApiMessage)
                                        } else {
                                            stringResource(AppStrings.errorDefaultMessage)
                                        },
                                    style = AppTypography.body,
                                    color = OnSurfaceColor,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                        // The icon depends only on status and not on error. Any status other than
                        // SUCCESS shows the error icon, even when error is null.
                        if (result.status == DocumentUploadResult.Status.SUCCESS) {
                            Icon(
                                painter = painterResource(DrawableRes.successIcon),
                                contentDescription = "success Icon",
                                tint = SuccessColor,
                            )
                        } else {
                            Icon(
                                painter = painterResource(DrawableRes.errorIcon),
                                contentDescription = "error Icon",
                                tint = ErrorColor,
                            )
                        }
                    }
                }
                // Divider between entries, not after the last one
                if (index < results.size - 1) {
                    item { UploadDocumentResultBottomSheetSingletons.resultDividerLambda(this) }
                }
            }
        }
    }
}
