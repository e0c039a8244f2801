/*
 * Holds a Gson-parsed "error" object for an unsupported API version and turns it into the app's
 * two error shapes. Both get status 400 and the server's message.
 */
package ch.klara.ehealth.core.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import ch.klara.ehealth.core.domain.DocumentError

internal data class UnsupportedApiVersionErrorDto(
    @SerializedName("error") val error: UnsupportedApiVersionDto
) : Serializable {
    fun toResponseDtoError() : APIResponseErrorDto {
        return APIResponseErrorDto(
            errorCode = 400,
            errorMessage = error.message,
            type = error.code,
        )
    }

    /**
     * The same text fills both message and messages, while code and params stay null.
     */
    fun toResponseError() : DocumentError.ResponseError {
        return DocumentError.ResponseError(
            status = 400,
            message = error.message,
            messages = error.message,
            code = null,
            params = null
        )
    }
}
