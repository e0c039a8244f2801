/*
 * A zero-argument callback that does nothing when invoked.
 */
package ch.klara.ehealth.app.presentation.document.edit

class EditDocumentTagNoOp : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
