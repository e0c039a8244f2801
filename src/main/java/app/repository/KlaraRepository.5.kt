package app.repository

import app.apierror.Result2
import app.event.InviteSentEvent
import app.prefs.SecurePreferences2
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.MarkUnreadLetterRequest
import com.valrelin.data.model.MultiLetterDownloadKeyRequest
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import com.valrelin.data.model.PaymentCustomRequestModelQR
import com.valrelin.data.model.PhysicalLetterPriceData
import com.valrelin.data.model.GalleRoLicenseData
import com.valrelin.networkServices.ApiCalls

/**
 * baseUrl must end with a slash, because every path is appended to it directly. Ids and links are
 * inserted unencoded, so a value holding "/", "?" or "#" changes the request path.
 */
class KlaraRepository(private val apiCalls: ApiCalls,private val baseUrl: String) {
    suspend fun setLetter(tenantID: String, docId: String,letterboxModel: LetterboxModel): Result2<InviteSentEvent> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/letters/$docId"

        return safeApiCall {
            apiCalls.updateLetter(url,letterboxModel)
        }
    }
    suspend fun getMultiLetterDownloadKey( multiLetterDownloadKeyRequest: MultiLetterDownloadKeyRequest): Result2<InviteSentEvent> {

        // Reads the stored tenant id on every call, so it follows whatever tenant
        // SecurePreferences2 holds at that moment, unlike the methods that take tenantID as a
        // parameter.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/storage/downloads"

        return safeApiCall {
            apiCalls.getMultiLetterDownloadKey(url, multiLetterDownloadKeyRequest)
        }
    }


    suspend fun setLetterFlagAsRead(letterId: String): Result2<InviteSentEvent> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/$letterId/read-history-entries"

        return safeApiCall {
            apiCalls.setLetterFlagAsRead(url)
        }
    }

    suspend fun getPDFDoc(referenceLink: String): Result2<InviteSentEvent> {

        // referenceLink is appended as-is after "api/", so it must be a relative path with no
        // leading slash.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$referenceLink"

        return safeApiCall {
            apiCalls.getPdf(url)
        }
    }

    suspend fun setMarkUnreadLetter(letterId:String,request: MarkUnreadLetterRequest): Result2<InviteSentEvent> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/letters/${letterId}/read-unread"

        return safeApiCall {
            apiCalls.setMarkUnreadLetter(url,request)
        }
    }



    suspend fun getPaymentAccountList(tenantId: String): Result2<PaymentAccountListModel> {

        // Only this endpoint sits under the v2 path.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/v2/$tenantId/payment/all-accounts"

        return safeApiCall {
            apiCalls.getPaymentAccountList(url)
        }
    }

    suspend fun setPaymentIBAN(tenantID: String, paymentCustomRequestModelIBAN: PaymentCustomRequestModelIBAN): Result2<InviteSentEvent> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/payment?bankErrorMessage=true"

        return safeApiCall {
            apiCalls.setPaymentIBAN(url,paymentCustomRequestModelIBAN)
        }
    }
    suspend fun getPhysicalLetterPrice(tenantID: String, docId: String): Result2<PhysicalLetterPriceData> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/letters/$docId/physical-letter-price"

        return safeApiCall {
            apiCalls.getPhysicalLetterPrice(url)
        }
    }
    suspend fun setPaymentQR(tenantID: String, paymentCustomRequestModelQR: PaymentCustomRequestModelQR): Result2<InviteSentEvent> {

        // Same endpoint as setPaymentIBAN; only the body type and the ApiCalls method differ.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/$tenantID/payment?bankErrorMessage=true"

        return safeApiCall {
            apiCalls.setPaymentQR(url,paymentCustomRequestModelQR)
        }
    }

    suspend fun getGalleRoLicenseKey(): Result2<GalleRoLicenseData> {

        val url = "${baseUrl}luz_mylife_epost_adapter/api/${SecurePreferences2.getTenantId()}/gallero-license"

        return safeApiCall {
            apiCalls.getGalleRoLicenseKey(url)
        }
    }

    suspend fun signupUser(firebaseUserId: String, body: Map<String, String>): Result2<InviteSentEvent> {

        // No tenant appears in the path; firebaseUserId is passed separately to the call.
        val url = "${baseUrl}luz_mylife_epost_adapter/api/sign-up"

        return safeApiCall {
            apiCalls.signupUser(url,firebaseUserId,body)
        }
    }
    suspend fun getScanningServiceURL(isWidgetStore: Boolean): Result2<InviteSentEvent> {
        // The widget-store flag is sent only when true; otherwise the query is left off entirely.
        val url = if (isWidgetStore)
            "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url?widget-store=true"
        else
            "${baseUrl}luz_mylife_epost_adapter/api/auto-login-url"

        return safeApiCall {
            apiCalls.getScanningServiceURL(url)
        }
    }


}
