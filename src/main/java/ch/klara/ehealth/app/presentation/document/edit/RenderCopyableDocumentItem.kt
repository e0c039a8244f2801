package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.klara.ehealth.app.presentation.view.CopyableText
import theme.AppColors
import z0.a_2

/**
 * Renders the content section of an [EditDocumentScreen] item related to the copyable document identifier,
 * displaying the document identifier in a copyable format.
 *
 * @param viewModel The [EditDocumentViewModel] used to access and manage the document identifier.
 */
internal class RenderCopyableDocumentItem(
    private val viewModel: EditDocumentViewModel,
) {

    @Composable
    operator fun invoke(scope: a_2) {
        // The id is read here as the copied text and again by RenderDocumentTextContent for
        // display. The positional false binds to the parameter after textColor. The content
        // receiver is handed on as the scope.
        CopyableText(
            modifier = Modifier
                .h(),
            text = viewModel.getDocumentId(),
            textColor = AppColors.textColor,
            false,
            content = { RenderDocumentTextContent(viewModel)(this) },
        )
    }
}
