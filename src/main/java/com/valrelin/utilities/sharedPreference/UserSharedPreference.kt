/*
 * Keeps the signed-in user's profile, tokens, screen state and feature flags in one
 * EncryptedSharedPreferences file, and exposes each entry as a property of a singleton. initialize
 * must run before any property, getString or clear is used, because pref and editor are lateinit
 * and are only assigned there. Each getter reads its key with a fixed default, and each setter
 * writes through the single shared editor and commits synchronously. List values are stored as
 * JSON text, through org.json arrays or through Gson. clear signs out of the chat client, resets
 * two LibConstants fields and wipes the file.
 */
package com.valrelin.utilities.sharedPreference

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.utilities.helper.LibConstants
import org.json.JSONArray
import kotlinx.coroutines.runBlocking
import com.valrelin.data.model.epostCommunities.RoomMessageNotification

/**
 * As a Kotlin object there is one instance per process, so every caller reads and writes the same
 * preference handle.
 */
object UserSharedPreference {

    /**
     * Each constant is the stored name of one entry. Renaming a value makes existing installs read
     * the default instead of their saved data, because nothing here moves the old entry.
     */
    private const val userLastNameKey = "key_user_last_name"
    private const val userSalutationKey = "key_user_salutation"
    private const val userEmailKey = "key_user_email"
    private const val userFirstNameKey = "key_user_first_name"
    private const val userIdKey = "key_user_id"
    private const val tenantIdKey = "key_tenant_id"

    private const val levelOfTrustKey = "key_level_Of_trust"

    private const val loginTokenKey = "key_login_token"

    private const val fcmIdKey = "key_fcm_id"
    private const val chatTextKey = "key_chat_text"
    private const val sortFieldKey = "key_sort_field"
    private const val sortModeKey = "key_sort_mode"
    private const val bankFeatureKey = "key_bank_feature"
    private const val bankConnectedNameKey = "key_bank_connected_name"
    private const val multipleBankConnectedNamesKey = "key_multiple_bank_connected_name"
    /**
     * These two names lack the key_ prefix the others use. They are still read exactly as written,
     * so they must stay unchanged to find values already saved.
     */
    private const val feedbackSelectionKey = "UserSelection"
    private const val feedbackCommentKey = "UserComment"
    private const val highlightLetterIdKey = "key_highlight_letter_id"
    private const val popupLetterDetailLetterIdKey = "key_popup_letter_detail_letter_id"
    private const val popupLetterDetailSenderIdKey = "key_popup_letter_detail_sender_id"
    private const val adminUserDataKey = "key_admin_user_data"
    private const val adminTokenKey = "key_admin_token"
    private const val lastSearchListKey = "key_last_search_list"
    private const val scanningWidgetListKey = "key_scanning_widget_list"
    private const val userScanningWidgetStatusKey = "key_user_scanning_widget_status"

    private const val processingAddressCountKey = "key_processing_address_count"
    private const val processingAddressListKey = "key_processing_address_list"

    private const val accessRemovedLastDataKey = "key_access_removed_last_data"

    private const val userGivenAccessListKey = "key_user_given_access_list"

    private const val replyChatIdKey = "key_reply_chat_id"

    private const val lastHashKey = "lastHash"
    private const val appLaunchedBeforeKey =  "is_app_launched_before"
    private const val notificationSettingKey =  "key_notification_setting"

    private const val lastSelectedAddressIdKey = "key_last_selected_address_id_of_physical_order_letter"

    private const val lastTroubleShootNotificationSentTimeStampKey = "key_last_trouble_shoot_notification_sent_time_stamp"
    private const val troubleShootNotificationSuccessRetryCountKey = "key_trouble_shoot_notification_success_retry_count"

    private const val roomMessageListForNotificationKey = "key_room_msg_list_for_notification"

    /**
     * These four are public, so code outside the object can read the same entries directly, for
     * example getString(UserSharedPreference.tagListKey, null).
     */
    const val userTypeKey = "KEY_USER_TYPE"
    const val tagListKey = "key_tag_list"
    const val yearListKey = "key_year_list"
    const val typeListKey = "key_type_list"

    private const val remindLaterKey = "key_remind_later"
    private const val currentNotificationVersionKey = "key_current_notification_version"

    private const val loggedInKey = "key_is_logged_in"

    /**
     * appLaunchedBeforeKey and the flag names from here on are not referenced by their properties,
     * which repeat the same text as string literals. A rename must be made in both places to keep
     * the constant and the stored entry in step.
     */
    private const val newUserCreatedKey = "key_is_new_user_created"
    private const val allowToDisplayBiometricPopupKey = "key_is_allow_to_display_biometric_popup"
    private const val touchIdKey = "key_touch_id"
    private const val touchIdScreenOpenedBeforeKey = "key_touch_id_screen_opened_before"
    private const val fcmTokenSavedKey = "is_fcm_token_saved"
    private const val klpKey = "key_is_klp"
    private const val senderManagementKey = "key_sender_management"
    private const val userOnboardingCompleteKey = "key_is_user_onboarding_complete"
    private const val twoFactorOauthKey = "key_2_factor_oauth"
    private const val show30DaysTrashPopupKey = "show_30_days_trash_popup"
    private const val tocAcceptedKey = "key_is_toc_accepted"
    private const val navigationPopupKey = "is_navigation_popup"
    private const val matrixLoggedInKey = "is_matrix_logged_in"

    /**
     * Doubles as the initialized flag. initialize only builds the preferences while this is null,
     * so later calls change nothing, even when they pass a different Context.
     */
    var context: Context? = null
    private lateinit var pref: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    /**
     * Raw read for any key that returns defaultValue when the entry is absent. It throws
     * UninitializedPropertyAccessException if initialize has not run yet.
     */
    fun getString(key: String?, defaultValue: String?): String? {
        return pref.getString(key, defaultValue)
    }

    fun initialize(context: Context) {
        if (this.context == null) {

            this.context = context

            // The master key is created in, or loaded from, the Android Keystore under the
            // library's default alias. Every call across app runs therefore gets the same key and
            // can decrypt data saved earlier.
            val keyGenParameterSpec = MasterKey.Builder(
                context, MasterKey.DEFAULT_MASTER_KEY_ALIAS
            )
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM) // Choose a secure key scheme
                .build()

            // Entry names are encrypted with deterministic AES256-SIV, so the same name always
            // maps to the same stored key and lookups work; values use AES256-GCM. The file name
            // must stay the same, or previously saved data is no longer found.
            pref = EncryptedSharedPreferences.create(
                this.context!!,
                "encrypted_preferences",
                keyGenParameterSpec,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            // This one editor is shared by every setter. Each put is followed by a commit, so no
            // change waits in it between calls.
            editor = pref.edit()
            editor.apply()
        }
    }

    // Signs out of the chat client and wipes all stored preferences
    fun clear() {

        // runBlocking holds the calling thread until the block finishes, so sign-out completes
        // before local data is wiped. If RustManager.INSTANCE is null, the safe call skips
        // sign-out and the wipe still runs.
        runBlocking {
            RustManager.INSTANCE?.signOut()
        }
        // In-memory values kept in LibConstants are reset alongside the stored ones, so none of
        // the old session's selections remain there.
        val libConstants = LibConstants
        libConstants.dunningLevelData = null
        libConstants.selectedPositions.clear()
        // A fresh editor removes every entry, and apply writes to disk in the background, unlike
        // the setters, which use commit. context stays set and pref stays usable, so getters
        // afterwards return their defaults; for example, show30DaysTrashPopup reads true again.
        val prefsEditor1 = pref.edit()
        prefsEditor1.clear()
        prefsEditor1.apply()

    }

    /**
     * Like the other String properties here, the getter returns "" when the entry is missing.
     * Setting null makes putString remove the entry, so the next read gives "" again, not null.
     */
    var salutation: String?
        get() = pref.getString(userSalutationKey, "")
        set(value) {
            // commit writes synchronously on the calling thread and returns whether it succeeded.
            // That result is ignored in every setter.
            editor.putString(userSalutationKey, value)
            editor.commit()
        }


    var accessRemovedLastData: String?
        get() = pref.getString(accessRemovedLastDataKey, "")
        set(value) {
            editor.putString(accessRemovedLastDataKey, value)
            editor.commit()
        }


    /**
     * Reads false until a login stores true, and again after clear.
     */
    var loggedIn: Boolean
        get() = pref.getBoolean(loggedInKey, false)
        set(isLoggedIn) {
            editor.putBoolean(loggedInKey, isLoggedIn)
            editor.commit()
        }


    var adminUserData: String?
        get() = pref.getString(adminUserDataKey, "")
        set(value) {
            editor.putString(adminUserDataKey, value)
            editor.commit()
        }

    var adminToken: String?
        get() = pref.getString(adminTokenKey, "")
        set(value) {
            editor.putString(adminTokenKey, value)
            editor.commit()
        }

    var bankFeature: String?
        get() = pref.getString(bankFeatureKey, "")
        set(value) {
            editor.putString(bankFeatureKey, value)
            editor.commit()
        }
    /**
     * Reads 0.0f until a version has been stored.
     */
    var currentNotificationVersion: Float
        get() = pref.getFloat(currentNotificationVersionKey, 0.0f)
        set(value) {
            editor.putFloat(currentNotificationVersionKey, value)
            editor.commit()
        }

    var userEmail: String?
        get() = pref.getString(userEmailKey, "")
        set(value) {
            editor.putString(userEmailKey, value)
            editor.commit()
        }

    var tenantId: String?
        get() = pref.getString(tenantIdKey, "")
        set(value) {
            editor.putString(tenantIdKey, value)
            editor.commit()
        }

    var tagList: String?
        get() = pref.getString(tagListKey, "")
        set(value) {
            editor.putString(tagListKey, value)
            editor.commit()
        }

    var yearList: String?
        get() = pref.getString(yearListKey, "")
        set(value) {
            editor.putString(yearListKey, value)
            editor.commit()
        }

    var typeList: String?
        get() = pref.getString(typeListKey, "")
        set(value) {
            editor.putString(typeListKey, value)
            editor.commit()
        }

    var userComment: String?
        get() = pref.getString(feedbackCommentKey, "")
        set(value) {
            editor.putString(feedbackCommentKey, value)
            editor.commit()
        }

    var userSelection: String?
        get() = pref.getString(feedbackSelectionKey, "")
        set(value) {
            editor.putString(feedbackSelectionKey, value)
            editor.commit()
        }
    var userType: String?
        get() = pref.getString(userTypeKey, "")
        set(value) {
            editor.putString(userTypeKey, value)
            editor.commit()
        }

    var userFirstName: String?
        get() = pref.getString(userFirstNameKey, "")
        set(value) {
            editor.putString(userFirstNameKey, value)
            editor.commit()
        }

    var userId: String?
        get() = pref.getString(userIdKey, "")
        set(value) {
            editor.putString(userIdKey, value)
            editor.commit()
        }

    var sortField: String?
        get() = pref.getString(sortFieldKey, "")
        set(value) {
            editor.putString(sortFieldKey, value)
            editor.commit()
        }

    var sortMode: String?
        get() = pref.getString(sortModeKey, "")
        set(value) {
            editor.putString(sortModeKey, value)
            editor.commit()
        }

    // Stored as a JSON array string
    var highlightLetterIds: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            val arrJson = pref.getString(highlightLetterIdKey, "[]")
            val arr = JSONArray(arrJson)
            for (i in 0 until arr.length()) {
                // toString turns each element into text, so a stored number 5 comes back as "5".
                list.add(arr[i].toString())
            }
            return list
        }
        set(value) {
            // JSONArray wraps the collection, so a list holding "a" and "b" is stored as ["a","b"]
            // and read back in the same order.
            val arr = JSONArray(value)
            editor.putString(highlightLetterIdKey, arr.toString())
            editor.commit()
        }
    var scanningWidgetList: String?
        get() {
            return pref.getString(scanningWidgetListKey, "")
        }
        set(value) {
            editor.putString(scanningWidgetListKey, value)
            editor.commit()
        }
    var scanningWidgetStatus: String?
        get() {
            return pref.getString(userScanningWidgetStatusKey, "")
        }
        set(value) {
            editor.putString(userScanningWidgetStatusKey, value)
            editor.commit()
        }

    var popupLetterDetailLetterId: String?
        get() = pref.getString(popupLetterDetailLetterIdKey, "")
        set(value) {
            editor.putString(popupLetterDetailLetterIdKey, value)
            editor.commit()
        }

    var popupLetterDetailSenderId: String?
        get() = pref.getString(popupLetterDetailSenderIdKey, "")
        set(value) {
            editor.putString(popupLetterDetailSenderIdKey, value)
            editor.commit()
        }

    var bankConnectedName: String?
        get() = pref.getString(bankConnectedNameKey, "")
        set(value) {
            editor.putString(bankConnectedNameKey, value)
            editor.commit()
        }

    var lastHash: String?
        get() = pref.getString(lastHashKey, "")
        set(value) {
            editor.putString(lastHashKey, value)
            editor.commit()
        }

    /**
     * Stored in the same JSON array form as highlightLetterIds, and read back as a fresh copy in
     * the same way.
     */
    var lastSearchList: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            val arrJson = pref.getString(lastSearchListKey, "[]")
            val arr = JSONArray(arrJson)
            for (i in 0 until arr.length()) {
                list.add(arr[i].toString())
            }
            return list
        }
        set(value) {
            val arr = JSONArray(value)
            editor.putString(lastSearchListKey, arr.toString())
            editor.commit()
        }

    var userGivenAccessList: String?
        get() = pref.getString(userGivenAccessListKey, "")
        set(value) {
            editor.putString(userGivenAccessListKey, value)
            editor.commit()
        }
    /**
     * Unlike the other String properties, this one is non-null. The elvis operator turns any null
     * read into "", so callers test for emptiness instead of null.
     */
    var replyChatId: String
        get() = pref.getString(replyChatIdKey, "") ?: ""
        set(value) {
            editor.putString(replyChatIdKey, value)
            editor.commit()
        }

    var userLastName: String?
        get() = pref.getString(userLastNameKey, "")
        set(value) {
            editor.putString(userLastNameKey, value)
            editor.commit()
        }

    var lastSelectedAddressId: String?
        get() = pref.getString(lastSelectedAddressIdKey, "")
        set(value) {
            editor.putString(lastSelectedAddressIdKey, value)
            editor.commit()
        }


    /**
     * A value of 0 means no timestamp has been stored yet.
     */
    var lastTroubleShootNotificationSentTimeStamp: Long
        get() = pref.getLong(lastTroubleShootNotificationSentTimeStampKey, 0)
        set(value) {
            editor.putLong(lastTroubleShootNotificationSentTimeStampKey, value)
            editor.commit()
        }

    /**
     * Reads 0 until set. An increment is a read followed by an assignment, which are two separate
     * preference operations.
     */
    var troubleShootNotificationSuccessRetryCount: Int
        get() = pref.getInt(troubleShootNotificationSuccessRetryCountKey, 0)
        set(value) {
            editor.putInt(troubleShootNotificationSuccessRetryCountKey, value)
            editor.commit()
        }

    /**
     * Uses the same JSON array storage as highlightLetterIds, so an empty list is stored as "[]".
     */
    var multipleBankConnectedNames: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            val arrJson = pref.getString(multipleBankConnectedNamesKey, "[]")
            val arr = JSONArray(arrJson)
            for (i in 0 until arr.length()) {
                list.add(arr[i].toString())
            }
            return list
        }
        set(value) {
            val arr = JSONArray(value)
            editor.putString(multipleBankConnectedNamesKey, arr.toString())
            editor.commit()
        }

    var chatText: String?
        get() = pref.getString(chatTextKey, "")
        set(value) {
            editor.putString(chatTextKey, value)
            editor.commit()
        }

    /**
     * Stored as Gson JSON. The TypeToken carries the element type RoomMessageNotification, which a
     * plain List class would lose, so elements come back as that type and not as generic maps.
     * Malformed text is caught as JsonSyntaxException and yields an empty list.
     */
    var roomMessageListForNotification: List<RoomMessageNotification>
        get() {
            try {
                val json = pref.getString(roomMessageListForNotificationKey, "[]")
                if (json != null) {
                    val gson = Gson()
                    val type = object : TypeToken<List<RoomMessageNotification>>() {}.type
                    return gson.fromJson<List<RoomMessageNotification>>(json, type)!!
                }
            }catch (e : JsonSyntaxException) {
                e.stackTrace
            }
            return listOf()
        }
        set(value) {
            // Gson writes the whole list each time, so an empty list is stored as "[]". Adding one
            // message means reading the list, extending it and assigning it back.
            val gson = Gson()
            val json = gson.toJson(value)
            editor.putString(roomMessageListForNotificationKey, json)
            editor.commit()
        }

    var loginToken: String?
        get() = pref.getString(loginTokenKey, "")
        set(value) {
            editor.putString(loginTokenKey, value)
            editor.commit()
        }

    /**
     * Reads the same entry as appLaunchedBeforeKey through its literal text, and is false until
     * first set.
     */
    var appLaunchedBefore: Boolean
        get() = pref.getBoolean("is_app_launched_before", false)
        set(status) {
            editor.putBoolean("is_app_launched_before", status)
            editor.commit()
        }

    var navigationPopUp: Boolean
        get() = pref.getBoolean("is_navigation_popup", false)
        set(status) {
            editor.putBoolean("is_navigation_popup", status)
            editor.commit()
        }

    var allowToDisplayBiometricPopup: Boolean
        get() = pref.getBoolean("key_is_allow_to_display_biometric_popup", false)
        set(status) {
            editor.putBoolean("key_is_allow_to_display_biometric_popup", status)
            editor.commit()
        }


    var newUserCreated: Boolean
        get() = pref.getBoolean("key_is_new_user_created", false)
        set(status) {
            editor.putBoolean("key_is_new_user_created", status)
            editor.commit()
        }

    var twoFactorOauth: Boolean
        get() = pref.getBoolean("key_2_factor_oauth", false)
        set(status) {
            editor.putBoolean("key_2_factor_oauth", status)
            editor.commit()
        }

    /**
     * Defaults to true, so this flag stays on until something stores false, and it turns on again
     * after clear.
     */
    var show30DaysTrashPopup: Boolean
        get() = pref.getBoolean("show_30_days_trash_popup", true)
        set(status) {
            editor.putBoolean("show_30_days_trash_popup", status)
            editor.commit()
        }

    var tocAccepted: Boolean
        get() = pref.getBoolean("key_is_toc_accepted", false)
        set(status) {
            editor.putBoolean("key_is_toc_accepted", status)
            editor.commit()
        }

    var touchId: Boolean
        get() = pref.getBoolean("key_touch_id", false)
        set(value) {
            editor.putBoolean("key_touch_id", value)
            editor.commit()
        }

    var touchIdScreenOpenedBefore: Boolean
        get() = pref.getBoolean("key_touch_id_screen_opened_before", false)
        set(value) {
            editor.putBoolean("key_touch_id_screen_opened_before", value)
            editor.commit()
        }


    var fcmTokenSaved: Boolean
        get() = pref.getBoolean("is_fcm_token_saved", false)
        set(status) {
            editor.putBoolean("is_fcm_token_saved", status)
            editor.commit()
        }

    var klp: Boolean
        get() = pref.getBoolean("key_is_klp", false)
        set(status) {
            editor.putBoolean("key_is_klp", status)
            editor.commit()
        }

    var matrixLoggedIn: Boolean
        get() = pref.getBoolean("is_matrix_logged_in", false)
        set(status) {
            editor.putBoolean("is_matrix_logged_in", status)
            editor.commit()
        }

    /**
     * Defaults to true, so notifications count as enabled until a false is stored.
     */
    var notificationSetting: Boolean
        get() = pref.getBoolean(notificationSettingKey, true)
        set(value) {
            editor.putBoolean(notificationSettingKey, value)
            editor.commit()
        }

    /**
     * Reads 0 until a value is stored. It is a plain Long, and no unit or range is enforced here.
     */
    var remindLater: Long
        get() = pref.getLong(remindLaterKey, 0)
        set(value) {
            editor.putLong(remindLaterKey, value)
            editor.commit()
        }

}
