package app.repository

import android.net.Uri
import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.valrelin.data.model.BankIDsResponse
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.RestoreMultipleLettersAndFolders
import com.valrelin.data.model.SearchLetterResponse
import com.valrelin.networkServices.ApiCalls

/**
 * Endpoints are built by appending to baseUrl, so baseUrl must end with "/". The string-template
 * URLs have no separator of their own.
 */
class KlaraRepository(private val apiCalls: ApiCalls, private val baseUrl: String) {

    suspend fun resendEmail(userId: String, email: String) = callApi { apiCalls.resendEmail("${baseUrl}luz_mylife_epost_adapter/api/send-activation-email/${email}?platform=ANDROID", userId) }

    suspend fun getArchiveLetterList(
        from: Int, size: Int, sortField: String?,
        sortMode: String?
    ): Result2<SearchLetterResponse> {
        // Uri.Builder percent-encodes each path segment and query value. The tenant id is read
        // from SecurePreferences2 each time this runs.
        val urlBuilder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(SecurePreferences2.tenantId).appendPath("archives")
            .appendPath("letters")
            .appendQueryParameter("withTotalCount", "true")
            .appendQueryParameter("from", from.toString())
            .appendQueryParameter("size", size.toString())

        // A null or blank sortField falls back to "_updatedDate". For example, from=0, size=20 and
        // no sort values give
        // ".../letters?withTotalCount=true&from=0&size=20&sortField=_updatedDate&sortMode=asc".
        urlBuilder.appendQueryParameter(
            "sortField", if (sortField.isNullOrBlank()) {
                "_updatedDate"
            } else {
                sortField
            }
        )
        // A null or blank sortMode falls back to ascending order.
        if (sortMode.isNullOrBlank()) {
            urlBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            urlBuilder.appendQueryParameter("sortMode", sortMode)
        }

        val requestUrl = urlBuilder.build().toString()
        return callApi { apiCalls.getArchiveLetterList(requestUrl) }
    }


    suspend fun resendEmailToShareAccess(itemData: GivenUserAccessList) = callApi {
        apiCalls.resendUserEmail(
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.tenantId}/user-management/send-invitation/${itemData.email}"
        )
    }


    suspend fun getArchiveLetterListByDirectory(
        tenantId: String,
        directoryId: String,
        from: Int,
        size: Int,
        sortField: String?,
        sortMode: String?
    ): Result2<LetterBoxResponse> {
        // The query order differs from getArchiveLetterList, but the sort defaults are the same.
        val urlBuilder = Uri.parse(baseUrl).buildUpon()
            .appendPath("luz_mylife_epost_adapter")
            .appendPath("api")
            .appendPath("v2")
            .appendPath(tenantId)
            .appendPath("letters")
            .appendPath("archive")
            .appendPath(directoryId)
            .appendQueryParameter("from", from.toString())
            .appendQueryParameter("size", size.toString())
            .appendQueryParameter("withTotalCount", "true")

        // Dynamically add sorting parameters based on the provided field
        if (!sortField.isNullOrBlank()) {
            urlBuilder.appendQueryParameter("sortField", sortField)
        } else {
            urlBuilder.appendQueryParameter("sortField", "_updatedDate")
        }

        if (sortMode.isNullOrBlank()) {
            urlBuilder.appendQueryParameter("sortMode", "asc")
        } else {
            urlBuilder.appendQueryParameter("sortMode", sortMode)
        }


        val requestUrl = urlBuilder.build().toString()
        return callApi { apiCalls.getArchiveLetterListByDirectory(requestUrl) }
    }


    suspend fun restoreMultipleFolders(
        tenantId: String, directoryId: String, data: ArrayList<String>
    ) = callApi {
        apiCalls.restoreMultipleFolders(
            "${baseUrl}luz_mylife_epost_adapter/api/${tenantId}/trash/directories/${directoryId}/recovery",
            data
        )
    }

    suspend fun getBankList(): Result2<List<BankListModel>> = callApi {
        apiCalls.getBankList(
            "${baseUrl}luz_mylife_epost_adapter/api/sharing-banks"
        )
    }


    suspend fun restoreMultipleLetters(
        tenantId: String, letterId: String, data: ArrayList<String>
    ) = callApi {
        // The third argument is true only when the id list is empty, so an empty list still sends
        // a request, with the flag set.
        apiCalls.restoreMultipleLetters(
            "${baseUrl}luz_mylife_epost_adapter/api/${tenantId}/trash/letters/${letterId}/recovery",
            data,
            data.isEmpty()
        )
    }


    suspend fun getBankPaymentRedirectData(
        bankIDResponse: String,
        platformExtension: String,
        bankName: String
    ) = callApi {
        // All three values go into the URL exactly as given, with no encoding.
        apiCalls.getBankPaymentRedirectData(
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.tenantId}/payment/redirect-data/${bankIDResponse}?platform=${platformExtension}&bankname=${bankName}"
        )
    }

    suspend fun restoreMultipleLettersAndFolders(
        tenantId: String,
        data: RestoreMultipleLettersAndFolders
    ) = callApi {
        // The flag depends only on destinationDirectoryIds being empty, not on the rest of the
        // payload.
        apiCalls.restoreMultipleLettersAndFolders(
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${tenantId}/trash/recovery",
            data,
            data.destinationDirectoryIds.isEmpty()
        )
    }


    suspend fun getBankProviderIDs(): Result2<BankIDsResponse> = callApi {
        apiCalls.getBankProviderIDs(
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.tenantId}/payment/get-providers"
        )
    }


    suspend fun revokeFcmToken(
        userUuid: String, email: String, fcmToken: String, appName: String, timestamp: Double
    ): Result2<out Any?> {
        // The platform is always sent as "android", whatever the caller passes.
        val tokenModel = FcmTokenModel(fcmToken, "android", appName, email)
        return callApi {
            apiCalls.revokeFcmToken(
                "${baseUrl}luz_mylife_epost_adapter/api/notification/revoke-device",
                userUuid,
                tokenModel,
                timestamp
            )
        }
    }


}
