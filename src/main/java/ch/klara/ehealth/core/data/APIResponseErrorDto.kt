package ch.klara.ehealth.core.data

import com.google.gson.Gson

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class APIResponseErrorDto(
    @c_2("status") val errorCode: Int?,
    @c_2("title") val errorMessage: String?,
    @c_2("type") val type: String? = null,
    @c_2("invalidParams") val invalidParams: List<InvalidParamResponseErrorDto>? = null,
    @c_2("detail") val detail: String? = null,
    @c_2("traceId") val traceId: String? = null,
) : Serializable {
    companion object {
        /**
         * Returns null when parsing throws. The stack trace is printed and the exception is not
         * rethrown.
         */
        fun fromJson(json: String): APIResponseErrorDto? {
            return try {
                val errorModel = Gson().fromJson(json, APIResponseErrorDto::class.java)
                // A null errorCode means the body had no usable status, so the alternate error
                // shape is tried.
                if (errorModel.errorCode == null) {
                    // Fallback for errors in the unsupported API version format
                    val unsupportedApiVersionErrorDto =
                        Gson().fromJson(json, UnsupportedApiVersionErrorDto::class.java)
                    // Only this code is converted. Any other alternate body keeps the first parse,
                    // even with its null errorCode.
                    if (unsupportedApiVersionErrorDto.error.code == "UnsupportedApiVersion") {
                        unsupportedApiVersionErrorDto.toResponseDtoError()
                    } else {
                        errorModel
                    }
                } else {
                    errorModel
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
