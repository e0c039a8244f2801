package app.repository

import android.net.Uri
import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.google.gson.g_2
import com.valrelin.data.model.AdditionalEmailModel
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.UserFeedbackRequestData
import com.valrelin.data.model.UserProfileData
import com.valrelin.networkServices.ApiCalls
import eg.c0_2
import eg.e0_2
import eg.x_2
import org.json.JSONObject

/**
 * Builds each endpoint URL from baseUrl and passes the request to callApi, so every method returns
 * a Result2 instead of throwing. The string-concatenated URLs need baseUrl to end with "/".
 */
class KlaraRepository(
    private val apiCalls: ApiCalls,
    private val baseUrl: String,
) {

    suspend fun getBrandedFolderData(senderTenantId: String): Result2<ArchiveBrandedUnbrandedFolderData> {
        // Uses the tenant id stored in SecurePreferences2 at call time, not a parameter. The Uri
        // builder encodes each path segment and query value.
        val url = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(SecurePreferences2.tenantId)
            .appendPath("archives").appendPath("directories")
            .appendPath("branded")
            .appendQueryParameter("sender-tenant-id", senderTenantId)
            .build().toString()
        return callApi { apiCalls.getBrandedFolderData(url) }
    }

    suspend fun saveUserFeedback(data: UserFeedbackRequestData): Result2<e0_2> {
        // Unlike most calls here, this path has no "v2" segment.
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/app-feedback"
        return callApi { apiCalls.saveUserFeedBack(url, data) }
    }

    suspend fun getBrandedFolderList(
        tenantId: String,
        sortField: String?,
        sortMode: String?,
    ): Result2<List<ArchiveBrandedUnbrandedFolderData>> {

        val url = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(tenantId)
            .appendPath("archives").appendPath("directories")
            .appendPath("branded").apply {
                // Date-created, reference-date and title sorting send no sortField at all
                if (sortField.isNullOrBlank())
                    // With no sort field, folders sort by "updatedAt", the folder name for the
                    // letters' "_updatedDate".
                    appendQueryParameter("sortField", "updatedAt")
                else if (sortField != "documentReferenceDate" && sortField != "documentTitle" && sortField != "_createdDate") {
                    // The folder endpoint names this field differently from the letter endpoint,
                    // so "_updatedDate" becomes "updatedAt". Any other value is sent unchanged.
                    val folderField = sortField.replace("_updatedDate", "updatedAt")
                    appendQueryParameter("sortField", folderField)
                }

                if (sortMode.isNullOrBlank()) {
                    // With no sort mode, the order is ascending. The same default applies to
                    // letters.
                    appendQueryParameter("sortMode", "asc")
                } else appendQueryParameter("sortMode", sortMode)
            }.build().toString()
        return callApi { apiCalls.getBrandedFolderList(url) }
    }

    suspend fun searchArchiveFolderSubFolderList(
        tenantId: String,
        searchText: String,
        from: Int,
        size: Int,
    ): Result2<List<ArchiveFolderData>> {
        val url =
            baseUrl + "luz_mylife_epost_adapter/api/$tenantId/archives/directories/search?value=$searchText&from=$from&size=$size"
        return callApi { apiCalls.searchArchiveFolderSubFolderList(url) }
    }

    suspend fun getBrandedLetterList(
        tenantId: String,
        senderTenantId: String,
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?,
    ): Result2<List<LetterboxModel>> {

        val url = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(tenantId).appendPath("letters")
            .appendQueryParameter("senderTenantId", senderTenantId)
            .appendQueryParameter("from", from.toString())
            .appendQueryParameter("size", size.toString())
            .apply {
                if (sortField.isNullOrBlank())
                    // Letters use the "_updatedDate" field name, not the folder endpoint's
                    // "updatedAt".
                    appendQueryParameter("sortField", "_updatedDate")
                else appendQueryParameter("sortField", sortField)

                if (sortMode.isNullOrBlank())
                    appendQueryParameter("sortMode", "asc")
                else appendQueryParameter("sortMode", sortMode)
            }
            .build().toString()

        return callApi { apiCalls.getBrandedLetterList(url) }
    }

    suspend fun searchSender(searchString: String): Result2<g_2> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/luztenant/api/sender-configurations/search?senderName=" + searchString
        return callApi { apiCalls.searchSender(url) }
    }

    suspend fun sendFcmToken(deviceId: String, email: String, fcmToken: String, appName: String, version: Double): Result2<e0_2> {
        // This path has no tenant id. The device is identified by deviceId and the email, which is
        // sent as the model's id.
        val url = baseUrl + "luz_mylife_epost_adapter/api/notification/register-device"
        val bodyData = FcmTokenModel(
            fcmToken = fcmToken,
            platform = "android",
            appId = appName,
            id = email

        )
        return callApi { apiCalls.sendFcmToken(url, deviceId, bodyData, version) }
    }

    suspend fun sendMailForEmailActivation(additionalEmail: AdditionalEmailModel): Result2<UserProfileData> {
        // The platform query value is uppercase "ANDROID", unlike the lowercase "android" in the
        // FCM registration body.
        val url = baseUrl + "luz_mylife_epost_adapter/api/v2/" + SecurePreferences2.tenantId + "/profile/send-activation-email?platform=ANDROID"
        return callApi { apiCalls.sendMailForEmailActivation(url, additionalEmail) }
    }

    suspend fun getFilterLetterTypes(): Result2<List<String>> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/letters/types"
        return callApi { apiCalls.getFilterLetterTypes(url) }
    }

    suspend fun sendSmartLetterResponse(letterId: String, json: JSONObject): Result2<e0_2> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/smart-letters/" + letterId + "/replies"
        // The reply is sent as the JSONObject's string form, labelled as UTF-8 JSON.
        val requestBody = c0_2.d(json.toString(), x_2.b("application/json; charset=utf-8"))
        return callApi { apiCalls.sendSmartLetterResponse(url, requestBody) }
    }

    suspend fun getFilterLetterYears(): Result2<List<String>> {
        val url = baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/letters/years"
        return callApi { apiCalls.getFilterLetterYears(url) }
    }
}
