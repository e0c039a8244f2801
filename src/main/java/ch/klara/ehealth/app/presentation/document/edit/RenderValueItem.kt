package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.R.string as AppStrings
import state.DeleteRequestState
import z0.a_2
import z2.b

/**
 * Renders a list item that displays a static field in the [EditDocumentScreen].
 *
 * @param requestState The current state of the document data, containing the metadata information.
 */
internal class RenderValueItem(private val requestState: DeleteRequestState) {

    @Composable
    operator fun invoke(scope: a_2) {
        // A null static value shows the literal "N/A". Unlike the label, this fallback is not
        // taken from AppStrings.
        EditDocumentStaticField(
            label = b(AppStrings.staticFieldLabel),
            value = getDocumentMetadata(requestState).staticFieldValue ?: "N/A"
        )
    }
}
