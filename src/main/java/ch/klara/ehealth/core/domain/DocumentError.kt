/*
 * Models why a document call failed as a sealed hierarchy. Defaults in the base let callers read
 * code, message, type or invalid params from any case. Server cases carry what the backend said,
 * and the remaining cases wrap a throwable whose message becomes message.
 */
package ch.klara.ehealth.core.domain

/**
 * Why a call failed: an answer of the server (Server) or an exception on this side.
 */
sealed class DocumentError {
    open val code: Int? get() = null
    open val throwable: Throwable? get() = null
    open val message: String? get() = throwable?.message
    /**
     * Never null: when code is null, as in every throwable-wrapping case, this gives -1.
     */
    val errorCode: Int get() = code ?: -1
    open val type: String? get() = null
    open val invalidParams: List<InvalidParam>? get() = null

    sealed class Server : DocumentError()

    /**
     * code comes from errorCode, and message here is non-null.
     */
    class ApiValidationError(
        errorCode: Int?,
        override val message: String,
        override val type: String?,
        override val invalidParams: List<InvalidParam>?,
    ) : Server() {
        override val code = errorCode
    }

    /**
     * errorMessage is also exposed as message, so both return the same text.
     */
    class ApiErrorResponse(errorCode: Int? = null, val errorMessage: String) : Server() {
        override val code = errorCode
        override val message get() = errorMessage
    }

    /**
     * The list goes in params, not invalidParams, so invalidParams stays null for this case.
     */
    class ResponseError(
        val status: Int,
        override val message: String?,
        val messages: String?,
        override val code: Int?,
        val params: List<InvalidParam>?,
    ) : Server()

    class ApiErrorException(override val throwable: Throwable) : DocumentError()
    class Local(override val throwable: Throwable) : DocumentError()
    class Exception(override val throwable: Throwable) : DocumentError()
    class DeleteMultipleDocumentException(override val throwable: Throwable) : DocumentError()
    class DownloadDocumentException(override val throwable: Throwable) : DocumentError()
    class DownloadMultipleDocumentException(override val throwable: Throwable) : DocumentError()
    class UpdateDocumentException(override val throwable: Throwable) : DocumentError()
    class UploadDocumentException(override val throwable: Throwable) : DocumentError()
}
