package com.valrelin.repository

import network.ApiResponse
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelQR
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import json.JsonObject

class KlaraRepository(
   private val klaraService: ApiCalls,
   private val baseUrl: String
){
    /**
     * `when` takes the first match, and UnknownHostException is an IOException, so the specific
     * cases must stay above the IOException branch. A null exception message becomes the text
     * "null".
     */
    private fun mapException(e: Exception): ApiResult.Failure = when (e) {
        is UnknownHostException -> ApiResult.Failure("Unable to make a connection. Please check your internet",902)
        is ConnectionShutdownException -> ApiResult.Failure("Connection shutdown. Please check your internet",903)
        is IOException -> ApiResult.Failure("Server is unreachable, please try again later.",904)
        is IllegalStateException -> ApiResult.Failure(e.message.toString(),905)
        else -> ApiResult.Failure(e.message.toString(),999)
    }

    // Reads "message" and "code" from the JSON error body; falls back to the HTTP status message.
    private fun <T> parseErrorResponse(response: ApiResponse<T>): ApiResult.Failure =
        try {
            // A missing body, non-JSON text or a missing "message"/"code" key throws here, so the
            // catch keeps only the HTTP status message and code. The error body is read once.
            val json = JsonObject(response.errorBody()!!.charStream().readText())
            ApiResult.Failure(
                json.getString("message"),
                response.code(),
                json.getString("code")
            )
        } catch (_: Exception) {
            ApiResult.Failure(response.message(),response.code())
        }

    // Runs the request and wraps the body, the server error or the thrown exception in an ApiResult.
    private suspend fun <R> callAPI(serviceCallFx: suspend () -> ApiResponse<R>): ApiResult<R> {
        // Exceptions thrown before any response exists, such as network failures, leave early
        // here.
        val response = try {
            serviceCallFx()
        } catch (e: Exception) {
            return mapException(e)
        }
        return try {
            // A successful response with a null body throws on `!!`, so it ends as a 999 failure
            // rather than a success.
            if (response.isSuccessful) ApiResult.Success(response.body()!!)
            else parseErrorResponse(response)
        } catch (e: Exception) {
            mapException(e)
        }
    }

    suspend fun deleteContactAddressBook(contactId: String):ApiResult<ResponseBody>{
        val url="https://dev.backend.example/luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/addressbook/contacts/$contactId"
        return callAPI { klaraService.deleteContactAddressBook(url) }
    }
    suspend fun getSenderManagementCompanyList():ApiResult<List<SenderManagementCompanyData>>{
        // baseUrl is joined without a separator, so it must end with "/".
        val url="${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/luztenant/api/sender-configurations/sender-list"
        return callAPI { klaraService.getSenderManagementCompanyList(url) }
    }
    suspend fun setPaymentIBAN(tenantID: String, request: PaymentCustomRequestModelIBAN):ApiResult<ResponseBody>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/payment?bankErrorMessage=true"
        return  callAPI { klaraService.setPaymentIBAN(url, request) }
    }

    suspend fun deleteE2eeKey(adminTenantId: String):ApiResult<ResponseBody>{
        val url="https://dev.backend.example/luz_communities/api/${adminTenantId}/e2ee/keys"
        return callAPI { klaraService.deleteE2eeKey(url) }
    }

    /**
     * Pages by limit and offset, so limit 20 with offset 40 requests the third page of 20.
     */
    suspend fun getSenderManagementKlaraCompany(limit: Int, offset: Int):ApiResult<List<SenderManagementKlaraCompany>>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/senders?limit=${limit}&offset=${offset}"
        return callAPI { klaraService.getSenderManagementKlaraCompany(url) }
    }

    suspend fun setPaymentQR(tenantID: String, request: PaymentCustomRequestModelQR):ApiResult<ResponseBody>{
        val url="${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/payment?bankErrorMessage=true"
        return  callAPI { klaraService.setPaymentQR(url, request) }
    }

    suspend fun deleteReminderOnServer(letterId: String):ApiResult<ResponseBody>{
        val url= "${baseUrl}luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/letters/${letterId}/reminder"
        return  callAPI { klaraService.deleteReminderOnServer(url) }
    }
}
