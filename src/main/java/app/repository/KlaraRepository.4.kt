package app.repository

import android.net.Uri
import app.apierror.Result2
import app.prefs.SecurePreferences2
import com.valrelin.data.model.FcmTokenModel
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.KLPTokenResponse
import com.valrelin.data.model.LetterBoxResponse
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.LoginResponse
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.networkServices.ApiCalls
import javax.inject.Inject
import okhttp3.ResponseBody

// Builds the request URLs for the adapter endpoints and hands each call to the API service.
class KlaraRepository @Inject constructor(
    private val apiCalls: ApiCalls
) {
    /**
     * Every URL below joins baseUrl straight onto "luz_mylife_epost_adapter" with no separator, so
     * baseUrl must end with "/". Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseUrl: String
    var token: String = ""
    var refreshToken: String = ""
    var pinToken: String = ""
    var pinTokenECount: String = ""
    private lateinit var clientId: String


    /**
     * Runs during construction, so baseUrl and clientId are set before any request method can be
     * called.
     */
    init {
        getUrlAndClientId()
    }

    suspend fun sendUpdateDevice(
        deviceId: String,
        email: String,
        fcmToken: String,
        appName: String,
        appVersion: Double
    ): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/notification/update-device"
        // The email goes out in the tenantId field, and the platform is always "android".
        val updateDeviceToken = FcmTokenModel(
            token = fcmToken,
            platform = "android",
            appId = appName,
            tenantId = email,
        )
        return callApi(serviceCall = {
            apiCalls.sendUpdateDeviceToken(
                url,
                deviceId,
                updateDeviceToken,
                appVersion
            )
        })
    }

    suspend fun getGivenUserAccessList(): Result2<List<GivenUserAccessList>> {
        // The tenant id is read from SecurePreferences2 on each call, so a tenant switch applies
        // to the next request without rebuilding the repository.
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/user-management/share-access"
        return callApi(serviceCall = { apiCalls.getGivenUserAccessList(url) })
    }

    suspend fun setBankUserAliasStatus(bankID: String, userEmail: String): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/payment/bank-username/$bankID?username=$userEmail"
        return callApi(serviceCall = { apiCalls.setBankUserAliasStatus(url) })
    }

    suspend fun getKLPRefreshToken(
        authCode: String,
        redirectURI: String
    ): Result2<KLPTokenResponse?> {
        val endString = "${baseUrl}luz_mylife_epost_adapter/api/user/exchange-token"
        // The keys follow the OAuth 2.0 authorization-code exchange field names.
        val mapData = hashMapOf<String, String>()
        mapData["code"] = authCode
        mapData["redirect_uri"] = redirectURI
        return callApi(serviceCall = {
            apiCalls.getKLPRefreshToken(endString, mapData)
        })
    }

    suspend fun setDocumentPrivate(letterId: String): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/${letterId}/security-class"
        return callApi(serviceCall = {
            apiCalls.setDocumentPrivate(url)
        })
    }

    suspend fun getKLPSecondaryTenantID(
        grantType: String,
        aSKTenantId: String,
        aSKRefId: String
    ): Result2<LoginResponse?> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/user/tenants"
        return callApi(serviceCall = {
            apiCalls.getKLPTenantID(
                url,
                grantType,
                aSKTenantId,
                aSKRefId
            )
        })
    }

    /**
     * Making a letter public means deleting the security class named by securityCode.
     */
    suspend fun setDocumentPublic(letterId: String, securityCode: String): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/${letterId}/security-class/${securityCode}"
        return callApi(serviceCall = {
            apiCalls.deleteDocumentPrivate(url)
        })
    }

    suspend fun getLetterBoxCardList(
        tenantId: String,
        from: Int,
        size: Int,
    ): Result2<LetterBoxResponse?> {
        // appendPath percent-encodes each segment, so a tenantId containing "/" stays one segment.
        // With from=20 and size=10 the query is "?from=20&size=10&withTotalCount=true".
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        uriBuilder.appendPath("luz_mylife_epost_adapter")
        uriBuilder.appendPath("api")
        uriBuilder.appendPath("v2")
        // This call takes tenantId as an argument instead of reading SecurePreferences2.
        uriBuilder.appendPath(tenantId)
        uriBuilder.appendPath("letters")
        uriBuilder.appendQueryParameter("from", from.toString())
        uriBuilder.appendQueryParameter("size", size.toString())
        uriBuilder.appendQueryParameter("withTotalCount", "true")
        // The URL string is built inside the lambda, so it is only produced when callApi runs the
        // call.
        return callApi(serviceCall = {
            val url = uriBuilder.build().toString()
            apiCalls.getLetterBoxCardList(url)
        })
    }

    suspend fun setFolderPrivate(folderID: String): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/archives/directories/$folderID/security-class"
        return callApi(serviceCall = {
            apiCalls.setFolderPrivate(url)
        })
    }

    suspend fun getLetterDetailData(
        tenantId: String,
        letterId: String,
        historyEntry: Boolean
    ): Result2<LetterboxModel?> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/v2/${tenantId}/letters/$letterId?historyEntry=$historyEntry"
        return callApi(serviceCall = {
            apiCalls.getLetterDetailData(url)
        })
    }

    /**
     * Unlike setDocumentPublic, the security class removed here is always INDIVIDUAL_PRIVATE.
     */
    suspend fun setFolderPublic(folderID: String): Result2<ResponseBody> {
        val url =
            "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/archives/directories/$folderID/security-class/INDIVIDUAL_PRIVATE"
        return callApi(serviceCall = {
        apiCalls.deleteFolderPrivate(url)
        })
    }

    suspend fun getMobileVerifyCode(
        mobileVerifyRequest: MobileVerifyRequest
    ): Result2<ResponseBody> {
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/${SecurePreferences2.getTenantId()}/profile/mobile-number-verification"
        return callApi(serviceCall = {
            apiCalls.getMobileVerifyCode(
                url,
                mobileVerifyRequest
            )
        })
    }
}
