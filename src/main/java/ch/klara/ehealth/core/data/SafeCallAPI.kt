/*
 * Wraps one suspend Retrofit call into a Resource: the body as Success, or a DocumentError as
 * Failure. Error statuses and null bodies are rethrown as HttpException, so one catch block sorts
 * every failure.
 */
package ch.klara.ehealth.core.data

import retrofit2.Response

import ch.klara.ehealth.core.domain.InvalidParam

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource

import retrofit2.HttpException

object SafeCallAPI {
    /**
     * Exceptions other than cancellation never escape. Every failure is reported to ApiWrapperManager and returned as
     * Resource.Failure.
     */
    suspend fun <T> callApi(api: suspend () -> Response<T>): Resource<T> {
        // Stays empty when api() itself throws, so those failures are reported without a URL.
        var apiName = ""
        return try {
            val response = api()
            apiName = response.raw().request.url.toString()
            val body = response.body()
            // A successful status with a null body, such as 204, is still treated as a failure.
            if (response.isSuccessful && body != null) {
                Resource.Success(body)
            } else {
                throw HttpException(response)
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; as an IllegalStateException
            // it would otherwise land in the else branch.
            if (throwable is CancellationException) throw throwable
            val documentError = when (throwable) {
                is HttpException -> {
                    val httpErrorCode = throwable.response()?.code()
                    // string() consumes the error body, so it is read only once; JSON that parses
                    // becomes ApiValidationError.
                    val errorJson = throwable.response()?.errorBody()?.string()
                    val errorModel = errorJson?.let { APIResponseErrorDto.fromJson(it) }
                    errorModel?.let { errorData ->
                        DocumentError.ApiValidationError(
                            errorCode = errorData.errorCode,
                            message = errorData.errorMessage ?: "",
                            type = errorData.type,
                            invalidParams = errorData.invalidParams?.map {
                                InvalidParam(
                                    name = it.name,
                                    reason = it.reason
                                )
                            },
                        )
                    } ?: kotlin.run {
                        // Used when there is no error body or it parses to null: the HTTP code
                        // plus the status message, or the exception's message.
                        val errorMessage: String =
                            throwable.response()?.message() ?: throwable.localizedMessage
                        DocumentError.ApiErrorResponse(
                            errorCode = httpErrorCode,
                            errorMessage = errorMessage
                        )
                    }
                }

                is IOException -> DocumentError.ApiErrorResponse(
                    errorMessage = throwable.localizedMessage ?: "IOException"
                )

                else -> DocumentError.ApiErrorException(throwable)
            }
            // onError only launches the emission, so the Failure returns without waiting for
            // collectors.
            ApiWrapperManager.onError(documentError.errorCode, apiName, documentError)
            Resource.Failure(documentError)
        }
    }
}
