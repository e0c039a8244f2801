package app.repository

import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.google.gson.JsonObject
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.QRCodeResponse
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import com.valrelin.networkServices.ApiCalls
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException
import java.net.UnknownHostException

/**
 * Every path is appended straight after baseUrl, so baseUrl has to end with a slash.
 */
class KlaraRepository (private val klaraService: ApiCalls,private val baseUrl:String) {

    private fun toErrorResult(e: Exception): Result2.Error {
        // UnknownHostException and ConnectionShutdownException are both IOExceptions, so they must
        // be checked before the IOException branch or they would get 904. A null message becomes
        // the text "null".
        val (msg, code) = when (e) {
            is UnknownHostException -> "Unable to make a connection. Please check your internet" to 902
            is ConnectionShutdownException -> "Connection shutdown. Please check your internet" to 903
            is IOException -> "Server is unreachable, please try again later." to 904
            is IllegalStateException -> e.message.toString() to 905
            else -> e.message.toString() to 999
        }
        return Result2.Error(msg, code)
    }

    // ⚠️ call only when response.isSuccessful == false
    private fun <T> parseErrorResponse(response: Response<T>): Result2.Error {
        // Any failure here, such as a missing error body, a non-JSON body, or no "message" or
        // "code" key, falls back to the HTTP reason and status without an errorCode.
        return try {
            val errorString = response.errorBody()!!.charStream().readText()
            val json = JSONObject(errorString)

            Result2.Error(
                message = json.getString("message"),
                statusCode = response.code(),
                errorCode = json.getString("code")
            )
        } catch (e: Exception) {
            Result2.Error(
                message = response.message(),
                statusCode = response.code()
            )
        }
    }

    private suspend fun <R : Any> callApi(
        serviceCall: suspend () -> Response<R>
    ): Result2<R> {
        return try {
            val response = serviceCall()

            if (response.isSuccessful) {
                // A successful response with a null body throws here and is turned into an error
                // result by the catch below.
                Result2.Success(response.body()!!)
            } else {
                parseErrorResponse(response)
            }

        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    /**
     * Update or edit reminder for a specific mail on server
     */

    suspend fun editReminderOnServer(letterId:String,formattedDateAndTime:String):Result2<ResponseBody> {
        // The tenant id is read once, when the URL is built and before the call runs.
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/$letterId/reminder"
        return callApi {
            // Sends a body of the form {"reminderAt": formattedDateAndTime}.
            val jsonObj = JsonObject()
            jsonObj.addProperty("reminderAt",formattedDateAndTime )
            val json = jsonObj.toString()
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            klaraService.editReminderOnServer(finalUrl,requestBody)
        }
    }

    suspend fun orderPhysicalLetter(tenantID:String,docId:String,addressId:String):Result2<ResponseBody> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/letters/$docId/order-physical-letter?addressId=$addressId"
        return callApi {
            klaraService.orderPhysicalLetter(finalUrl)
        }
    }

    suspend fun fetchAiStatus(ids: List<String>): Result2<List<LetterboxModel>> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/ai-status"
        return callApi {
            klaraService.fetchAiStatus(finalUrl, ids)
        }
    }

    suspend fun pinBrandedFolderUsingQrCode(qrToken:String):Result2<QRCodeResponse> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/qr-code"
        return callApi {
            val jsonObj = JsonObject()
            jsonObj.addProperty("qrToken",qrToken )
            val json = jsonObj.toString()
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            klaraService.pinFolderFromQrCodeToken(finalUrl,requestBody)
        }
    }

    suspend fun forgotPassword(email:String,tenantName:String,header:Map<String,String>):Result2<ResponseBody> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/forgot-password"
        return callApi {
            klaraService.forgotPassword(finalUrl,email,tenantName,header)
        }
    }

    suspend fun putThirdPartyLoginToken(thirdPartyTokenRequest: ThirdPartyLoginTokenRequest,senderTenantId:String):Result2<String> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/sender-token/$senderTenantId"
        val response =klaraService.putThirdPartyLoginToken(finalUrl,thirdPartyTokenRequest)
        return try {
            if (response.isSuccessful) {
                // The body's toString() is returned as the success value.
                Result2.Success(response.body()!!.toString())
            } else {
                parseErrorResponse(response)
            }

        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    suspend fun getAllIndividualUserAccess():Result2<List<GivenUserAccessList>> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/individual-tenants"
        return callApi {
            klaraService.getAllIndividualUserAccess(finalUrl)
        }
    }

    suspend fun removeTrustedDevice(tenantID:String,body: RemoveTrustedDeviceRequest):Result2<ResponseBody> {
        val finalUrl = "${baseUrl}luz_mylife_epost_adapter/api/${tenantID}/profile/remove-trusted-devices"
        return callApi {
            klaraService.removeTrustedDevice(finalUrl, body)
        }
    }

    suspend fun getArchiveFoldersListWithPaging(tenantId:String,parentId:String,from:Int,size:Int):Result2<List<ArchiveFolderData>> {
        // An empty parentId leaves out the parent-directory-id filter. For example, from=20 and
        // size=10 asks for the third page of ten.
        val finalUrl = if (parentId.isEmpty()) {
            "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories/unbranded?from=$from&size=$size"
        } else {
            "${baseUrl}luz_mylife_epost_adapter/api/$tenantId/archives/directories/unbranded?parent-directory-id=$parentId&from=$from&size=$size"
        }
        return callApi{
            klaraService.getArchiveFoldersListWithPaging(finalUrl)
        }

    }
}
