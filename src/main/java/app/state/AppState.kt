/*
 * Keeps process-wide app state in one singleton: load and refresh flags, session and user data,
 * folder and letterbox maps, selection values and configuration strings. Flags such as
 * letterListChanged are set in one place and read in another. Apart from archiveFolders, which is
 * a ConcurrentHashMap, the collections are ordinary unsynchronized ones. A block of explicit
 * functions gives callers getX, setX and isX forms over the same fields.
 */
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
 * As a Kotlin object it has exactly one instance, created on first access, and its values last for
 * the life of the process.
 */
object AppState {
    var inboxLoaded = false
    var archiveLoaded = false
    var trashLoaded = false
    var offlineMode = false
    var loggedIn = false
    var syncEnabled = false
    /** Set when a letter was changed on its detail screen, so the lists reload it. */
    var letterListChanged = false
    /** Set when the folder lists must be loaded again (branded senders, own folders) or the sort changed. */
    var unbrandedRefreshNeeded = false
    var brandedRefreshNeeded = false
    var sortChanged = false
    var dirty = false
    var pendingSync = false
    var paused = false
    var premium = false
    var sessionToken: String? = null
    var appReviewed = false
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

    /**
     * These maps are vals and are never replaced, only filled and cleared. Any reference taken to
     * them stays valid and sees the effect of clearCaches.
     */
    val archiveFolders = ConcurrentHashMap<String, ArchiveFolderData>()
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order in which entries were
     * put in.
     */
    val letterboxes = LinkedHashMap<String, LetterboxModel>()
    val brandedArchiveFolders = LinkedHashMap<String, ArchiveBrandedUnbrandedFolderData>()
    val unbrandedArchiveFolders = LinkedHashMap<String, ArchiveBrandedUnbrandedFolderData>()
    val trashFolders = LinkedHashMap<String, TrashFolderData>()

    var userName = ""
    /**
     * Unlike the maps, these lists are vars and can be swapped for a new list, so a reference a
     * caller holds may no longer be the current one.
     */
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
    /**
     * Starts at -1, which is outside every valid list index.
     */
    var selectedIndex = -1
    /**
     * Starts as an empty array rather than null, so it can be read before anything is stored.
     */
    var imageBytes = ByteArray(0)
    var userEmail = ""
    /**
     * A set, so adding an id that is already present leaves it unchanged.
     */
    val seenIds = HashSet<Int>()
    var currentFolder = ""
    var currentLetter = ""

    val cacheKeyPrefix = "klp"

    /** Set by the address wizard before it returns to the profile. */
    var isInitialized = false

    /**
     * True when at least one letterbox entry is non-null and not new. With no letterboxes, all is
     * true for the empty collection, so this returns false. The null check covers nulls put in
     * from Java, which the Kotlin type does not rule out.
     */
    fun hasNonNewLetters(): Boolean {
        return !letterboxes.values.all { it == null || it.isNewLetter }
    }

    /**
     * Empties the archive, letterbox and trash maps in place. The branded and unbranded folder
     * maps, all flags and all user values are left as they are.
     */
    fun clearCaches() {
        archiveFolders.clear()
        letterboxes.clear()
        trashFolders.clear()
    }

    /** The same state for callers that reach it as AppState.instance. */
    val instance get() = this

    // Accessor forms (getX(), setX(v), isX) under which callers read and write the values above.
@JvmName("appNameOf") fun getAppName() = appName
    @JvmName("archiveFoldersOf") fun getArchiveFolders() = archiveFolders
    @JvmName("baseUrlOf") fun getBaseUrl() = baseUrl
    @JvmName("defaultLanguageOf") fun getDefaultLanguage() = defaultLanguage
    @JvmName("deviceNameOf") fun getDeviceName() = deviceName
    @JvmName("letterboxesOf") fun getLetterboxes() = letterboxes
    @JvmName("recentAddressesOf") fun getRecentAddresses() = recentAddresses
    @JvmName("sessionTokenOf") fun getSessionToken() = sessionToken
    @JvmName("thumbnailsOf") fun getThumbnails() = thumbnails
    @JvmName("unbrandedArchiveFoldersOf") fun getUnbrandedArchiveFolders() = unbrandedArchiveFolders
    /**
     * The getter of connected is getConnected, so this isX function needs no renaming.
     */
    fun isConnected() = connected
    val isFirstRun get() = firstRun
    val isLocked get() = locked
    val isAppReviewed get() = appReviewed
    val isPaused get() = paused
    fun isPremium() = premium
    /**
     * This property's getter would also be named isPremium on the JVM, the same as the function
     * above, so the getter is renamed isPremiumValue.
     */
    val isPremium: Boolean @JvmName("isPremiumValue") get() = premium
    val isSaving get() = saving
    /**
     * Each setter carries a JvmName for the same reason: the var already generates a setX method
     * with this signature.
     */
    @JvmName("apiKeySet") fun setApiKey(value: String) { apiKey = value }
    @JvmName("appNameSet") fun setAppName(value: String) { appName = value }
    @JvmName("appVersionSet") fun setAppVersion(value: String) { appVersion = value }
    @JvmName("baseUrlSet") fun setBaseUrl(value: String) { baseUrl = value }
    @JvmName("connectedSet") fun setConnected(value: Boolean) { connected = value }
    @JvmName("currentFolderSet") fun setCurrentFolder(value: String) { currentFolder = value }
    @JvmName("userEmailSet") fun setUserEmail(value: String) { userEmail = value }
    @JvmName("dirtySet") fun setDirty(value: Boolean) { dirty = value }
    @JvmName("dunningLevelSet") fun setDunningLevel(value: UserDunningLevelData?) { dunningLevel = value }
    @JvmName("loggedInSet") fun setLoggedIn(value: Boolean) { loggedIn = value }
    @JvmName("appReviewedSet") fun setAppReviewed(value: Boolean) { appReviewed = value }
    @JvmName("pausedSet") fun setPaused(value: Boolean) { paused = value }
    @JvmName("pendingSyncSet") fun setPendingSync(value: Boolean) { pendingSync = value }
    @JvmName("premiumSet") fun setPremium(value: Boolean) { premium = value }
    @JvmName("savingSet") fun setSaving(value: Boolean) { saving = value }
    @JvmName("showBannerSet") fun setShowBanner(value: Boolean) { showBanner = value }
    @JvmName("syncEnabledSet") fun setSyncEnabled(value: Boolean) { syncEnabled = value }
    @JvmName("letterListChangedSet") fun setLetterListChanged(value: Boolean) { letterListChanged = value }
    fun isLetterListChanged() = letterListChanged
    @JvmName("tabletLayoutSet") fun setTabletLayout(value: Boolean) { tabletLayout = value }
    @JvmName("timezoneSet") fun setTimezone(value: String) { timezone = value }
    @JvmName("trashLoadedSet") fun setTrashLoaded(value: Boolean) { trashLoaded = value }
    @JvmName("inboxLoadedSet") fun setInboxLoaded(value: Boolean) { inboxLoaded = value }
    @JvmName("userAgentSet") fun setUserAgent(value: String) { userAgent = value }
    @JvmName("userNameSet") fun setUserName(value: String) { userName = value }
    @JvmName("userProfileSet") fun setUserProfile(value: UserProfileData?) { userProfile = value }
}
