/*
 * Keeps one process-wide store of small app settings, tokens and license data in an encrypted
 * SharedPreferences file. initialize must run before any other member, since preferences and
 * editor are lateinit and touching them earlier throws UninitializedPropertyAccessException. Each
 * setter writes one key through the shared editor and commits at once. Each getter reads its key
 * with a default of false, 0 or the empty string when nothing was written. The properties near the
 * end route to the same getter and setter functions.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecurePreferences {

    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private var appContext: Context? = null

    fun initialize(context: Context) {

        // Only the first call sets things up; later calls return at once, even when given a
        // different context.
        if (appContext != null) return

        appContext = context
        // The master key uses AES-256-GCM and is held by the Android Keystore. The file created
        // below encrypts key names with deterministic AES-256-SIV, so the same name always finds
        // the same entry, and encrypts values with AES-256-GCM.
        val masterKeyAlias = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        //create or get shared preferences file
        preferences = EncryptedSharedPreferences.create(
            context,
            "permanent_preference",
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // One editor is created here and reused by every setter, so all writes go through this
        // single instance.
        editor = preferences.edit()
        editor.apply()
    }

    private const val KEY_POPUP_EDIT_LETTER_GUIDE = "key_popup_EDIT_letter_guide"
    fun setLetterGuidePopupShown(letterEditPopUp: Boolean) {
        editor.putBoolean(KEY_POPUP_EDIT_LETTER_GUIDE, letterEditPopUp)
        // commit writes to disk synchronously on the calling thread, and its returned success flag
        // is dropped here; the same holds for every setter below.
        editor.commit()
    }

    fun isLetterGuidePopupShown(): Boolean {
        // Unset flags read as false, so each shown or completed check in this object starts out
        // false on a fresh install.
        return preferences.getBoolean(KEY_POPUP_EDIT_LETTER_GUIDE, false)
    }


    private const val KEY_NOTIFICATION_DIALOG_SHOWN = "key_notification_dialog_shown"

    fun setNotificationDialogShown(value: Boolean) {
        editor.putBoolean(KEY_NOTIFICATION_DIALOG_SHOWN, value)
        editor.commit()
    }

    fun isNotificationDialogShown(): Boolean {
        return preferences.getBoolean(KEY_NOTIFICATION_DIALOG_SHOWN, false)
    }

    private const val KEY_NOTIFICATION_BOTTOM_SHEET_SHOWN = "key_notification_bottom_sheet_shown"

    fun setNotificationBottomSheetShown(value: Boolean) {
        editor.putBoolean(KEY_NOTIFICATION_BOTTOM_SHEET_SHOWN, value)
        editor.commit()
    }

    fun isNotificationBottomSheetShown(): Boolean {
        return preferences.getBoolean(KEY_NOTIFICATION_BOTTOM_SHEET_SHOWN, false)
    }

    private const val IS_ONBOARDING_COMPLETED = "is_onBoarding_completed"
    fun setOnboardingCompleted(isOnBoardCompleted: Boolean) {
        editor.putBoolean(IS_ONBOARDING_COMPLETED, isOnBoardCompleted)
        editor.commit()
    }

    fun isOnboardingCompleted() = preferences.getBoolean(IS_ONBOARDING_COMPLETED, false)

    private const val KEY_FCM_TOKEN = "key_fcm_id"
    fun setFcmToken(fcmToken: String?) {
        editor.putString(KEY_FCM_TOKEN, fcmToken)
        editor.commit()
    }

    fun getFcmId(): String? {
        // A key that was never written yields the empty string, not null.
        return preferences.getString(KEY_FCM_TOKEN, "")
    }

    private const val KEY_SMS_RESEND_DEADLINE = "key_fcm_id"
    fun setSmsResendDeadline(deadline: Long) {
        editor.putLong(KEY_SMS_RESEND_DEADLINE, deadline)
        editor.commit()
    }

    fun getSmsResendDeadline(): Long {
        // Yields 0 when nothing has been stored under the key.
        return preferences.getLong(KEY_SMS_RESEND_DEADLINE, 0L)
    }

    private const val QR_TOKEN = "qrToken"
    fun setQrToken(qrToken: String?) {
        editor.putString(QR_TOKEN, qrToken)
        editor.commit()
    }

    fun getQrToken(): String? {
        return preferences.getString(QR_TOKEN, "")
    }

    //scan bot license
    private const val SCAN_BOT_LICENSE = "key_scan_bot_license_data"

    fun setGalleRoLicense(scanningBotLicence: String?) {
        editor.putString(SCAN_BOT_LICENSE, scanningBotLicence)
        editor.commit()
    }

    fun getGalleRoLicense(): String? {
        return preferences.getString(SCAN_BOT_LICENSE, "")
    }

    private const val KEY_SHOW_SCAN_HINT = "key_show_scan_hint"

    fun setScanHintShown(showScanHint: Boolean) {
        editor.putBoolean(KEY_SHOW_SCAN_HINT, showScanHint)
        editor.commit()
    }

    fun isScanHintShown(): Boolean {
        return preferences.getBoolean(KEY_SHOW_SCAN_HINT, false)
    }

    // The values above as properties, the form some callers use.
    var smsResendDeadline: Long
        /**
         * Each accessor gets its own JVM name because the default names, such as
         * getSmsResendDeadline, setScanHintShown, getFcmId and isScanHintShown, would clash with
         * the functions of the same signature declared above.
         */
        @JvmName("smsResendDeadlineValue") get() = getSmsResendDeadline()
        @JvmName("smsResendDeadlineAssign") set(value) = setSmsResendDeadline(value)
    val fcmId: String? @JvmName("fcmIdValue") get() = getFcmId()
    var isScanHintShown: Boolean
        @JvmName("isScanHintShownValue") get() = isScanHintShown()
        @JvmName("scanHintShownAssign") set(value) = setScanHintShown(value)

    fun setSenderManagement(enabled: Boolean) {
        editor.putBoolean("key_sender_management", enabled)
        editor.commit()
    }

    /**
     * Level of trust, widget list and widget status keep their key strings inline, so the getter
     * and setter of each pair must spell the key identically.
     */
    fun getTrustLevel(): String? = preferences.getString("key_level_Of_trust", "")

    fun setTrustLevel(levelOfTrust: String?) {
        editor.putString("key_level_Of_trust", levelOfTrust)
        editor.commit()
    }

    fun getScanningWidgetList(): String? = preferences.getString("key_scanning_widget_list", "")

    fun setScanningWidgetList(widgetsJson: String?) {
        editor.putString("key_scanning_widget_list", widgetsJson)
        editor.commit()
    }

    fun getScanningWidgetStatus(): String? = preferences.getString("key_user_scanning_widget_status", "")

    fun setScanningWidgetStatus(status: String?) {
        editor.putString("key_user_scanning_widget_status", status)
        editor.commit()
    }

    /** The tag list lives in SecurePreferences2's file, where the archive and the tag editor read it. */
    fun setTagList(tags: String?) = SecurePreferences2.setTagList(tags)
}
