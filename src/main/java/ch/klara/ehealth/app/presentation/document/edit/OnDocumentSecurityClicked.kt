package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.presentation.document.metadata.ValueType

/**
 * A utility class responsible for handling clicks to the document security field.
 *
 * @param onTypeSelected A callback Lambda triggered when a document value type is selected (e.g. security).
 */
internal class OnDocumentSecurityClicked(
    private val onTypeSelected: (ValueType) -> Unit,
) : () -> Unit {

    /**
     * Selects the [ValueType.DOCUMENT_SECURITY] type.
     */
    fun selectDocumentSecurity() {
        // It always reports ValueType.DOCUMENT_SECURITY, whatever triggered the click.
        onTypeSelected(ValueType.DOCUMENT_SECURITY)
    }

    /**
     * The no-argument function type lets it serve directly as a click handler.
     */
    override fun invoke() {
        selectDocumentSecurity()
    }
}
