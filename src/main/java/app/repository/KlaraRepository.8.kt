package app.repository

import android.net.Uri
import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.MoveMultipleLettersAndFolders
import com.valrelin.data.model.ThirdPartyTokenRequest
import com.valrelin.data.model.ThirdPartyTokenResponse
import com.valrelin.data.model.TrashFolderData
import com.valrelin.data.model.VerifyOTPData
import com.valrelin.networkServices.ApiCalls
import okhttp3.Credentials
import okhttp3.ResponseBody
import retrofit2.Response
import java.nio.charset.Charset

class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {

    suspend fun userLogin(userName: String, password: String, deviceId: String, deviceModel: String, deviceOs: String, isClient: Boolean, senderToken: String): Result2<LoginResponse> {
        // Basic auth value built from the user's credentials
        val credential = Credentials.basic(userName, password, Charset.forName("UTF-8"))
        return callApi({ apiCalls.userLogin("${baseUrl}luz_mylife_epost_adapter/api/v2/user/login", credential, deviceId, deviceModel, deviceOs, isClient, senderToken) })
    }

    suspend fun userLogout(): Result2<String> {
        val apiUrl = "${baseUrl}luz_mylife_epost_adapter/api/user/logout"
        return try {
            val response: Response<String> = apiCalls.userLogout(apiUrl)
            // On success the body is ignored and an empty string is returned.
            if (response.isSuccessful) {
                Result2.Success("")
            } else {
                parseErrorResponse(response)
            }
        } catch (e: Exception) {
            toErrorResult(e)
        }
    }

    suspend fun userSignDocument(documentID: String?, addressID: String?): Result2<LetterboxModel?> {
        // Null ids are inserted as the text "null", and values go into the URL without encoding.
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/documents/" + documentID + "/sign?" + "address-id=" + addressID
        return callApi({ apiCalls.userSignDocument(apiUrl) })
    }

    suspend fun checkAppFeatures(): Result2<AppFeaturesModel> {
        return callApi({ apiCalls.checkFeaturesActivated("${baseUrl}luz_mylife_epost_adapter/api/v2/app-feature") })
    }

    suspend fun getThirdPartyToken(requestData: ThirdPartyTokenRequest?): Result2<ThirdPartyTokenResponse?> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/sg/generate-login-token"
        return callApi({ apiCalls.getThirdPartyLogin(url, requestData) })
    }

    suspend fun changeUserLogin(loginTenantId: String?): Result2<ResponseBody?> {
        // This uses the tenant id passed in, not the stored SecurePreferences2.tenantId.
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/" + loginTenantId + "/individual-tenants/login-track"
        return callApi({ apiCalls.changeUserLogin(apiUrl) })
    }

    suspend fun getThirdPartyLoginToken(senderTenantId: String?): Result2<ThirdPartyTokenResponse?> {
        // This local baseUrl shadows the constructor property, but its own initializer still reads
        // the property, so the prefix is not doubled.
        val baseUrl = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/sender-token/" + senderTenantId
        return callApi({ apiCalls.getThirdPartyLoginToken(baseUrl) })
    }

    suspend fun callDeleteMultiSelectLetterAndFolder(multiSelectedItems: DeleteMultipleLetterRequest, parentDirectoryId: String): Result2<ResponseBody?> {
        // appendPath encodes each segment, unlike the concatenated URLs elsewhere in this class.
        val uriBuilder: Uri.Builder = Uri.parse(baseUrl).buildUpon().appendPath("luz_mylife_epost_adapter").appendPath("api").appendPath(SecurePreferences2.tenantId).appendPath("storage")
        // A null flag leaves out "is-permanent" entirely; otherwise it is sent as "true" or
        // "false".
        if (multiSelectedItems.isPermanentDelete != null) {
            uriBuilder.appendQueryParameter("is-permanent", multiSelectedItems.isPermanentDelete.toString())
        }
        // An empty id leaves out "parent-directory-id" rather than sending it blank.
        if (parentDirectoryId.isNotEmpty()) {
            uriBuilder.appendQueryParameter("parent-directory-id", parentDirectoryId)
        }
        return callApi({ apiCalls.callDeleteMultiSelectLetter(uriBuilder.build().toString(), multiSelectedItems) })
    }

    suspend fun callMoveMultiSelectLetterAndFolders(multiSelectedItems: MoveMultipleLettersAndFolders?): Result2<ResponseBody?> {
        val uriBuilder: Uri.Builder = Uri.parse(baseUrl).buildUpon().appendPath("luz_mylife_epost_adapter").appendPath("api").appendPath(SecurePreferences2.tenantId).appendPath("storage").appendPath("modifications")
        return callApi({ apiCalls.callMoveMultiSelectLetterAndFolders(uriBuilder.build().toString(), multiSelectedItems) })
    }

    suspend fun getTrashDocumentsList(dirId: String?, from: Int, size: Int): Result2<List<LetterboxModel?>?> {
        // Paging goes in the query string; for example, from=20 and size=10 produce
        // "letters?from=20&size=10".
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/trash/" + dirId + "/letters?from=" + from + "&size=" + size
        return callApi({ apiCalls.getTrashDocumentsList(apiUrl) })
    }

    suspend fun getTrashFoldersList(dirId: String): Result2<List<TrashFolderData?>?> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/trash/" + dirId + "/directories"
        return callApi({ apiCalls.getTrashFoldersList(url) })
    }

    suspend fun validateAddressVerifyOTPCode(addressID: String, verifyOTPData: VerifyOTPData?): Result2<ResponseBody?> {
        val apiUrl = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.tenantId + "/profile/address/" + addressID + "/verify/otp"
        return callApi({ apiCalls.validateAddressVerifyOTPCode(apiUrl, verifyOTPData) })
    }

}
