package com.valrelin.repository

import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.BrandedSenderRoomsDTO
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.QRCodeResponse
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.ThirdPartyLoginTokenRequest
import com.valrelin.networkServices.ApiCalls
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import common.ApiResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {

    // Storage > Branded Letters Data Source Start here
    suspend fun getBrandedFolderList(
        tenantId: String,
        sortField: String?, sortMode: String?
    ): ApiResult<List<ArchiveBrandedUnbrandedFolderData>> {
        // appendPath and appendQueryParameter percent-encode each value, so a tenantId or sort
        // value with reserved characters stays a single segment or parameter.
        val uriBuilder =
            Uri.parse(baseUrl).buildUpon()
                .appendPath("luz_mylife_epost_adapter")
                .appendPath("api")
                .appendPath("v2")
                .appendPath(tenantId)
                .appendPath("archives")
                .appendPath("directories")
                .appendPath("branded")

        if (sortField.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortField", "updatedAt")
        } else {
            // Any other value is sent with every "_updatedDate" rewritten to "updatedAt", for
            // example "_updatedDate" becomes "updatedAt". A null or blank value falls back to
            // "updatedAt" above.
            when (sortField) {
                // these sort fields are sent without a sortField parameter
                "documentReferenceDate", "documentTitle", "_createdDate" -> {}
                else -> uriBuilder.appendQueryParameter("sortField", sortField.replace("_updatedDate", "updatedAt"))
            }
        }

        // A null or blank sortMode defaults to "asc". Any other value is passed through unchanged.
        if (sortMode.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            uriBuilder.appendQueryParameter("sortMode", sortMode)
        }
        return callApi {
            apiCalls.getBrandedFolderList(uriBuilder.build().toString())
        }
    }

    suspend fun orderPhysicalLetter(tenantID:String,docId: String?,addressId: String?): ApiResult<ResponseBody>{
        return callApi {
            apiCalls.orderPhysicalLetter(baseUrl + "luz_mylife_epost_adapter/api/" + tenantID + "/letters/" + docId + "/order-physical-letter?addressId=" + addressId)
        }
    }

    suspend fun pinBrandedFolderUsingQrCode(qrToken: String): ApiResult<QRCodeResponse> {
        var json = JsonObject().apply {
            addProperty("qrToken", qrToken)
        }
        // The tenant comes from UserSharedPreference, not from a parameter, so it must be stored
        // before this call.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/qr-code"
        return callApi{
            apiCalls.pinFolderFromQrCodeToken(url,json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        }
    }

    suspend fun getBrandedFolderRooms(adminTenantId: String, senderTenantId: String)
    : ApiResult<BrandedSenderRoomsDTO> =
        callApi {
            apiCalls.getBrandedFolderRooms(baseUrl + "luz_communities/api/" + adminTenantId + "/channels?sender-tenant-id=" + senderTenantId)
        }


    suspend fun putThirdPartyLoginToken(
        thirdPartyTokenRequest: ThirdPartyLoginTokenRequest,
        senderTenantId :String
    ): ApiResult<String> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" +
                UserSharedPreference.getTenantId() + "/sender-token/" + senderTenantId
        // The request runs before the try block, so mapException only handles failures while
        // reading the response. Errors from the call itself reach the caller.
        val response = apiCalls.putThirdPartyLoginToken(url, thirdPartyTokenRequest)
        return try {
            if (response.isSuccessful) {
                val responseString = response.body()!!.toString()
                ApiResult.Success(responseString)
            } else {
                parseErrorResponse(response)
            }
        } catch (e: Exception) {
            mapException(e)
        }
    }

    suspend fun getBrandedLetterList(
        tenantId: String,
        senderTenantId: String,
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?
        ): ApiResult<List<LetterboxModel>> {
        // In the built URL, the query parameters come in this order: senderTenantId, from, size,
        // sortField, sortMode.
        val uriBuilder =
            Uri.parse(baseUrl).buildUpon()
                .appendPath("luz_mylife_epost_adapter")
                .appendPath("api")
                .appendPath("v2")
                .appendPath(tenantId)
                .appendPath("letters")
                .appendQueryParameter("senderTenantId", senderTenantId)
                .appendQueryParameter("from", from.toString())
                .appendQueryParameter("size", size.toString())


        // Unlike the folder list, this endpoint gets "_updatedDate" as its default, and a given
        // field is sent without rewriting.
        if (sortField.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortField", "_updatedDate")
        } else {
            uriBuilder.appendQueryParameter("sortField", sortField)
        }

        if (sortMode.isNullOrBlank()) {
            uriBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            uriBuilder.appendQueryParameter("sortMode", sortMode)
        }
        return callApi {
            apiCalls.getBrandedLetterList(uriBuilder.build().toString())
        }
    }

    suspend fun removeTrustedDevice(
        tenantID: String,
        request: RemoveTrustedDeviceRequest
    ): ApiResult<ResponseBody> = callApi{
        apiCalls.removeTrustedDevice(baseUrl + "luz_mylife_epost_adapter/api/" + tenantID + "/profile/remove-trusted-devices", request)
    }

    suspend fun resendEmail(payload: String, email: String): ApiResult<ResponseBody> = callApi {
        apiCalls.resendEmail( baseUrl + "luz_mylife_epost_adapter/api/send-activation-email/" + email + "?platform=ANDROID", payload)
    }

    // The e2ee keys are fetched from a fixed host, not from baseUrl.
    suspend fun getE2eeKey(adminTenantId: String): ApiResult<String> {
        val response = apiCalls.getE2eeKey("https://dev.service.example/luz_communities/api/" + adminTenantId + "/e2ee/keys")
        return if (response.isSuccessful) {
            val responseBody = response.body()
            // A null or zero-length body yields Success(""), so callers get an empty string rather
            // than an error. A length of -1 means unknown, and that body is still parsed.
            if (responseBody != null && responseBody.contentLength() != 0L) {
                // string() consumes the body, so it is read only once here.
                val jsonObject = JsonParser.parseString(responseBody.string()).asJsonObject
                val e2eeKey = jsonObject.get("e2eeKey").asString
                ApiResult.Success(e2eeKey)
            } else {
                ApiResult.Success("")
            }
        }
        else{
            parseErrorResponse(response)
        }
    }

    suspend fun resendEmailToShareAccess(itemData: GivenUserAccessList): ApiResult<ResponseBody> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + UserSharedPreference.getTenantId() + "/user-management/send-invitation/" + itemData.email
        return callApi {
            apiCalls.resendUserEmail(url)
        }
    }
}
