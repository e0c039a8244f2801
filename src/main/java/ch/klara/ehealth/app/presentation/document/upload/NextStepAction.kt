/*
 * Decides what the wizard's forward action does for the current step: the security-level step
 * starts the upload, the preview step advances through documents, and every other step moves to
 * the next wizard step.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.core.domain.DocumentError

class NextStepAction(
    private val steps: UploadingDocumentSteps,
    private val model: UploadDocumentComposeViewModel,
    private val onFinished: () -> Unit,
    private val onTokenExpired: () -> Unit,
    private val onBadRequest: (DocumentError?) -> Unit,
    private val onServerError: (DocumentError?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (steps) {
            UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL -> {
                // Only TOKEN_EXPIRED, BAD_REQUEST and SERVER_ERROR reach a caller callback; any
                // other error type is dropped here.
                model.upload { errorType, error ->
                    when (errorType) {
                        UploadErrorType.TOKEN_EXPIRED -> onTokenExpired()
                        UploadErrorType.BAD_REQUEST -> onBadRequest(error)
                        UploadErrorType.SERVER_ERROR -> onServerError(error)
                        else -> Unit
                    }
                }
            }

            UploadingDocumentSteps.DOCUMENT_PREVIEW -> {
                // onFinished runs only when moveToNextDocument returns false.
                if (!model.moveToNextDocument()) {
                    onFinished()
                }
            }

            else -> model.goToNextStep()
        }
    }
}
