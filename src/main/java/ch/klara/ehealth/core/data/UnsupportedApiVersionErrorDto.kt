package ch.klara.ehealth.core.data

import java.io.Serializable

import mp.c_2

import errors.DocumentError

/**
 * Both conversions always report status 400, whatever the payload says; toResponseError drops the
 * code and repeats the message in messages.
 */
internal data class UnsupportedApiVersionErrorDto(
    @c_2("error") val error: UnsupportedApiVersionDto
) : Serializable {
    fun toResponseDtoError() : APIResponseErrorDto {
        return APIResponseErrorDto(
            status = 400,
            message = error.message,
            code = error.code,
            messages = null,
            params = null
        )
    }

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
