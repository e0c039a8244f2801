/*
 * Gathers, in one singleton object, the string keys the app passes between screens and stores
 * values under, fixed numbers and type tags, and many mutable fields that live as long as the
 * process: session and screen flags, cached folders, current selections, scanned images and chat
 * picks. Several selection properties are getters that return maps held in AppState, so
 * letterboxModels and multiLetterSelectedList reach one and the same map. clearCaches empties
 * three collections and leaves every other field to the code that uses it. The two selection
 * checks walk letterboxModels to answer questions about the letters currently selected, and
 * eventFlow carries String events to whoever is collecting when they are emitted.
 */
package com.valrelin.utilities.helper

import android.graphics.Bitmap
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.ChatPickedDocument
import com.valrelin.data.model.ChatPickedImageListModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.TrashFolderData
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserDunningLevelData
import com.valrelin.data.model.UserProfileData
import com.valrelin.data.model.response.AccountStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

object LibConstants {

    // Archive active element
    const val SELECTED_ARCHIVE_FOLDER_ID = "selected_archive_folder_id"

    /**
     * A value written under any key here can be read back only with the identical, case-sensitive
     * string, so changing a constant's value cuts off extras or stored data that were written
     * under the old one.
     */
    const val EMAIL = "email"

    // Base URLs
    const val APP_BASE_URL = "https://app.vendor.example/"
    /**
     * Holds a base URL with a trailing slash, the value of EPOST_APP_HOST_URL followed by "/", not
     * a lookup key.
     */
    const val EPOST_APP_BASE_URL_KEY = "https://app.mailbox.example/"
    const val DEV_BASE_URL = "https://dev.vendor.example/"
    const val DEV_STAGING_BASE_URL = "https://dev-staging.vendor.example/"
    const val TEST_BASE_URL = "https://test.vendor.example/"
    const val EPOST_DEV_BASE_URL = "https://dev.vendor-mail.example/"
    const val EPOST_DEV_STAGING_BASE_URL = "https://dev-staging.vendor-mail.example/"
    const val EPOST_TEST_BASE_URL = "https://test.vendor-mail.example/"

    // Base URLs without trailing slash
    const val DEV_HOST_URL = "https://dev.vendor.example"
    /**
     * Each host constant here is the matching base URL above without its trailing slash; for
     * example, DEV_STAGING_HOST_URL plus "/" gives DEV_STAGING_BASE_URL. Neither is derived from
     * the other, so a change to one must be repeated in its partner.
     */
    const val DEV_STAGING_HOST_URL = "https://dev-staging.vendor.example"
    const val EPOST_DEV_HOST_URL = "https://dev.vendor-mail.example"
    const val EPOST_DEV_STAGING_HOST_URL = "https://dev-staging.vendor-mail.example"
    const val TEST_HOST_URL = "https://test.vendor.example"
    const val EPOST_TEST_HOST_URL = "https://test.vendor-mail.example"
    const val APP_HOST_URL = "https://app.vendor.example"
    const val EPOST_APP_HOST_URL = "https://app.mailbox.example"

    /**
     * The scopes are separated by a single space, as OAuth scope lists require; offline_access is
     * the OpenID Connect scope that requests a refresh token.
     */
    const val OPENID_SCOPES = "openid offline_access"
    const val ADMIN_CLI_CLIENT_ID = "admin-cli"
    const val ADMIN_USERNAME = "admin"
    const val ADMIN_PASSWORD = "<admin-password>"
    /**
     * "password" is the OAuth 2.0 grant_type value for the resource owner password credentials
     * grant.
     */
    const val PASSWORD_GRANT_TYPE = "password"

    /**
     * An OAuth authorization server compares redirect URIs as exact strings, so each of these
     * custom-scheme URIs must match the value registered for its client, character for character.
     */
    const val MYLIFE_DEV_REDIRECT_URI = "example.vendor.appdev://oauth2redirect"
    const val MYLIFE_TEST_REDIRECT_URI = "example.vendor.apptest://oauth2redirect"
    const val MYLIFE_REDIRECT_URI = "example.vendor.app://oauth2redirect"
    const val EPOST_DEV_REDIRECT_URI = "example.vendor.maildev://oauth2redirect"
    const val EPOST_TEST_REDIRECT_URI = "example.vendor.mailtest://oauth2redirect"
    const val EPOST_REDIRECT_URI = "example.vendor.mail://oauth2redirect"

    const val KEY_USERNAME = "key_username"

    const val SELECTED_BANK_DATA = "selectedBankData"
    const val BANK_LIST = "bankList"
    const val BANK_NAME = "bankName"
    const val ZKB_BANK = "ZKB"
    const val GLKB_BANK = "GLKB"
    const val NKB_BANK = "NKB"
    const val POST_FINANCE_BANK = "PostFinance"
    const val KEY_MONTH_LIST = "key_month_list"
    const val APPFLAG = "appFlag"
    const val PAY_AUTH_PROVIDER_ID = "pay_auth_provider_id"
    const val INTENT_BANK_STATE = "intent_bank_state"
    const val INTENT_BANK_CODE = "intent_bank_code"
    const val SHKB_BANK = "SHKB"
    const val OKB_BANK = "OKB"
    const val IS_FROM_REMOVE_BANK = "isFromRemoveBank"

    const val KEY_CHECK_FOR_OPEN_DIGITAL_POST_BSF = "key_check_for_open_digital_post_bsf"

    //LOCAL NOTIFICATION KEYS
    const val NOTIFICATION_NOTIFY_TYPE = "notification_notify_type"
    const val NOTIFICATION_FROM = "notification_from"
    /**
     * Unlike the lowercase keys around it, this value is upper case, and string comparisons
     * against it are case-sensitive.
     */
    const val NOTIFICATION_TYPE = "NOTIFICATION"
    const val PERMANENT_PREFERENCE = "permanent_preference"
    const val ENCRYPTED_PREFERENCES = "encrypted_preferences"
    const val PAYMENT_ACCOUNT_LIST_MODEL = "paymentAccountListModel"
    const val LETTER_BOX_MODEL = "letterBoxModel"

    //PAYMENT TYPES
    const val QR_CODE_TYPE = "QR_CODE"
    const val MLA_TYPE = "MLA"
    const val EPA_TYPE = "EPA"

    const val ARCHIVE_JSON = "archiveJson"
    const val PARENTS_ID = "parentsId"
    const val IS_WIDGET_KEY = "IsWidget"

    //Logging
    const val INFO_LEVEL = "INFO"

    //Values
    const val DEFAULT_INDEX = 0
    /**
     * FIRST_INDEX is 1, not 0. DEFAULT_INDEX holds 0, and FIRST_INDEX, SECOND_INDEX and
     * FOURTH_INDEX equal the numbers in their names, so list[FIRST_INDEX] reads the second
     * element.
     */
    const val FIRST_INDEX = 1
    const val SECOND_INDEX = 2
    const val FOURTH_INDEX = 4
    const val FIRST_OPTION = 1
    const val SECOND_OPTION = 2
    const val THIRD_OPTION = 3
    const val ONE_VALUE = 1
    const val TWO_VALUE = 2
    const val THREE_VALUE = 3
    const val FOUR_VALUE = 4
    const val FIVE_VALUE = 5
    const val HALF_FLOAT_VALUE: Float = 0.5f
    const val ONE_FLOAT_VALUE: Float = 1.0f
    /**
     * A "#rrggbb" string in the form Color.parseColor accepts; all three channels are ff.
     */
    const val WHITE_COLOR = "#ffffff"
    /**
     * These suffixes start with an underscore, so appending one to a base key gives a separate
     * key. For example, "report" + CREATED_DATE_SUFFIX yields "report_createdDate".
     */
    const val CREATED_DATE_SUFFIX = "_createdDate"
    const val UPDATED_DATE_SUFFIX = "_updatedDate"
    const val SCANNED_VERIFIED_ADDRESS = "ScannedVerifiedAddress"
    const val SCANNED_UNVERIFIED_ADDRESS = "ScannedUnverifiedAddress"
    const val SCANNED_QR_AGAIN_FOR_SAME_ADDRESS = "ScannedQRAgainForSameAddress"

    //Gender
    const val GENDER_MALE = "male"
    const val GENDER_FEMALE = "female"

    //Reason options
    const val REASON_MORE_FUNCTIONALITY = "Mehr Funktionalit\u00e4t"
    const val REASON_LOWER_COSTS = "Tiefere Kosten"
    const val REASON_BETTER_SUPPORT = "Verbesserter Support"
    const val REASON_OTHER = "Anderes"

    //LETTER TYPES
    const val LETTER_TYPE_TRASH = "letter_type_trash"
    /**
     * Each letter type is a distinct string. This value ends in "directory_id" while
     * LETTER_TYPE_MULTIPLE_DIRECTORY_IDS ends in "ids", so compare through the constants, not
     * through retyped literals.
     */
    const val LETTER_TYPE_BRANDED_ONE_DIRECTORY_ID =
        "letter_type_branded_one_directory_id"
    const val LETTER_TYPE_BRANDED_MULTIPLE_DIRECTORY_IDS =
        "letter_type_branded_multiple_directory_id"
    const val LETTER_TYPE_UNBRANDED_ONE_DIRECTORY_ID = "letter_type_unbranded_one_directory_id"
    const val LETTER_TYPE_MULTIPLE_DIRECTORY_IDS = "letter_type_multiple_directory_ids"
    const val LETTER_TYPE_BRANDED_LETTER_IN_UNBRANDED_DIRECTORY_ID = "letter_type_branded_letter_in_unbranded_directory"
    const val LETTER_TYPE_NO_DIRECTORY_IDS = "letter_type_no_directory_ids"

    //Keys
    const val KEY_SELECTED_FOLDER_NAMES = "key_selected_folder_names"
    const val KEY_CHANGE_TAB_TO_ADDRESS = "key_change_tab_to_address"
    const val KEY_FROM = "key_from"
    const val KEY_LETTER_READ_FLAG = "key_letter_read_flag"
    const val KEY_ACTION_FLAG = "key_action_flag"
    const val KEY_MOBILE_NO = "key_mobile_no"
    const val KEY_IS_MULTI_SELECTION_ON = "key_is_multi_selection_on"
    const val KEY_PASSWORD = "key_password"
    const val KEY_SHOW_DELETE = "key_show_delete"
    const val KEY_SHOW_UNDO_ARCHIVE = "key_show_undo_archive"
    const val KEY_KLP_REFRESH_TOKEN = "key_klp_refresh_token"
    const val ARCHIVE_MULTIPLE_LETTER_KEY = "objArchiveMultipleLetter"
    const val MOVE_MULTIPLE_LETTER_KEY = "objMoveMultipleLetter"
    const val MOVE_CURRENT_FOLDER_ID = "move_current_folder_id"
    const val MOVE_CURRENT_FOLDER_HAS_SUB_FOLDERS = "move_current_folder_has_subfolders"
    const val TAG_SUCCESS = "tag_success"
    const val TAG_DELETE = "tag_delete"
    const val TAG_RESTORE = "tag_restore"

    //Intent Keys
    const val SELECTED_FOLDER_ID_KEY = "selectedFolderId"
    const val ERROR_MESSAGE_KEY = "errorMessage"
    /**
     * LETTER_ID_KEY and LETTER_ID_EXTRA both hold "letterId", so an extra written under either one
     * is found by the other.
     */
    const val LETTER_ID_KEY = "letterId"
    const val ADDRESS_ID_KEY = "addressId"
    const val SHOW_AD_KEY = "show_ad"
    const val HIDE_AD_KEY = "hide_ad"
    /**
     * TENANT_ID_KEY ("tenant_id") and TENANT_ID_PARAM_KEY ("tenantId") are different strings, so a
     * value stored under one is not found under the other.
     */
    const val TENANT_ID_KEY = "tenant_id"
    const val TENANT_ID_PARAM_KEY = "tenantId"
    const val FIRST_NAME_KEY = "firstname"
    const val TYPE_KEY = "type"
    const val NOTIFY_TYPE_KEY = "notifyType"
    const val MULTISELECTION_TYPE_KEY = "multiselection_type"
    const val NOTIFICATION_TENANT_ID = "notification_tenant_id"
    const val NOTIFICATION_LETTER_ID = "notification_letter_id"
    const val NOTIFICATION_ADDRESS_ID = "notification_address_id"
    const val NOTI_SCREEN_TO_NAVIGATE = "noti_screen_to_navigate"
    const val NOTIFICATION_FIRST_NAME = "notification_first_name"
    const val USER_PROFILE_EXTRA_INTENT_DATA = "user_profile_extra_intent_data"
    const val USER_PROFILE_ADDRESS_INTENT_DATA = "user_profile_address_intent_data"
    const val IS_SIGNATURE_REQUIRED_KEY = "isSignatureRequired"
    const val REDIRECT_TO_PROFILE_KEY = "redirectToProfile"
    const val SHOW_CROSS_BUTTON = "show_cross_button"
    const val LETTER_ID_EXTRA = "letterId"
    const val TROUBLESHOOT_ID_KEY = "troubleshootId"
    const val IS_FROM_QR_CODE = "is_from_qr_code"
    const val IS_FROM_SENDER_MANAGEMENT = "is_from_sender_management"
    const val FOLDER_ID_KEY = "folderId"
    const val PARENT_COLOR_KEY = "parentColor"
    /**
     * DETAIL_JSON_KEY and ARCHIVE_DETAIL_JSON_KEY share the value "detailJson". Putting both into
     * one Bundle or Intent therefore keeps only the value written second.
     */
    const val DETAIL_JSON_KEY = "detailJson"
    const val ARCHIVE_DETAIL_JSON_KEY = "detailJson"
    const val QR_CONTENT_KEY = "qrContent"
    const val ADDRESS_TYPE_KEY = "addressType"

    // Sign document tags
    const val TAG_OPEN_SIGN_DOC = "tagOpenSignDoc"
    const val TAG_CANCEL_SIGN_DOC = "tagCancelSignDoc"

    //Meta Data Keys
    const val DOCUMENT_TYPE_STORAGE = "document_type_storage"
    const val DOCUMENT_TYPE_SUBFOLDER_STORAGE = "document_type_sub_folder_storage"
    const val DOCUMENT_TYPE_INVOICE = "document_type_invoice"
    const val EPOST_LETTER_REMINDER = "epost_letter_reminder"
    const val EPOST_MYLIFE_ACCESS_INVITE = "epost_mylife_access_invite"
    const val EPOST_MYLIFE_MESSAGE = "epost_mylife_message"
    const val DUNNING_EVENT = "dunning_event"
    const val EPOST_ADDRESS = "epost_address"
    const val EPOST_ADDRESS_FAIL = "epost_address_fail"
    const val ADDRESS_VERIFY = "address_verify"
    const val STORAGE_SUCCESS = "storage_success"
    const val STORAGE_FAIL = "storage_fail"
    const val STORAGE_PARTLY = "storage_partly"
    const val TAG_MARK_AS_PRIVATE = "tag_mark_as_private"
    const val TAG_BRANDED = "tag_branded"
    const val TAG_UNBRANDED = "tag_unbranded"
    const val TAG_MARK_FOLDER_AS_PRIVATE = "tag_mark_folder_as_private"

    const val TAG_ARCHIVE = "tag_archive"
    const val TAG_LETTER_ANSWERED = "tag_letter_answered"
    const val TAG_LETTER_BOX = "tag_letter_box"
    const val TAG_EDIT = "tag_edit"
    const val TAG_MARK_AS_READ = "tag_mark_as_read"
    const val TAG_RENAME = "tag_rename"
    const val TAG_MOBILE_VERIFY = "tag_mobile_verify"
    const val TAG_2FA_VERIFY = "tag_2fa_verify"
    const val TAG_DELETE_ACCOUNT_2FA_VERIFY = "tag_delete_account_2fa_verify"
    const val CHANGED_TAG = "changed_tag"
    const val RETURN_CREATED_FOLDER = "return_created_folder"

    //Navigation Keys
    const val OPEN_NAVIGATION = "open_navigation"

    //Chat message types
    const val SIMPLE_SHORT_MESSAGE_MIME =
        "application/vnd.ch.klara.epost.v1+simple_short_message"
    /**
     * These are vendor-tree media types using the vnd. prefix of standard MIME naming. The part
     * after "+" tells the message kinds apart, and a content type matches only when it equals one
     * of these strings exactly.
     */
    const val INCA_MAIL_MIME = "application/vnd.ch.klara.epost.v1+incamail"
    const val SECURE_SEND_MIME = "application/vnd.ch.klara.epost.v1+securesend"
    const val SMART_LETTER_MIME = "application/vnd.ch.klara.epost.smartletter.v1+json"


    //Bundle Keys
    const val FILE_URL = "file_url"
    const val IS_FROM_COPY_DOCUMENT = "is_from_copy_document"
    const val IS_UPLOAD_FROM_SUBFOLDER = "is_upload_from_subfolder"
    const val IS_KLP = "is_klp"
    const val LOGIN_TYPE_KLP_OR_SWIZ = "login_type_klp_or_swiz"
    const val KLP_USER = "klp_user"
    const val SWIZZ_ID_USER = "swizz_id_user"
    const val TAG_UPDATE_TO_DELETE = "tag_update_to_delete"
    const val TAG_NAV_FIRST_TIME = "tag_nav_first_time"
    const val TAG_NAV_RESET_AND_RELOAD = "tag_nav_reset_and_reload"
    const val TAG_NAV_RELOAD = "tag_nav_reload"
    const val LETTER_KEY = "letter"
    /**
     * Holds the same string as NavigationExtras.IS_FILE_FROM_OUTSIDE, so both constants address a
     * single entry.
     */
    const val IS_FILE_FROM_OUTSIDE = "is_file_from_outside"
    const val PARENTS_ID_LIST = "parentsIdList"
    const val FROM_LETTER_LIST = "from_letter_list"
    const val FROM_LETTER_BOX = "from_letter_box"
    const val FROM_USER_PROFILE = "from_user_profile"
    const val FROM_CHAT_SCREEN = "from_chat_screen"
    const val FROM_UNBRANDED_LIST = "from_unbranded_list"
    const val FROM_BRANDED_LIST = "from_branded_list"
    const val IS_EDIT_ADDRESS_KEY = "isEditAddress"
    const val TRASH_DELETE_TITLE = "trashDeleteTitle"
    const val FROM_TRASH_FOR_SEARCH = "from_trash_for_search"
    const val FROM_LETTER_LIST_FOR_SEARCH = "from_letter_list_for_search"
    const val FROM_TRASH_MULTISELECT = "from_trash_multiselect"
    const val IS_ADDRESS_IN_EDIT_MODE = "is_address_in_edit_mode"
    const val DOC_IMAGES_POS = "doc_images_pos"
    const val QR_CODE_FLOW = "qr_code_flow"
    const val CLOSE_PROFILE_SCREEN = "close_profile_screen"
    const val AHV_OPTION = "ahv_option"
    const val TAX_ID_OPTION = "tax_id_option"

    const val DOCUMENT_TITLE_KEY = "documentTitle"
    const val DOCUMENT_REFERENCE_DATE_KEY = "documentReferenceDate"
    const val DOCUMENT_SCAN_TYPE = "document_scan_type"

    const val CHANGE_ACCESS_ACTION = "changeAccess"
    /**
     * REMOVE_ACCESS_ACTION is lowercase "remove" while REMOVE_ACTION is "REMOVE", so
     * case-sensitive checks treat them as different actions.
     */
    const val REMOVE_ACCESS_ACTION = "remove"
    const val ARCHIVE_BRANDED_UNBRANDED_FOLDER_DATA = "objArchiveBrandedUnbrandedFolderData"
    const val USER_ACCESS_LIST = "objGivenUserAccessList"
    const val FROM_ARCHIVE_HOME = "from_archive_home"
    const val FROM_ARCHIVE_FEATURE = "from_archive_feature"

    const val CURRENT_REMINDER = "currentReminder"

    //Action Keys
    const val UNDO_COPYING = "UNDO_COPYING"
    const val UNDO_REMOVING = "UNDO_REMOVING"
    const val SYNAPSE_USER_NOTIFY = "SYNAPSE_USER_NOTIFY"
    const val INDIVIDUAL_USER_NOTIFY = "individual_user_notify"
    const val ERROR_ACTION = "ERROR"
    const val DELETE_ACTION = "DELETE"
    const val DELETE_FINALLY_ACTION = "DELETE_FINALLY"
    const val ARCHIVE_ACTION = "ARCHIVE"
    const val REMOVE_ACTION = "REMOVE"
    const val RESTORE_ACTION = "RESTORE"
    const val COPY_ACTION = "COPY"
    /**
     * MOVE_ACTION and COPY_ACTION have the same values as MOVE_TYPE and COPY_TYPE in the
     * multi-selection group, so a string that equals one also equals the other.
     */
    const val MOVE_ACTION = "MOVE"
    const val STORE_ACTION = "STORE"
    const val RESET_BACKUP_ACTION = "RESET_BACKUP"

    //Dimensions
    const val THUMBNAIL_PADDING = 25.0
    const val SMALL_PADDING = 15.0
    const val MEDIUM_PADDING = 12.0
    const val MAX_PREVIEW_SIZE = 50.0
    const val MAX_IMAGE_WIDTH: Float = 148f

    //Unauthorized
    const val UNAUTHORIZED_ERROR = "unauthorized"
    const val INVALID_GRANT_ERROR = "invalid_grant"
    const val UNAUTHORIZED_TRUSTED_USER = "unauthorized_trusted_user"
    const val IGNORE_REPEATED_CALLS = "IgnoreRepeatedCalls"

    //API Error
    const val NO_INTERNET_CONNECTION = "no-internet-connection"
    const val API_UNDER_MAINTENANCE = "api-under-maintance"
    const val CLIENT_API_CALL_TIMEOUT = "client_api_call_timeout"
    const val SERVER_API_CALL_TIMEOUT = "server_api_call_timeout"
    /**
     * Starts with "/", so appending it to a HOST_URL constant gives a single slash, while
     * appending it to a BASE_URL constant, which already ends in "/", yields "//".
     */
    const val EPOST_SERVICE_TERMS_PATH = "/epostServiceTerms"
    const val UPDATE_EPOST_SERVICE_TERMS_TITLE = "updateEpostServiceTermsTitle"
    const val INVALID_ADDRESS_NORMALISED = "invalid.address.normalised"
    const val QR_ALREADY_SCANNED = "qr.already.scanned"

    //App Name
    const val MY_LIFE_APP = "my_life"
    const val E_POST_APP = "e_post"
    /**
     * App names come in two forms that never compare equal: lowercase with an underscore
     * (MY_LIFE_APP, E_POST_APP) and upper case with an _APP suffix (MYLIFE_APP_TYPE,
     * EPOST_APP_TYPE).
     */
    const val MYLIFE_APP_TYPE = "MYLIFE_APP"
    const val EPOST_APP_TYPE = "EPOST_APP"


    //user account type
    const val HOME_TYPE = "HOME"
    const val POBOX_TYPE = "POBOX"
    const val INDIVIDUAL_PRIVATE_TYPE = "INDIVIDUAL_PRIVATE"

    //isSubFolder Key
    const val IS_SUB_FOLDER_KEY = "isSubFolder"

    //Analytics events
    object AnalyticsEvent {
        const val DARK_MODE_ENABLED = "DARK_MODE_ENABLED"

        //App Start Events
        const val ANDROID_INDIVIDUAL_USER_API_FAIL = "ANDROID_INDIVIDUAL_USER_API_FAIL"
        const val ANDROID_FROM_PUSH_NOTIFICATION = "ANDROID_FROM_PUSH_NOTIFICATION"
        const val ANDROID_NAVIGATION_SCREEN = "ANDROID_NAVIGATION_SCREEN"
        const val ANDROID_FROM_QR_SCAN = "ANDROID_FROM_QR_SCAN"
        const val ANDROID_START_APP_CONFIGURATIONS = "ANDROID_START_APP_CONFIGURATIONS"
        /**
         * An event logged with this constant carries its value, which lacks the three underscores
         * the name has between VERSION, FOR, MAJOR and UPDATE. Reports list the event under the
         * value, not the name.
         */
        const val ANDROID_CHECK_APP_VERSION_FOR_MAJOR_UPDATE =
            "ANDROID_CHECK_APP_VERSIONFORMAJORUPDATE"

        // Postkasten Screen
        const val LETTERBOX_OPEN_LETTER = "LETTERBOX_OPEN_LETTER"
        const val LETTERBOX_ARCHIVE_TRIGGER = "LETTERBOX_ARCHIVE_TRIGGER"
        const val STORAGE_OPEN = "STORAGE_OPEN"

        // Storage screen
        const val STORAGE_MOVE_FILE_TRIGGER = "STORAGE_MOVE_FILE_TRIGGER"
        const val SCANNER_OPEN = "SCANNER_OPEN"

        //Settings Eintrag
        const val MENU_EPR = "MENU_EPR"
        const val MENU_EPR_EHEALTH = "MENU_EPR_EHEALTH"
        const val MENU_COMMUNITIES = "MENU_COMMUNITIES"
        const val MENU_PROFILE = "MENU_PROFILE"

        //Academy
        const val ACADEMY_OPEN_SOURCE_BUTTON = "ACADEMY_OPEN_SOURCE_BUTTON"
        const val ACADEMY_OPEN_SOURCE_PDF = "ACADEMY_OPEN_SOURCE_PDF"
        const val EPR_BUTTON_OPEN_EPR = "EPR_BUTTON_OPEN_EPR"

        //Scan and Pay Payments
        const val PAYMENT_SCANNING_SERVICE_UNDER_10_DAYS =
            "PAYMENT_SCANNING_SERVICE_UNDER_10_DAYS"
        const val PAYMENT_SCANNING_SERVICE_OVER_10_DAYS =
            "PAYMENT_SCANNING_SERVICE_OVER_10_DAYS"
    }

    object NavigationExtras {
        const val FOLDER_JSON = "folder_json"
        const val FOLDER_SELECTION_OPERATION = "folder_selection_operation"
        const val SELECTION_TYPE = "selection_type"
        const val IS_MULTI_SELECT = "is_multi_select"
        const val SELECT_ALL_REQUEST_OBJECT = "select_all_request_object"
        const val FOLDER_IDS_TO_EXCLUDE = "folder_ids_to_exclude"
        const val FOLDER_IDS_TO_DISABLE = "folder_ids_to_disable"
        const val SHOW_PRIVATE_FOLDER_ICON = "show_private_folder_icon"
        const val LETTER_JSON = "letter_json"
        const val FILE_URI = "file_uri"
        const val IS_FILE_FROM_OUTSIDE = "is_file_from_outside"
        const val EPOST_ACADEMY_WEB_URL = "epost_academy_web_url"
        const val CHAT_ROOM_ID = "chat_room_id"
        const val CHAT_ROOM_TITLE = "chat_room_title"
        const val PENDING_CHAT = "pending_chat"
        /**
         * These two values lack the CHAT_ prefix of their names, so a reader of the extras must
         * use "event_id" and "pending_reply".
         */
        const val CHAT_EVENT_ID = "event_id"
        const val CHAT_PENDING_REPLY = "pending_reply"
        const val CLEAR_WEBVIEW_CACHE = "clear_webview_cache"
        const val KEY_FROM_SCREEN = "key_from_screen"
        const val KEY_FILE_PATH = "key_file_path"
        const val OBJ_SELECTED_FOLDER = "objSelectedFolder"
        const val IS_EDIT_CONTACT_JSON = "is_edit_contact_json"
        const val LOGIN_EMAIL = "login_email"
    }

    // Origin Screen
    object OriginScreen {
        const val FROM_TRASH = "from_trash"
        const val FROM_DOC_UPLOAD = "from_doc_upload"
        const val FROM_LETTER_DETAIL = "from_letter_detail"
    }

    // Operation Status
    object OperationStatus {
        const val SUCCESS_STATUS = "success"
        const val FAIL_STATUS = "fail"
        const val RUNNING_STATUS = "running"
    }

    /**
     * Mixes two constant status strings with two mutable fields. STATUS starts as an empty string,
     * equal to neither DONE_STATUS nor CANCEL_STATUS, and INPROGRESS starts false. No code here
     * resets either field, so each keeps its last assigned value until the process ends.
     */
    object SyncState2 {
        const val DONE_STATUS = "done"
        const val CANCEL_STATUS = "cancel"
        var INPROGRESS = false
        var STATUS = ""
    }

    //LETTERBOX SORT DEFAULT ORDER
    const val ALPHABETICAL_A_Z_SORT_BY = "alphabetical_a_z"
    const val ALPHABETICAL_Z_A_SORT_BY = "alphabetical_z_a"
    const val NEWEST_SORT_BY = "newest"
    const val ASC_ORDER = "asc"
    const val DESC_ORDER = "desc"

    //Multi Selection view
    const val IS_FROM_LETTER_EDIT = "isFromLetterEdit"
    const val POSITION = "position"
    const val MOVE_TYPE = "MOVE"
    const val COPY_TYPE = "COPY"
    const val URL_TYPE = "URL"
    const val IMAGE_TYPE = "IMAGE"
    const val COLOR_TYPE = "COLOR"

    object LoginErrorCode {
        /**
         * Holds a single code, for a reached login rate limit, which is matched by exact string.
         */
        const val LOGIN_ERROR_RATE_LIMIT_EXCEEDED = "login_rate_limit_reached"
    }

    //Push Notification Deep Link (intent extra)
    const val NAV_TO_MATRIX_CHAT_SCREEN = "matrix_chat_screen"
    const val NAV_TO_MATRIX_INVITE_SCREEN = "matrix_invite_screen"

    // Individual user account status
    const val ACCOUNT_STATUS_VERIFIED = "VERIFIED"
    const val ACCOUNT_STATUS_NOT_VERIFIED = "NOT_VERIFIED"
    const val ACCOUNT_STATUS_PROCESSING = "PROCESSING"
    /**
     * UNSET_ID and DEFAULT_ID are both "-1", so a check against either one accepts an id that was
     * set from the other.
     */
    const val UNSET_ID = "-1"
    const val DEFAULT_ID = "-1"

    object PickerMode {
        /**
         * Int modes, 1 for single and 2 for multi selection; any other number matches neither.
         */
        const val SINGLE_SELECTION = 1
        const val MULTI_SELECTION = 2
    }

    /**
     * A var, so assigning it changes the key that every later reader of appNameKey or
     * getAppNameKey() sees. The appNameKey getter and setter read and write this field directly,
     * which keeps all three forms in step.
     */
    var APP_NAME_KEY = "app_name"
    /** APP_NAME_KEY under the names most screens read it by (property and getter call form). */
    var appNameKey: String
        get() = APP_NAME_KEY
        set(value) { APP_NAME_KEY = value }
    /**
     * The appNameKey getter already compiles to a JVM method named getAppNameKey(), so this
     * function takes the JVM name appNameKeyOf to avoid a signature clash. Kotlin callers still
     * write getAppNameKey(); Java callers use appNameKeyOf().
     */
    @JvmName("appNameKeyOf") fun getAppNameKey() = APP_NAME_KEY
    /** The object itself, for the callers that reach it through LibConstants.instance. */
    val instance: LibConstants get() = this
    /**
     * Like the fields after it, this is a var shared by the whole process, so every reader sees
     * the last value assigned anywhere. The starting value applies again only after the process
     * restarts.
     */
    var CORNER_RADIUS: Int = 16
    var CURRENT_LANGUAGE_CODE = "en"
    var LIB_HTTP_CLIENT_CACHE_TAG = "okhttp"
    var LETTER_READ_FLAG = false
    var IS_SQUARE_CORNER = false
    var SHOW_COMMUNITY = false
    var SHOULD_SHOW_KLP_BUTTONS = false
    var SHOW_ACCOUNT_DELETED_MESSAGE = false
    var KEEP_DRAWER_OPEN = false
    var IS_REGISTERED_FROM_EPOST_APP = false
    var CHAT_BOX_MESSAGE = ""
    var LINK_URI = ""
    const val CONTACT_NO_UNIQUE_MATCH = "CONTACT_NO_UNIQUE_MATCH"
    const val CONTACT_UNIQUE_MATCH = "CONTACT_UNIQUE_MATCH"
    var WHICH_BANK_CODE = ""
    /**
     * Starts with the same text as TEST_BASE_URL but as its own literal, so editing TEST_BASE_URL
     * leaves this starting value unchanged. Reassigning baseUrl changes it for every later reader.
     */
    var baseUrl = "https://test.vendor.example/"

    const val CS_TYPE = "CS"
    const val UBS_TYPE = "UBS"
    const val HR_TYPE = "HR"
    const val RECEIPT_TYPE = "receipt"
    const val INVOICE_TYPE = "invoice"
    const val CONTRACT_TYPE = "contract"
    const val MESSAGE_TYPE = "message"
    const val KLARA_USER = "klara_user"

    const val FROM_BRANDED_UNBRANDED_FOLDER = "from_branded_unbranded_folder_activity"

    // Android API Platform
    const val PLATFORM_VALUE = "ANDROID"

    var pendingFileName: String = ""

    /**
     * Stores a String, the toString() form of PaymentResponse.DEFAULT, not the PaymentResponse
     * value itself, so checks must compare against toString() results. It is declared nullable
     * even though it starts non-null.
     */
    var paymentResponse: String? = PaymentResponse.DEFAULT.toString()

    /**
     * Null until some code assigns a token.
     */
    var swissIdToken: String? = null

    var lastTenantId: String = ""


    //Application-wide events using SharedFlow
    val eventFlow = MutableSharedFlow<String>()

    /**
     * Declared val rather than const, so it is read through a getter instead of being inlined at
     * compile time.
     */
    val KLP_PREFIX = "klp"

    const val USER_TYPE_ADMIN = "ADMIN_USER"
    /**
     * USER_TYPE_TRUSTED and USER_ROLE_TRUSTED hold the same string, so a type check and a role
     * check against them accept the same value.
     */
    const val USER_TYPE_TRUSTED = "TRUSTED_USER"
    const val DIRECTORY_USER = "DIRECTORY_USER"

    const val USER_ROLE_TRUSTED = "TRUSTED_USER"

    // Cached list of archive folders
    val archiveFolderCache = ConcurrentHashMap<String, ArchiveFolderData>()
    const val SENDER_JSON_KEY = "sender_json"
    const val SENDER_TYPE = "sender_type"
    const val SENDER_STATUS = "sender_status"
    /**
     * A LinkedHashMap, so the helper functions see letters in insertion order. Putting an existing
     * key again replaces the value but keeps the key's original position. It is the same map as
     * AppState.letterboxes, where the app copy's list adapters record the letters a user selects.
     */
    val letterboxModels get() = app.state.AppState.letterboxes
    var DEEPLINK_URI: String? = null

    /**
     * Kept in insertion order. clearCaches does not empty this map or archiveUnbrandedFolders. It is
     * the same map as AppState.brandedArchiveFolders, where the folder adapters record selected folders.
     */
    val archiveBrandedFolders get() = app.state.AppState.brandedArchiveFolders
    val archiveUnbrandedFolders = linkedMapOf<String, ArchiveBrandedUnbrandedFolderData>()
    /**
     * Emptied by clearCaches, unlike archiveUnbrandedFolders just above. Like that map, it is a
     * plain LinkedHashMap with no synchronization.
     */
    val trashFolders = linkedMapOf<String, TrashFolderData>()

    // The multi-select selections of the archive screens, keyed by id: letters, folders, trash
    // folders, and the destination folders picked in the folder selection. The letters are the
    // ones the list adapters record in AppState.letterboxes.
    val multiLetterSelectedList get() = app.state.AppState.letterboxes
    /**
     * clearCaches leaves both of these selection maps untouched, so the code that fills them must
     * also clear them. As ConcurrentHashMaps, they throw on null keys or values.
     */
    val multiFolderSelectedList = ConcurrentHashMap<String, ArchiveBrandedUnbrandedFolderData>()
    val multiTrashFolderSelectedList = ConcurrentHashMap<String, TrashFolderData>()
    val archiveSelectedFolderList get() = app.state.AppState.archiveFolders // the picker's folder rows record the choice there

    // Refresh flags one archive folder screen leaves for the next (set by UnBrandedDetailsActivity),
    // and the selected count the action pop-up shows (retryCount; 0 = count the items).
    var letterSelectionMode = false
    var pendingNavigation = false
    var drawerOpen = false
    var hasUnreadLetters = false
    var sortChanged = false
    var chatEnabled = false
    var dueReminder = false
    var subfolderVisible = false
    var isScanningActive = false
    var retryCount = 0

    /**
     * Clears archiveFolderCache, then AppState.letterboxes through letterboxModels, then
     * trashFolders. Every other collection keeps its contents, including the folder selection
     * maps, the address and id lists, the scanned bitmaps and the chat picks, and so does every
     * flag.
     */
    fun clearCaches() {
        archiveFolderCache.clear()
        letterboxModels.clear()
        trashFolders.clear()
    }

    // True when at least one selected letter is no longer new
    fun isReadLetterPresentInSelections(): Boolean {
        // Starts by assuming every selected letter is new and walks all entries without stopping
        // early. A non-null letter whose isNewLetter is false flips the flag, and null values are
        // skipped, so an empty map returns false. Example: one new and one read letter set
        // allNewLetters to false, so the result is true.
        var allNewLetters = true
        for ((_, letter) in letterboxModels) {
            if (letter != null && !letter.isNewLetter) {
                allNewLetters = false
            }
        }
        return !allNewLetters
    }

    // True when a selected stored letter lies in no directory
    fun isRootDocPresentInSelections(): Boolean {
        // Only a non-null letter with isStored true and a non-null, empty directoryIds counts. A
        // null list does not count, and neither does an unstored letter. Example: a stored letter
        // with directoryIds = [] gives true; with ["a"] or null it gives false; an empty map gives
        // false.
        var isRootDocPresent = false
        // The two-parameter lambda resolves to java.util.Map.forEach with a BiConsumer, a Java 8
        // method present on Android from API level 24. A destructured { (_, letter) -> } would use
        // Kotlin's own extension instead.
        letterboxModels.forEach { _, letter ->
            if (letter != null && letter.isStored) {
                val directoryIds = letter.directoryIds
                if (directoryIds != null && directoryIds.isEmpty()) {
                    isRootDocPresent = true
                }
            }
        }
        return isRootDocPresent
    }

    var currentPath = ""
    var lastLetterId = ""
    var selectedTenantId = ""

    const val IS_FROM_ADD_ACCOUNT = "isFromAddAccount"

    const val SWISS_ID_CALLBACK_PATH = "swiss_id_callback"

    /**
     * These lists are vars, so code may either change the shared list in place or assign a new
     * one. A reference kept from before an assignment still points at the old list.
     */
    var selectedAddress: UserAddressData? = null
    var userAddressList: ArrayList<UserAddressData> = arrayListOf()
    var addressList: ArrayList<UserAddressData> = arrayListOf()
    var selectedFolderIds: ArrayList<String> = arrayListOf()
    var selectedLetterIds: ArrayList<String> = arrayListOf()
    var excludedFolderIds: ArrayList<String> = arrayListOf()
    var disabledFolderIds: ArrayList<String> = arrayListOf()

    /**
     * Holds strong references to the Bitmaps for as long as they stay in the list, so their memory
     * is released only after they are removed or the list is reassigned.
     */
    var scannedBitmaps: ArrayList<Bitmap> = ArrayList()
    var scannedBitmapSelections: ArrayList<Boolean> = ArrayList()

    val chatPickedImages: ArrayList<ChatPickedImageListModel> = ArrayList()
    val chatPickedDocuments: ArrayList<ChatPickedDocument> = ArrayList()
    /**
     * Starts at -1, below any valid list index.
     */
    var selectedPosition: Int = -1
    /**
     * Starts as an empty array rather than null, so size checks work before the first assignment.
     */
    var fileBytes: ByteArray = ByteArray(0)
    /**
     * A HashSet, so adding the same position twice keeps one entry, and iteration does not follow
     * index order.
     */
    val selectedPositions = HashSet<Int>()

    var filterApplied = false

    /**
     * Null until assigned; lastUpdatedTime likewise starts at 0L.
     */
    var dunningLevelData: UserDunningLevelData? = null
    var lastUpdatedTime: Long = 0L
    var userProfileData: UserProfileData? = null
    var selectedUserProfileData: UserProfileData? = null

    var accountStatus: AccountStatus? = null

    //Privacy Policy Url
    const val PRIVACY_POLICY_URL = "https://www.vendor.example/datenschutz"

    //MyLife Support Url
    const val MYLIFE_SUPPORT_URL_DE = "https://support.vendor.example/hc/de/articles/4417867678738"
    /**
     * The language variants differ only in their locale path segment and point at the same
     * article.
     */
    const val MYLIFE_SUPPORT_URL_EN = "https://support.vendor.example/hc/en-ch/articles/4417867678738"
    const val MYLIFE_SUPPORT_URL_FR = "https://support.vendor.example/hc/fr-ch/articles/4417867678738"
    const val MYLIFE_SUPPORT_URL_IT = "https://support.vendor.example/hc/it-ch/articles/4417867678738"

    /**
     * This flag and the Boolean fields after it start false, except
     * showInAppDialogIfNotStartedIndividualUser, which starts true.
     */
    var isChatScreenVisible: Boolean = false

    // Chat Widget
    var chatRoomId = ""
    var currentUserName = ""

    var hasTransitionedFromSplash = false

    //Letter File
    var letterFile = ""

    // Offline mode
    var isOfflineModeEnabled = false

    // Flag to control navigation behavior and prevent double navigation
    var navigateAfterLogin = false

    //Flag to indicate that the application is in the logging-in process
    var loggingIn = false

    var isUserLoggedIn: Boolean = false

    //When showInApp To handle the loading indicator condition
    var isIndividualUserStarted = false

    /** Cleared with the session flags on sign-out. */
    var initialized = false

    /** Whether downloaded files lie in the cache; cleared when the cache directory is deleted. */
    var hasCachedFiles = false

    var showInAppDialogIfNotStartedIndividualUser = true

    /**
     * An Int that starts at 0; isKeyboardOpen starts false.
     */
    var currentPopupToShow: Int = 0
    var isKeyboardOpen = false

    /**
     * These Booleans share names with the key strings KEY_IS_MULTI_SELECTION_ON, IS_FROM_QR_CODE,
     * IS_FROM_SENDER_MANAGEMENT, IS_EDIT_ADDRESS_KEY, IS_FROM_ADD_ACCOUNT and IS_FROM_REMOVE_BANK.
     * Nothing here links a field to its key, so setting one leaves the other unchanged.
     */
    var isMultiSelectionOn = false
    var isFromQrCode = false
    var isFromSenderManagement = false
    var isEditAddress = false
    var isFromAddAccount = false
    var isFromRemoveBank = false
    var isDarkModeEnabled = false

}
