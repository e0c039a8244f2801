package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppColors
import theme.AppTypography
import y0.b_2
import z2.c

/**
 * Renders the text content section of an [EditDocumentScreen] item related to the document identifier,
 * displaying the document number with styling applied.
 *
 * @param viewModel The [EditDocumentViewModel] used to access and manage the document identifier.
 */
internal class RenderDocumentTextContent(private val viewModel: EditDocumentViewModel) {

    @Composable
    operator fun invoke(scope: b_2) {
        // The shown text combines AppStrings.documentIdFormat with the current document id. The
        // copyable wrapper copies the bare id, not this formatted string.
        Text(
            text = c(
                AppStrings.documentIdFormat,
                viewModel.getDocumentId()
            ),
            color = AppColors.textColor,
            style = AppTypography.textStyle,
        )
    }
}
