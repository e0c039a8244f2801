/*
 * Maps an API error JSON body to a Serializable model whose Gson names follow the server's keys. A
 * second format is tried when status is missing.
 */
package ch.klara.ehealth.core.data

import com.google.gson.Gson

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class APIResponseErrorDto(
    @SerializedName("status") val errorCode: Int?,
    @SerializedName("title") val errorMessage: String?,
    @SerializedName("type") val type: String? = null,
    @SerializedName("invalidParams") val invalidParams: List<InvalidParamResponseErrorDto>? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("traceId") val traceId: String? = null,
) : Serializable {
    companion object {
        /**
         * Any exception during parsing or the checks below is printed and turned into null, so
         * callers never see a throw from here.
         */
        fun fromJson(json: String): APIResponseErrorDto? {
            return try {
                val errorModel = Gson().fromJson(json, APIResponseErrorDto::class.java)
                // A null status is the cue to reparse as UnsupportedApiVersionErrorDto. If its
                // error.code is UnsupportedApiVersion, that error is converted. Otherwise the
                // first parse, with its null status, is returned unchanged.
                if (errorModel.errorCode == null) {
                    // Fallback for errors in the unsupported API version format
                    val unsupportedApiVersionErrorDto =
                        Gson().fromJson(json, UnsupportedApiVersionErrorDto::class.java)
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
