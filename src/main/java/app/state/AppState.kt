package app.state

import android.graphics.Bitmap
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.TrashFolderData
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserDunningLevelData
import com.valrelin.data.model.UserProfileData
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide mutable state. Only archiveFolders is a concurrent map; the other collections and
 * fields have no locking.
 */
object AppState {
    var inboxLoaded = false
    var archiveLoaded = false
    var trashLoaded = false
    var offlineMode = false
    var loggedIn = false
    var syncEnabled = false
    var dirty = false
    var pendingSync = false
    var paused = false
    var premium = false
    var sessionToken: String? = null
    var online = false
    var debugMode = false
    var dunningLevel: UserDunningLevelData? = null
    var lastSyncTime = 0L
    var refreshing = false
    var loaded = false
    var userProfile: UserProfileData? = null
    var connected = false
    var locked = false
    /** The count of items a multi-select action covers where it exceeds the loaded list (0: use the list). */
    var selectedTotal = 0
    var firstRun = false
    var unreadCount = 0
    var userAddress: UserAddressData? = null
    var showBanner = false
    var showTutorial = false
    var saving = false
    var tabletLayout = false
    var landscape = false
    var lastError: String? = null
    /** Set when a link confirmed an additional e-mail address of the signed-in user. */
    var additionalEmailVerified = false
    /** The number the sign-in code was sent to, as the code screen shows it. */
    var mobileNumber = ""

    val archiveFolders = ConcurrentHashMap<String, ArchiveFolderData>()
    /**
     * LinkedHashMap keeps entries in insertion order when iterated.
     */
    val letterboxes = LinkedHashMap<String, LetterboxModel>()
    val brandedArchiveFolders = LinkedHashMap<String, ArchiveBrandedUnbrandedFolderData>()
    val unbrandedArchiveFolders = LinkedHashMap<String, ArchiveBrandedUnbrandedFolderData>()
    val trashFolders = LinkedHashMap<String, TrashFolderData>()

    var userName = ""
    var userAddresses = ArrayList<UserAddressData>()
    var recentAddresses = ArrayList<UserAddressData>()

    var customerId = ""
    var language = ""
    var autoRefresh = true
    var appVersion = ""
    var timezone = ""

    var folderIds = ArrayList<String>()
    var labelIds = ArrayList<String>()
    var tagNames = ArrayList<String>()
    var sortKeys = ArrayList<String>()
    var pageSize = 16
    var appName = "app_name"
    var defaultLanguage = "en"
    var userAgent = "okhttp"
    var deviceName = ""
    var baseUrl = "https://test.mailapp.example/"
    var apiKey = ""

    var thumbnails = ArrayList<Bitmap>()
    var selectionStates = ArrayList<Boolean>()
    var selectedIndex = -1
    var imageBytes = ByteArray(0)
    var deviceToken = ""
    val seenIds = HashSet<Int>()
    var currentFolder = ""
    var currentLetter = ""

    val cacheKeyPrefix = "klp"

    /** The state itself, for callers that reach it as an instance. */
    val instance get() = this

    /** Set by the address wizard before it returns to the profile. */
    var isInitialized = false

    /**
     * Returns false for an empty map, because all() is true for no elements. Returns true once any
     * entry is not a new letter.
     */
    fun hasNonNewLetters(): Boolean {
        return !letterboxes.values.all { it == null || it.isNewLetter }
    }

    /**
     * Leaves the branded and unbranded archive folders and all other fields untouched.
     */
    fun clearCaches() {
        archiveFolders.clear()
        letterboxes.clear()
        trashFolders.clear()
    }
}
