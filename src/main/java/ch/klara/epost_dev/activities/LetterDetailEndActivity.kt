/*
 * Shows one letter in detail and runs the actions on it: drawing its PDF, HTML, short message or
 * web form, reminders, tags, signing, ordering the paper original, sharing, deleting and QR code
 * detection. The letter enters as JSON in the launch intent or through a detail request, lives in
 * letterBoxItem with its serialized twin detailJson, and leaves through resultIntent carrying a
 * "key_action_flag" extra. View model LiveData channels call observer methods that re-render
 * through init, displayLetterContent and initializeData, while activity-result launchers take the
 * answers of the edit, folder, payment and sign screens. QR detection runs in a coroutine whose
 * state (coordinates, emptyState, coordinatesEmpty, closing) is shared with the PDF draw and tap
 * callbacks and is cleared by resetQrState. onCreate must build the view model before
 * observeViewModel and before any action reaches it.
 */
package ch.klara.epost_dev.activities

import app.address.AddressEditSheet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.barcode.FrameScanner
import com.google.android.play.core.review.ReviewInfo
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.Coordinates
import com.valrelin.data.model.LetterboxModel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import app.dialogs.AddressPickerDialog
import app.dialogs.AddressSelectionSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.LetterboxOptionsSheet
import io.gallero.sdk.GalleRoSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.page.PageImageManager
import app.prefs.SecurePreferences2
import document.processing.PdfImporter
import app.state.AppState
import com.valrelin.utilities.utils.LibUtilities
import app.state.DampedCosineInterpolator
import app.security.AppUiHelper
import java.io.File
import java.util.regex.Pattern
import app.adapters.AttachmentAdapter
import android.content.res.ColorStateList
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.valrelin.data.model.AttachmentModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import android.view.MotionEvent
import java.util.LinkedHashSet
import android.graphics.drawable.Drawable
import android.view.animation.ScaleAnimation
import app.security.DateUtils
import app.state.AppLogger
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.ViewGroup
import com.google.gson.Gson
import pdflink.PdfLinkHandler
import pdfevent.PdfLinkEvent
import app.state.AppLogger.log
import unnamed.NetworkType
import java.util.ArrayList
import java.util.HashMap
import android.annotation.SuppressLint
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import ui.binding.RelativeImageBinding
import java.io.FileOutputStream
import java.util.Calendar
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.valrelin.data.model.DeleteMultipleLetterRequest
import kotlinx.coroutines.withContext
import app.prefs.SecurePreferences
import app.adapters.FolderAction
import app.aistatus.AiStatusHelper
import com.valrelin.data.model.UserFeedbackRequestData
import dialogs.FeedbackBSF
import dialogs.FeedbackCompleteBSF
import prefs.FeedbackPreferences
import archive.viewmodel.LetterBoxViewModel
import android.animation.Animator
import android.util.TypedValue
import android.view.ViewAnimationUtils
import app.databinding.LetterDetailEndBinding
import app.repository.KlaraRepository
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valrelin.data.model.PhysicalLetterPriceData
import kotlin.math.hypot
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.valrelin.data.model.UserProfileData
import app.dialogs.AppRatingBottomSheet
import java.io.ByteArrayOutputStream
import java.io.InputStream
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.reflect.TypeToken
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.UserProfilePatchRequestData
import app.dialogs.HelpDialog
import app.dialogs.ReminderDialog
import android.text.method.LinkMovementMethod
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintSet
import app.dialogs.OptionsSheetFragment
import app.dialogs.TrashConfirmSheet
import com.google.android.material.appbar.AppBarLayout
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import android.view.View.GONE
import app.dialogs.DateTimeSheet
import app.dialogs.LetterboxInfoSheet
import app.dialogs.QrResultSheet
import com.valrelin.data.model.UserAddressData
import kotlinx.coroutines.launch
import app.security.JsonUtils
import java.io.IOException
import android.os.Bundle
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.Button
import org.greenrobot.eventbus.Subscribe
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.barcode.BarcodeDetector

// One section of LetterDetailEndActivity: the reminder, edit and delete flows, the tooltip
// and click handlers, the QR decoding coroutine and the activity's fields.
// Members used here but declared in other parts of the class:
//   private fun setupReminderButton(model: LetterboxModel)
//   private fun resetQrState()
//   private fun slideInView(view: View)
//   private fun refreshLayout()
//   private fun animateIn()
//   private fun showLargeFilePopup()
//   private fun handleLargeFileConfirm(view: View)
//   private val binding
//   private fun updateAttachmentButton()
//   private fun buildTooltipBalloon(msg: String): Balloon
//   private var resultCode: Int?
//   private var imagePaths: List<String>
//   private lateinit var barcodeDetector: FrameScanner
//   private val pointCache: HashMap<Int, PointF>
//   private lateinit var pageFileStorage: PageImageManager
//   private lateinit var pdf: File
//   private lateinit var pdfExtractor: PdfImporter
// This excerpt shows part of the class LetterDetailEndActivity. It covers the
// review prompt, the reminder and help dialogs, and the layout setup code.
// Members used here but declared in other parts:
//   fun setupReminderButton(letterboxModel: LetterboxModel)
//   fun displayLetterContent()
//   fun initializeData()
//   fun showTags(letterboxModel: LetterboxModel)
//   fun bindMenuListeners()
//   val binding
//   val getFileSizeMb(): Double
//   fun startAiScanAnimation()
//   fun showAppRatingBottomSheet()
//   fun onCheckboxChanged(button: CompoundButton, isChecked: Boolean)
//   fun showDeleteReminderSheet()
//   fun stopAiAnimation()
//   fun runShowTrashInfo()
//   fun setStatusText(text: String)
//   fun runShowOrderHint()
//   fun runHideOverlay()
//   fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int)
//   fun bindErrorCloseButton()
class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    /**
     * Job of the QR decoding coroutine started from onClick; resetQrState (while the loader
     * shows), onStop and onDestroy cancel it.
     */
    private var coroutineJob: Job? = null
    private lateinit var viewModel: LetterBoxViewModel
    /**
     * When true, updateSignatureState hides the archive menu entry, and openSignDocument passes it
     * on as "from_archive_feature".
     */
    private var fromArchive = false
    private var fromSearch: Boolean                   = false
    private lateinit var animation: Animation
    private var isSignatureRequired = false
    private var isBusy: Boolean                       = false
    private var isPdfLoaded = false
    /**
     * Gates drawHighlights: QR boxes are painted only while this is true. The order actions and
     * the delete entry of the options sheet set it back to false, and init shows the
     * original-letter checkbox container while it is true.
     */
    private var hasPendingSign: Boolean               = false
    private var isBalloonShown = false
    /**
     * When true, initializeData greys the card and shows the address in place of the logo, init
     * offers the trash info, showArchiveSheet uses the trash letter type, updateSignatureState
     * falls back to updateViews, and onLetterReloaded re-runs init.
     */
    private var archived: Boolean                     = false
    private var isReminderSet = false
    private var optionsSheet: LetterboxOptionsSheet? = null
    /**
     * Built by createBalloonTooltip on each tap of the tag; dismissBalloon checks isInitialized
     * because it can run before any tooltip was built.
     */
    private lateinit var balloon: Balloon
    private var isFirstLoad = false
    /**
     * Height of viewBanner, measured once by postLayoutAdjustments before the banner is hidden;
     * resizeContentView subtracts appBarHeight from it.
     */
    private var bannerHeight = 0
    /** Runnable posticipato (5 s) avviato da init(). */
    private var pendingRunnable: Runnable? = null
    private var pageCount = 0
    private var optionsDialog: LetterboxOptionsDialog? = null
    private var sdkComponent: GalleRoSdk? = null
    private var addressPicker: AddressPickerDialog? = null
    private var pdfImporter: PdfImporter? = null
    private var directoryType: Boolean                = false
    private var pageImageManager: PageImageManager? = null
    private var addressEditSheet: AddressEditSheet? = null
    private var emptyState: Boolean                   = false
    /**
     * Set when a QR decode finds nothing; the next scan tap then shows the no-QR sheet at once
     * instead of decoding again. resetQrState clears it.
     */
    private var coordinatesEmpty: Boolean = false
    private var isNewAddressRequested = false
    private var isEditMode = false
    private var currentPage = 0
    private var isZoomed = false
    private var isTextSelected = false
    private var selectedPosition: Int? = null
    private var addressSelectionSheet: AddressSelectionSheet? = null
    private var frameScanner: FrameScanner? = null
    private var isFromNotification = false
    private var isReviewRequested = false
    private var timer: ValueAnimator? = null
    private var isDownloadComplete = false
    private var isQrDetectionActive = false
    /**
     * Set before a detail reload in onActionResult; onLetterReloaded re-runs init only when this
     * or archived is true, and clears it there.
     */
    internal var isRefreshing = false
    private var reviewInfo: ReviewInfo?               = null
    private lateinit var letterBoxItem: LetterboxModel
    /**
     * Raw letter bytes from the content stream, set together with file by readLetterContent;
     * displayLetterContent draws the PDF directly for files over 25 MB only when this is present.
     */
    private var fileBytes: ByteArray? = null
    private var pdfFile: File? = null
    private var tenantId: String? = ""
    private var letterTitle: String                   = ""
    private var notificationLetterId: String = ""
    /**
     * JSON of the current letter, rewritten whenever letterBoxItem changes through reminders,
     * edits, reloads or the read flag; the edit screen, the delete transition and the archive flow
     * receive it.
     */
    private var detailJson: String = ""
    /**
     * routeLetterDetail compares it with "from_letter_list"; removeReminder clears it.
     */
    private var reminderText: String = ""
    /**
     * String form of the last network type onConnectionChanged acted on; an event repeating that
     * type is ignored.
     */
    private var lastConnectionType = ""
    /**
     * One intent reused by every setResult call, so extras pile up; a later "key_action_flag"
     * overwrites an earlier one, and back navigation from search checks whether any flag was set
     * yet.
     */
    private val resultIntent: Intent                  = Intent()
    private var homeDeeplink = ""
    private var pendingAction: String = ""
    private var endScale = 1.0f
    /**
     * Feature switches loaded in onCreate; the payment entry and the rating prompt compare their
     * fields with "true" ignoring case.
     */
    private var appFeatures: AppFeaturesModel? = AppFeaturesModel()
    private var infoText = ""
    /**
     * Main-thread handler for the rating prompt and the slide-back loop of animateSlideWidth;
     * onPause drops every callback queued on it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var searchText = ""
    /**
     * Kept apart from mainHandler so onPause leaves the 5 s overlay hide in place;
     * onOrderOriginalClick removes that one callback itself.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Inflated on first access; onCreate sets its root as content view before any view is touched.
     */
    private val binding by lazy { LetterDetailEndBinding.inflate(layoutInflater) }
    // Patterns for phone numbers, links and dates in the letter text
    private val phoneRegex: String = "\\+?[0-9](?:[- ]?[0-9]){9,11}"
    private val urlRegex: String = "((http|https)(://))+[a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b[-a-zA-Z0-9(),!@:%_+.~#?&/=]*"
    /**
     * Four alternatives: day, separator, month, separator, four-digit year; month first, then day
     * and year; day, then a month name (abbreviation plus letters), then year; month name, then
     * day and year. Separators are space, '-', '/' or '.', and ", " may also precede the year
     * after a name. linkifyContent collects its matches and linkifyText uses it to pick the
     * calendar span.
     */
    private val datePattern: Pattern = Pattern.compile("(0[1-9]|[12][0-9]|3[01])(\\s|-|/|\\.)(0[1-9]|1[0-2])(\\s|-|/|\\.)\\d{4}|(0[1-9]|1[0-2])(-|/|\\.|\\s)(0[1-9]|[12][0-9]|3[01])(-|/|\\.|\\s)\\d{4}|((([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s)((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s|,\\s)\\d{4})|(((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s)(([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s|,\\s)\\d{4})")
    /**
     * Candidates tried in this order by findMatchingDateFormat when a date link is tapped; the
     * first one that parses the text wins.
     */
    private val dateFormats: List<String> = listOf(
        "dd/MM/yyyy", "dd-MM-yyyy", "dd.MM.yyyy", "MMM dd, yyyy", "MMMM dd, yyyy",
        "dd MMM, yyyy"
    )
    /**
     * Optional '+', then one digit followed by 9 to 11 more, each optionally after a single '-' or
     * space: 10 to 12 digits in all. "+41 79 123 45 67" (11 digits) matches, "079 12 34" (7
     * digits) does not.
     */
    private val phonePattern: Pattern = Pattern.compile("\\+?[0-9](?:[- ]?[0-9]){9,11}")
    private val urlPattern: Pattern = Pattern.compile("((http|https)(://))+[a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b[-a-zA-Z0-9(),!@:%_+.~#?&/=]*")
    private val dateRegexPattern: Pattern = Pattern.compile("(0[1-9]|[12][1-9]|3[01])(\\s|-|/|\\.)(0[1-9]|1[0-2])(\\s|-|/|\\.)\\d{4}|(0[1-9]|1[0-2])(-|/|\\.|\\s)(0[1-9]|[12][0-9]|3[01])(-|/|\\.|\\s)\\d{4}|((([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s)((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s|,\\s)\\d{4})|(((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s)(([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s|,\\s)\\d{4})")
    private var selectedText = ""
    private var highlightedWords: List<String> = ArrayList()
    /**
     * QR boxes in page units at zoom 1, each with its page index and decoded text; filled by the
     * QR coroutine or setCoordinates, painted by drawHighlights and hit-tested by
     * onHighlightTouched.
     */
    private var coordinates: ArrayList<Coordinates>? = ArrayList()
    /**
     * The QR job overrides this scope's IO dispatcher with Main; the heavy decoding switches to
     * Default inside decodeAllQrDataAsync.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val touchPoints = HashMap<Int, PointF>()
    private var qrCodeValue = ""
    /**
     * Launchers are field initializers because the Activity Result API requires registration
     * before the activity reaches STARTED; registering later throws.
     */
    private val archiveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onArchiveResult(result)
        }
    /**
     * Receives the result of LetterEditActivity, opened by openLetterEdit; onScanResult handles
     * it.
     */
    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanResult(result)
        }
    /**
     * Receives the result of PayNowActivity; onDetailResult handles it.
     */
    private val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDetailResult(result)
        }
    /**
     * Receives the result of the sign screen opened by openSignDocument; onActionResult dispatches
     * on its "key_action_flag".
     */
    private val actionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActionResult(result)
        }
    private val attachmentNames: List<String>         = emptyList()
    internal var adapter: LetterboxOptionsSheet? = null
    private lateinit var addNewAddressBottomSheet: AddressEditSheet
    private var sender: String = ""
    private var exceedsSizeLimit = false
    /**
     * Index of the page last reported by onPageScrolled; onHighlightTouched uses it as the page
     * under the tap.
     */
    private var balloonOffset: Int                    = 0
    /**
     * True when the file is over 50 MB, set by showLargeFilePopup; readLetterContent then reloads
     * the letter instead of drawing the bytes, and showOpenActionSheet drops one option.
     */
    private var isContentLoaded = false
    /**
     * When true, displayLetterContent hides the document instead of loading it.
     */
    private var skipDocumentLoad: Boolean = false
    private var title: String = ""
    private var subtitle: String = ""
    private var isSmartLetter: Boolean = false
    private var pdfRenderer: PDFRenderer? = null
    private var galleroSdk: GalleRoSdk? = null
    /**
     * Header scale set by the previous app-bar offset; the next scale animation starts from it so
     * consecutive animations join up.
     */
    private var zoomScale: Float = 1.0f
    /**
     * Held as one instance so init can remove it before adding it again; init runs on every
     * reload, and a fresh lambda each time would stack listeners.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onAppBarOffsetChanged(appBarLayout, verticalOffset)
    }
    private lateinit var accountName : String
    /**
     * Used for folder selection when archiving or restoring; shares onArchiveResult with
     * archiveLauncher.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onArchiveResult(result)
        }
    private var subject: String = ""
    /**
     * One-shot guard: drawHighlights jumps to lastResultCode only while this is false and then
     * sets it; the scan tap sets it too.
     */
    private var closing: Boolean                      = false
    private var archiveSheet: LetterboxOptionsDialog? = null
    private var progressAnimator: ValueAnimator? = null
    private var statusText: String = ""
    private var fileId :String ?= ""
    /**
     * Set true by setViewMargins and false by loadPdfDocument; onPageScrolled re-applies the
     * thumbnail margins only while it is false.
     */
    private var isDownloading: Boolean                = false
    private var canClick: Boolean = false
    private var pendingValue: String? = null
    private var backgroundColor = ""
    /**
     * Date and time string picked in the reminder sheets; applyReminder converts it to UTC once
     * the server confirms.
     */
    private var amountText: String = ""
    private val tag: String = javaClass.simpleName
    /**
     * Page index drawHighlights jumps to once, while closing is still false.
     */
    private var lastResultCode: Int?                  = null
    /**
     * Hides the attachment button and sends the toolbar delete through deleteLetter.
     */
    private var deleteInProgress: Boolean             = false
    /**
     * Set by onConnectionChanged for files of 25 to 50 MB; it selects the cellular variant of the
     * large-file popup and hides the attachment button.
     */
    private var isCellular: Boolean                   = false
    /**
     * Set when the user loads a large file anyway; after that init renders it at any size and
     * onConnectionChanged stops reacting.
     */
    private var infoDismissed: Boolean                = false
    private var bottomSheet: FrameScanner?            = null
    /**
     * Returned by isSuccessShown; closing the order sheet restores the overlay only while it is
     * false.
     */
    private var isLoading: Boolean                    = false
    private var isAiEnabled: Boolean                  = false
    /**
     * Letter bytes from readLetterContent; loadPdfDocument, writeTempFile and the document preview
     * read it, so it must be set before they run.
     */
    private lateinit var file: ByteArray
    private var letterId: String                      = ""
    private var folderId: String                      = ""
    private var selectedTag: String                   = ""
    /**
     * Page sizes at zoom 1 keyed by page index, filled by onPdfLoaded.
     */
    private val pageSizes: HashMap<Int, PointF>       = HashMap()
    private var scanner : GalleRoSdk ?= null
    /**
     * Temp copy of the letter written by writeTempFile; sharing and QR decoding create it on
     * demand and test isInitialized first.
     */
    private lateinit var pdf : File
    private var detailText = ""
    private val mainHandler2 = Handler(Looper.getMainLooper())
    private var isIntentFromNotification = false
    private var hasAnimated = false
    private var valueAnimator: ValueAnimator? = null
    private var pdfBytes: ByteArray? = null
    private var scaleFactor = 1.0f
    private var filePath: String? = null
    private var fromTrash = false
    private var balloonShowing = false
    /**
     * Measured in postLayoutAdjustments; sets the PDF bottom padding and feeds resizeContentView.
     */
    private var appBarHeight = 0
    /**
     * Address picker for ordering the paper original; a later user profile answer refreshes its
     * address list once it exists.
     */
    private lateinit var orderScanLetterBSF: AddressPickerDialog
    private var presenter: PageImageManager? = null
    private var actionHandler: PdfImporter? = null
    /**
     * Sent as "key_from" to the edit screen and chooses the message text of the large-file popup.
     */
    private var keyFrom = ""
    private var isCameFromActivityResult = false
    private lateinit var htmlPattern: Pattern
    private lateinit var tenantID :String
    private var letterRead = false
    /**
     * Letter type key handed to the options dialog by showArchiveSheet; its branded-in-unbranded
     * value also selects the "tag_update_to_delete" transition.
     */
    private var currentFormData: String = ""
    private var isMenuSlideAnimation = false
    private var aiTextAnimator: ValueAnimator? = null
    /**
     * While true, a user profile answer clears it; on success the physical letter price is
     * requested instead of refreshing the address picker.
     */
    private var awaitingUserProfile = false
    private val messageId: String = ""
    private var pendingNote: String = ""
    /**
     * Together with isLoaded it selects the delete path in showArchiveSheet.
     */
    private var animating = false
    private var isHtmlContent = false
    private var isLoaded = false
    private lateinit var archiveLetterActionsBSF: LetterboxOptionsDialog
    private lateinit var openActionSheetFragment: LetterboxOptionsSheet
    private var shareUrl = ""
    private var reference = ""
    private lateinit var mobilePattern: Pattern
    private var isOverlayShown = false
    private var isOrderOriginalSelected = false
    private var isOrderHintSelected = false
    private var layoutOffset = 0
    /**
     * Address sheet used for signing, created by showAddressPicker.
     */
    private lateinit var userSignDocumentBSF: AddressSelectionSheet
    /**
     * When true, the toolbar delete opens the options dialog instead of deleting.
     */
    private var isArchived = false
    /**
     * A non-empty value sends the toolbar delete through deleteLetter.
     */
    private var bodyText = ""
    /**
     * Comma-joined letter ids read from preferences and written back with this letter added when
     * the payment popup continues.
     */
    private var popupLetterIds = ""
    private var popupSenderNames = ""
    private var isFromArchive = false
    private var isDirectoryType = false
    private var isFromFolder = false
    private var isFromTrash = false
    private var isFromSearch = false
    /**
     * Makes back navigation flag the letter list as changed.
     */
    private var shouldRefreshOnBack = false
    /**
     * Created in onCreate; its barcode detector, importer and page store drive the QR decoding,
     * and refreshLayout reads the latter two from it.
     */
    private lateinit var galleRoSDK: GalleRoSdk
    /**
     * Finds barcodes in page bitmaps inside decodeAllQrDataAsync.
     */
    private lateinit var barcodeDetector: FrameScanner
    private lateinit var licenseManager: PageImageManager
    private lateinit var imageFilter: ImageProcessor
    /**
     * Page index of the single QR code found by the last decode; null when none or more than one
     * entry was collected.
     */
    private var resultCode: Int? = null
    /**
     * Paths of the page images rendered from the temp PDF, one per page.
     */
    private var imagePaths: List<String> = emptyList()
    /**
     * Page size per page index, used to scale barcode points from bitmap pixels; a page without an
     * entry gets a scale of 0 on both axes.
     */
    private val pointCache = HashMap<Int, PointF>()
    /**
     * Assigned by refreshLayout before each decode, as is pdfExtractor.
     */
    private lateinit var pageFileStorage: PageImageManager
    private lateinit var pdfExtractor: PdfImporter
    private var isActionHandled = false
    /**
     * A non-empty value makes back navigation restart LetterBoxActivity in a fresh task.
     */
    private var launchSource = ""
    private var directoryId = ""
    /**
     * Launch origin from "key_from"; "from_archive_feature" sets isFromArchive.
     */
    private var fromWhere = ""

    /**
     * Holds shared id sets and helper functions that take the activity as a parameter; the helpers
     * are what the PDF view, the animators and delayed posts call back.
     */
    companion object {
        // Ids of letters handled by the activity result callbacks; ArchiveHomeActivity reads
        // them too. The parts named this one set processedLetterIds and trackedKeys.
        val processedLetterIds: MutableSet<String> = LinkedHashSet<String>()

        /**
         * trackedKeys and getKeys return this same set typed as read-only, so readers see later
         * additions and removals.
         */
        val trackedKeys: Set<String>
            get() = processedLetterIds

        fun getKeys(): Set<String> = processedLetterIds

        /**
         * Requests the incaMail preview file; previewFile must be set, or the !! throws. The
         * stream reaches readLetterContent through pdfStreamLiveData, which shows it as HTML for
         * this media type.
         */
        private fun showPreview(activity: LetterDetailEndActivity) {
            activity.viewModel.getPdfDoc(activity.letterBoxItem.incaMail?.previewFile!!,true)
        }

        /**
         * Applies each animated Int to the header's layout height; assigning layoutParams back
         * makes the view lay out again.
         */
        private fun updateHeaderHeight(activity: LetterDetailEndActivity,valueAnimator: ValueAnimator) {
            val value = valueAnimator.animatedValue as Int
            val params = activity.getBinding().viewEditAnimateHeader.layoutParams
            params.height = value
            activity.getBinding().viewEditAnimateHeader.layoutParams = params
        }

        /**
         * From the letter list, branded letters in a branded folder show the hint once per letter
         * and sender; all other list letters get the edit guide popup, and other launches the
         * large-file popup.
         */
        private fun routeLetterDetail(activity: LetterDetailEndActivity) {

            if (activity.reminderText == "from_letter_list") {
                if (activity.letterBoxItem.isBranded && activity.letterBoxItem.hasBrandedFolder) {
                    val preferences = SecurePreferences2
                    // Preferences hold comma-joined ids and sender names; a letter whose id or
                    // sender is already listed skips the hint. With ",42" stored, letter 42 gets
                    // no hint.
                    activity.subject = preferences.getPopupLetterDetailLetterId().toString()
                    activity.sender = preferences.getPopupLetterDetailSenderId().toString()
                    if (!activity.subject.contains(activity.letterBoxItem.id.toString()) &&
                        !activity.sender.contains(activity.letterBoxItem.senderName.toString()) &&
                        activity.letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message"){
                        // Showing the hint returns before setupEditPopup, so the guide popup is
                        // not shown on this pass.
                        activity.getBinding().layoutHint.hintContainer.visibility = View.VISIBLE
                        activity.animateHintOut()
                        return
                    }
                }
                activity.setupEditPopup()
            } else {
                activity.showLargeFilePopup()
            }
        }

        /**
         * Draw callback of the PDF view for each page; paints the QR boxes of that page only while
         * hasPendingSign is true. Boxes are stored in page units at zoom 1, so each edge is
         * multiplied by the current zoom: minX 50 at zoom 2 is drawn at 100.
         */
        private fun drawHighlights(
            activity: LetterDetailEndActivity,
            qrCodePaint: Paint,
            canvas: Canvas,
            toRealWidth: Float,
            toRealHeight: Float,
            page: Int
        ) {
            activity.apply {
                val zoom = getBinding().pdfView.zoom
                if (hasPendingSign) {
                    coordinates?.toList()?.filter {
                        it.pageIndex == page
                    }.also {
                        if (!it.isNullOrEmpty()) {
                            it.forEach { c ->
                                val endX = c.maxX * zoom
                                val startX = c.minX * zoom

                                val endY = c.maxY * zoom
                                val startY = c.minY * zoom

                                // Draw yellow rect
                                val rect = RectF(startX, startY, endX, endY)
                                // Zero corner radii give a plain filled rectangle in the
                                // translucent yellow paint.
                                canvas.drawRoundRect(rect, 0.0f, 0.0f, qrCodePaint)
                            }
                        }
                    }

                    canvas.save()


                    // closing turns true before jumpTo, so the redraws the jump causes do not jump
                    // again.
                    if (lastResultCode != null && !closing) {
                        closing = true
                        getBinding().pdfView.jumpTo(lastResultCode!!, true)
                    }

                }
            }
        }

        /**
         * Tap callback of the PDF view: maps the touch into the coordinates of page balloonOffset
         * and opens the QR sheet for each box that contains it. Returning false leaves the tap to
         * the view's own handling.
         */
        private fun onHighlightTouched(activity: LetterDetailEndActivity, event: MotionEvent): Boolean {

            activity.coordinates?.toList()?.filter { it.pageIndex == activity.balloonOffset }.also {
                if (!it.isNullOrEmpty()) {
                    // Determine where this 'Press' occurred within the scaled view.
                    val mappedEventX = activity.getBinding().pdfView.toRealScale(-activity.getBinding().pdfView.currentXOffset + event.x)
                    val mappedEventY = activity.getBinding().pdfView.toRealScale(-activity.getBinding().pdfView.currentYOffset + event.y)

                    var xOffset = mappedEventX;
                    var yOffset = mappedEventY
                    // The page offsets swap axes depending on the scroll direction.
                    if (activity.getBinding().pdfView.isSwipeVertical()) {
                        xOffset -= activity.getBinding().pdfView.pdfFile.getSecondaryPageOffset(activity.balloonOffset, zoom = 1f)
                        yOffset -= activity.getBinding().pdfView.pdfFile.getPageOffset(activity.balloonOffset, zoom = 1f)
                    } else {
                        xOffset -= activity.getBinding().pdfView.pdfFile.getPageOffset(activity.balloonOffset, zoom = 1f)
                        yOffset -= activity.getBinding().pdfView.pdfFile.getSecondaryPageOffset(activity.balloonOffset, zoom = 1f)
                    }

                    // The percentage round trip returns the offset itself: 150 on a 600-wide page
                    // gives 0.25, then 0.25 * 100 * 600 / 100 = 150. The y value goes through the
                    // same steps, so both end as offsets within the page.
                    val yValuePercentage =
                        xOffset / activity.getBinding().pdfView.getPageSize(activity.balloonOffset).width
                    val xValuePercentage =
                        yOffset / activity.getBinding().pdfView.getPageSize(activity.balloonOffset).height * 100
                    val widthInPixel =
                        activity.getBinding().pdfView.getPageSize(activity.balloonOffset).width.toFloat()
                    val heightInPixel =
                        activity.getBinding().pdfView.getPageSize(activity.balloonOffset).height.toFloat()
                    val transformedWidth = (yValuePercentage * 100 * widthInPixel / 100).toInt()
                    val transformedHeight = (xValuePercentage * heightInPixel / 100).toInt()

                    // Bounds are truncated to Int, so a tap right on an edge counts as inside;
                    // overlapping boxes each open their own sheet.
                    it.forEach { coordinate ->
                        if (transformedWidth <= coordinate.maxX.toInt() && coordinate.minX.toInt() <= transformedWidth && transformedHeight <= coordinate.maxY.toInt() && coordinate.minY.toInt() <= transformedHeight) {
                            activity.showQrDataSheet(coordinate.data)
                        }
                    }
                }
            }

            return false
        }

        /**
         * Scroll callback: records the page and expands the app bar while the first page is at
         * most half scrolled, collapsing it beyond that. For signed letters the thumbnail margins
         * are re-applied only while isDownloading is false, and setViewMargins sets it, so this
         * happens once per PDF load.
         */
        private fun onPageScrolled(activity: LetterDetailEndActivity, page: Int, positionOffset: Float) {
            activity.balloonOffset = page
            if (page == 0 && positionOffset <= 0.5f) {
                activity.getBinding().appBarLayout.setExpanded(true, true)
                if (LibUtilities.hasSesSignature(activity.letterBoxItem) && !activity.isDownloading) {
                    val fab = activity.getBinding().cvDocumentThumbnail
                    activity.setViewMargins(
                        fab,
                        activity.resources.getDimensionPixelOffset(R.dimen.margin_20),
                        activity.resources.getDimensionPixelOffset(R.dimen.margin_20),
                        activity.resources.getDimensionPixelOffset(R.dimen.margin_20),
                        activity.resources.getDimensionPixelOffset(R.dimen.margin_55)
                    )
                }
            } else {
                activity.getBinding().appBarLayout.setExpanded(false, true)
            }
        }

        /**
         * Headers for authenticated image requests; the GlideUrl in initializeData reads them when
         * the request runs, so the session token current at that time is sent.
         */
        private fun buildRequestHeaders(): Map<String, String> = AppState.run {
                mapOf("Authorization" to "Bearer $sessionToken", "appName" to appName, "language" to defaultLanguage)
        }

        /**
         * Load callback of the PDF view: page sizes are cached only at zoom 1 so pageSizes stays
         * in unzoomed units; then the page indicator views are shown.
         */
        private fun onPdfLoaded(activity: LetterDetailEndActivity, nbPages: Int) {
            activity.apply {
                val pdfViewRef = getBinding().pdfView
                val pageCount = pdfViewRef.pageCount
                if (pdfViewRef.zoom == 1f) {
                    for (i in 0 until pageCount) {
                        pageSizes[i] = PointF(pdfViewRef.getPageSize(i).width.toFloat(), pdfViewRef.getPageSize(i).height.toFloat())
                    }
                }
                getBinding().space1.visibility = View.VISIBLE
                getBinding().pageView.visibility = View.VISIBLE
            }
        }

        /**
         * Letters whose AI results onAiStatusList must not apply.
         */
        val editedLetterIds: MutableSet<String> = LinkedHashSet()
        private val processedIds: MutableSet<String> = LinkedHashSet()
        fun getProcessedIds(): Set<String> = processedIds
    }

    /**
     * The detail, retry, tag and chip click helpers all open the edit screen through animateIn.
     */
    private fun onDetailClick(v: View) { animateIn() }

    /**
     * Result of the payment screen: on OK it records the id, replaces the letter from the
     * "detailJson" extra, re-renders it and switches sync on.
     */
    private fun onDetailResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == RESULT_OK) {
            processedLetterIds.add(letterBoxItem.id!!)
            detailJson = data?.getStringExtra("detailJson").toString()
            updateFromJson(detailJson)
            AppState.syncEnabled = true
        }

    }

    private fun onRetryClick(v: View) { animateIn() }

    /**
     * Result of the sign screen. "tag_letter_box" and "tagOpenSignDoc" reload the letter, with
     * isRefreshing making onLetterReloaded re-run init, and report "tag_edit"; "tag_archive" and
     * "tagCancelSignDoc" report and close; "tag_delete" plays the delete transition. Any OK result
     * records the id.
     */
    private fun onActionResult(result: ActivityResult) {


        val data = result.data

        if (result.resultCode == RESULT_OK) {

            // A missing extra turns into the text "null" and matches no branch.
            val typeFlag = data?.getStringExtra("key_action_flag").toString()

            when (typeFlag) {
                "tag_letter_box" -> {
                    if (!letterBoxItem.id.isNullOrEmpty())
                    {
                        isRefreshing = true
                        viewModel.getLetterDetailData(false,
                            SecurePreferences2.getTenantId().toString(), letterBoxItem.id!!,
                                                                  false)

                    }
                    resultIntent.putExtra("key_action_flag", "tag_edit")
                    setResult(RESULT_OK, resultIntent)
                }
                "tag_archive" -> {

                    resultIntent.putExtra("key_action_flag", "tag_archive")
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
                "tagOpenSignDoc" -> {
                    if (!letterBoxItem.id.isNullOrEmpty())
                    {
                        isRefreshing = true

                        viewModel.getLetterDetailData(false,
                            SecurePreferences2.getTenantId().toString(), letterBoxItem.id!!,
                            false)
                    }

                    AppState.syncEnabled = true
                    resultIntent.putExtra("key_action_flag", "tag_edit")
                    setResult(RESULT_OK, resultIntent)
                }
                "tagCancelSignDoc" -> {
                    AppState.syncEnabled = true
                    resultIntent.putExtra("key_action_flag", "tag_edit")
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
                "tag_delete" -> startDeleteAnimation("tag_delete")


            }

            // Still runs after finish() in the branches above, since finish only schedules the
            // close.
            processedLetterIds.add(letterBoxItem.id!!)
        }
    }

    /**
     * The text "null" counts as no reminder, like null or empty, matching how reminderAt can
     * arrive from JSON.
     */
    private fun setupReminderButton(letterboxItem: LetterboxModel)
    {
        // Without a reminder the button sets one, otherwise it edits the existing one
        if ((letterboxItem.reminderAt == "null") || (letterboxItem.reminderAt.isNullOrEmpty()))
        {
            AppUiHelper.setIconTint(binding.layoutMenuDetail.reminderButton, "e_post", this)
            binding.layoutMenuDetail.reminderButton.setOnClickListener{ onResetClick(it) }
        }
        else
        {
            // A green tint marks an active reminder; tapping then opens the picker that edits or
            // deletes it.
            binding.layoutMenuDetail.reminderButton.setColorFilter(getColor(ch.klara.epost.R.color.kuiColorOtherGreen))

            binding.layoutMenuDetail.reminderButton.setOnClickListener{ onResetAndRetryClick(it) }

        }
    }

    /**
     * Shared by both folder-related launchers: on OK it reports "tag_archive", records the id and
     * closes.
     */
    private fun onArchiveResult(result: ActivityResult) {

        if (result.resultCode == RESULT_OK) {

            resultIntent.putExtra("key_action_flag", "tag_archive")

            processedLetterIds.add(letterBoxItem.id!!)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Without a reminder the tap goes to the set sheet.
     */
    private fun onResetClick(v: View) {
        resetQrState()
        showSetReminderSheet()
    }

    /**
     * With a reminder the tap goes to the picker, whose cancel path offers deletion.
     */
    private fun onResetAndRetryClick(v: View) {
        resetQrState()
        showReminderPicker()

    }

    /**
     * Acts only while the QR loader is visible: cancels the job, restores the scan icon, drops
     * coordinates and both flags and invalidates the PDF view so stale boxes vanish. Many tap
     * handlers call it first so an unfinished scan does not outlive another action.
     */
    private fun resetQrState() {
        if (binding.ivQrLoader.visibility == View.VISIBLE) {

            coroutineJob?.cancel()

            binding.ivQrLoader.visibility = View.GONE
            binding.ivDetectQrCode.visibility = View.VISIBLE
            emptyState = false
            coordinatesEmpty = false
            coordinates?.clear()

            binding.pdfView.invalidate()
        }

    }

    /**
     * Slides up from 50 px below its own height into place over 400 ms; fillAfter keeps the end
     * position.
     */
    private fun slideInView(view: View)
    {
        val animation = TranslateAnimation(0f, 0f, view.height.toFloat() + 50f, 0f)

        animation.duration = 400
        animation.fillAfter = true
        view.startAnimation(animation)
        view.visibility = View.VISIBLE
    }

    /**
     * The header grows 200 px and settles back to its measured height with a damped cosine
     * overshoot: measured 300 px animates from 500 to 300 over 1 s. onScanResult runs it after
     * every edit result.
     */
    private fun animateHeightIn(){
        val startHeight: Int = binding.viewEditAnimateHeader.measuredHeight + 200

        val endHeight = binding.viewEditAnimateHeader.measuredHeight

        val heightAnimator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            addUpdateListener { animator ->
                updateHeaderHeight(this@LetterDetailEndActivity, animator)
            }
            duration = 1000L
            interpolator = DampedCosineInterpolator(0.1, 10.0)
        }
        heightAnimator.start()
    }

    /**
     * Picks the renderer. Flagged large files, files over 50 MB and skipDocumentLoad hide the
     * document; over 25 MB with bytes at hand the PDF is drawn directly; .html files and letters
     * with a referenceLink are fetched through getPdfDoc and finished by readLetterContent; the
     * media type picks the incaMail, short message or smart letter views; otherwise only the
     * thumbnail loads. updateViews and bindClickListeners end every path.
     */
    private fun displayLetterContent() {
        // Layout heights are read after 700 ms, when the views have been measured.
        Handler(Looper.getMainLooper()).postDelayed({ postLayoutAdjustments() }, 700L)
        // Documents above this size are not rendered in the app
        exceedsSizeLimit = getFileSizeMb() > 50.0
        if (!letterBoxItem.isLargeFile) {
            if (!exceedsSizeLimit && !skipDocumentLoad) {
                // A 30 MB file whose bytes are already held is drawn straight away; without bytes
                // it falls through and is fetched like any other.
                if (getFileSizeMb() > 25.0 && fileBytes != null) {
                    binding.documentContainer.visibility = View.VISIBLE
                    loadPdfDocument()
                } else {
                    if (!letterBoxItem.fileName.isNullOrEmpty()) {
                        val fileName = letterBoxItem.fileName!!
                        if (fileName.endsWith(".html")) {
                            binding.ivDocumentThumbnail.visibility = View.GONE
                            binding.documentContainer.visibility = View.GONE
                            binding.ivLoading.visibility = View.VISIBLE
                            binding.contentContainer.visibility = View.VISIBLE
                            Glide.with(this).load(R.drawable.loading).into(binding.ivLoading)
                            // The stream returns through pdfStreamLiveData; readLetterContent
                            // shows it as HTML because of the file name.
                            viewModel.getPdfDoc(letterBoxItem.referenceLink!!, false)
                            // Called before the early return, exactly as at the end of the method.
                            updateViews()
                            bindClickListeners()
                            return
                        }
                    }
                    if (!letterBoxItem.mediaType.isNullOrEmpty()) {
                        binding.contentContainer.visibility = View.VISIBLE
                        when (letterBoxItem.mediaType) {
                            "application/vnd.ch.klara.epost.v1+incamail" -> showIncaMail()
                            "application/vnd.ch.klara.epost.v1+simple_short_message" -> {
                                binding.documentActions.actionsContainer.visibility = View.GONE
                                binding.tvMessage.text = letterBoxItem.documentMessage
                                binding.tvMessage.visibility = View.VISIBLE
                                // The same text is also scanned for phone numbers, dates and links
                                // into tvContent.
                                linkifyContent(letterBoxItem.documentMessage ?: "")
                                updatePoweredByVisibility()
                            }
                            "application/vnd.ch.klara.epost.smartletter.v1+json" -> showSmartLetter()
                        }
                    } else {
                        if (letterBoxItem.referenceLink.isNullOrEmpty()) {
                            LibUtilities.loadOptionalImage(this, binding.ivDocumentThumbnail, letterBoxItem.thumbnailImage)
                        } else {
                            binding.ivDocumentThumbnail.visibility = View.GONE
                            binding.documentContainer.visibility = View.VISIBLE
                            binding.ivLoading.visibility = View.VISIBLE
                            Glide.with(this).load(R.drawable.loading).into(binding.ivLoading)
                            viewModel.getPdfDoc(letterBoxItem.referenceLink!!, false)
                        }
                    }
                }
            } else {
                // Cancels the view model's shared refreshJob before the document is hidden.
                LetterBoxViewModel.refreshJob?.cancel()
                binding.documentContainer.visibility = View.GONE
                binding.contentContainer.visibility = View.GONE
            }
        } else {
            binding.documentContainer.visibility = View.GONE
            binding.contentContainer.visibility = View.GONE
        }
        updateViews()
        bindClickListeners()
    }

    /**
     * Lays out an incaMail letter: the document header is hidden, the sender e-mail and address
     * appear, the body is plain text or, without text, a web preview fetched after 800 ms.
     * Attachments fill a horizontal strip whose items open IncaMailDocumentActivity; whether the
     * "powered by" logo shows decides the bottom margin and the strip's anchor.
     */
    private fun showIncaMail() {
        binding.layoutDocumentHeader.visibility = View.GONE
        val clMain = binding.clMain
        val mainParams = clMain.layoutParams as ConstraintLayout.LayoutParams
        // clMain is re-anchored below the main header because the document header is gone.
        mainParams.topToBottom = binding.layoutHeader.id
        clMain.layoutParams = mainParams
        binding.tvSenderLabel.visibility = View.VISIBLE
        binding.tvSenderEmail.text = letterBoxItem.incaMail?.senderEmailID
        binding.tvSenderEmail.visibility = View.VISIBLE
        // The e-mail text takes the contrast color of the letter background so it stays readable
        // on it.
        binding.tvSenderEmail.setTextColor(
            LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(letterBoxItem.backgroundColor.toString()))
        )
        binding.documentActions.actionsContainer.visibility = View.GONE
        binding.tvMessage.visibility = View.VISIBLE
        if (!letterBoxItem.thumbnailImage.isNullOrEmpty()) {
            LibUtilities.loadOptionalImage(this, binding.ivLogo, letterBoxItem.thumbnailImage)
        }
        if (!letterBoxItem.address.isNullOrEmpty()) {
            // Show each part of the address on its own line
            val address = letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim()
            AppLogger.setTextWithBackground(binding.tvAddress, address, letterBoxItem.backgroundColor)
        }
        if (!letterBoxItem.incaMail?.emailPlainText.isNullOrEmpty()) {
            binding.tvMessage.text = letterBoxItem.incaMail?.emailPlainText
            binding.tvMessage.visibility = View.VISIBLE
        } else {
            binding.smartLetterWeb.visibility = View.VISIBLE
            // The preview needs incaMail.previewFile; showPreview throws without it.
            Handler(Looper.getMainLooper()).postDelayed({ showPreview(this) }, 800L)
        }
        if (!letterBoxItem.incaMail?.attachments.isNullOrEmpty()) {
            binding.ivAttachment.visibility = View.VISIBLE
            // Branded letters tint the clip with their title color, others with the contrast of
            // the background.
            val tintColor = if (letterBoxItem.isBranded) {
                letterBoxItem.titleColor
            } else {
                LibUtilities.contrastHexColor(letterBoxItem.backgroundColor)
            }
            binding.ivAttachment.setColorFilter(LibUtilities.parseColorSafe(tintColor))
            if (!AppLogger.hasPoweredBy(letterBoxItem)) {
                setViewMargins(binding.clMainRoot, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_24))
                binding.ivPoweredBy.visibility = View.INVISIBLE
                // Without the logo, the attachment strip is anchored above the footer.
                val attachParams = binding.rvAttachDocuments.layoutParams as ConstraintLayout.LayoutParams
                attachParams.bottomToTop = binding.clFooter.id
                binding.rvAttachDocuments.layoutParams = attachParams
            } else {
                setViewMargins(binding.clMainRoot, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_16))
                binding.ivPoweredBy.visibility = View.VISIBLE
            }
            binding.rvAttachDocuments.visibility = View.VISIBLE
            binding.rvAttachDocuments.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val attachmentAdapter = AttachmentAdapter(this)
            val attachments = letterBoxItem.incaMail?.attachments!!
            // Items are copied into the adapter one by one, in list order.
            for (index in 0 until attachments.size) {
                attachmentAdapter.addItem(letterBoxItem.incaMail!!.attachments[index])
            }
            binding.rvAttachDocuments.adapter = attachmentAdapter
            attachmentAdapter.setItemClickListener(object : AttachmentAdapter.OnAttachmentClickListener {
                override fun onAttachmentClick(itemData: AttachmentModel, position: Int) {
                    val intent = Intent(this@LetterDetailEndActivity, IncaMailDocumentActivity::class.java)
                    // The tapped position indexes the same attachment list that filled the
                    // adapter.
                    intent.putExtra("attachments", letterBoxItem.incaMail!!.attachments[position])
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                }
            })
        } else {
            if (AppLogger.hasPoweredBy(letterBoxItem)) {
                setViewMargins(binding.clMainRoot, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_16))
                binding.ivPoweredBy.visibility = View.VISIBLE
            } else {
                binding.ivPoweredBy.visibility = View.INVISIBLE
                val attachParams = binding.rvAttachDocuments.layoutParams as ConstraintLayout.LayoutParams
                attachParams.bottomToTop = binding.clFooter.id
                binding.rvAttachDocuments.layoutParams = attachParams
            }
        }
    }

    /**
     * Shows a web form letter. Once answered it shows the answer date and dims the form; otherwise
     * the continue button stays disabled until the page reports a valid form, and users whose
     * stored type is not "ADMIN_USER" get a hint instead of the button. The form loads with a
     * bearer token and tenant header, and a JsBridge registered as "JSBridge" receives the page's
     * events.
     */
    private fun showSmartLetter() {
        binding.tvSmartBack.background =
            ContextCompat.getDrawable(binding.tvSmartBack.context, R.drawable.gradient_app_white_color)
        val buttonColor = if (letterBoxItem.formPrimaryColor.isNullOrEmpty()) {
            ContextCompat.getColor(this, R.color.base_app_color)
        } else {
            LibUtilities.parseColorSafe(letterBoxItem.formPrimaryColor)
        }
        binding.tvSmartBack.setTextColor(ColorStateList.valueOf(buttonColor))
        if (!letterBoxItem.answerDate.isNullOrEmpty()) {
            binding.layoutResponseSent.visibility = View.VISIBLE
            binding.tvResponseTitle.visibility = View.VISIBLE
            val inputFormat = SimpleDateFormat(DateUtils.isoMillisUtcPattern, Locale.getDefault())
            val outputFormat = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault())
            // answerDate must match the ISO UTC milliseconds pattern; SimpleDateFormat.parse
            // throws ParseException otherwise.
            val date: Date = inputFormat.parse(letterBoxItem.answerDate)
            val formattedDate: String = outputFormat.format(date)
            binding.tvResponseSentAt.text =
                String.format(getString(R.string.response_is_sent_at), formattedDate)
            binding.smartBtnContinue.visibility = View.GONE
            binding.tvSmartBack.text = getString(R.string.back)
            binding.smartLetterWeb.alpha = 0.7f
        } else {
            binding.smartBtnContinue.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.smartBtnContinue.context, R.color.kuiColorNeutralGrayPale)
            )
            binding.smartBtnContinue.setTextColor(
                ContextCompat.getColor(binding.smartBtnContinue.context, R.color.kuiColorNeutralGray)
            )
            binding.smartBtnContinue.isEnabled = false
            // Only admin users may answer a smart letter
            if (SecurePreferences2.getPreference("KEY_USER_TYPE", "ADMIN_USER") != "ADMIN_USER") {
                binding.tvAdminOnlyHint.visibility = View.VISIBLE
                binding.smartBtnContinue.visibility = View.GONE
                binding.smartLetterWeb.alpha = 0.7f
            }
        }
        // Layout switch for smart letters: header, preview actions and footer disappear in favor
        // of the smart header and the web view.
        isSmartLetter = true
        binding.ivDocumentThumbnail.visibility = View.GONE
        binding.layoutHeader.visibility = View.GONE
        binding.layoutPreviewActions.root.visibility = View.GONE
        binding.documentFooter.visibility = View.GONE
        binding.smartLetterHeader.visibility = View.VISIBLE
        binding.smartLetterWeb.visibility = View.VISIBLE
        binding.ivLoading.visibility = View.VISIBLE
        // With the "powered by" logo the view gets a fixed 300 px bottom margin.
        if (AppLogger.hasPoweredBy(letterBoxItem)) {
            setViewMargins(binding.ivPoweredBy, 0, 0, 0, 300)
            binding.ivPoweredBy.visibility = View.VISIBLE
        }
        Glide.with(this).load(R.drawable.loading).into(binding.ivLoading)
        val url = "https://api.letterservice.example/smartletter/v1/letters/${letterBoxItem.id}"
        val clMain = binding.clMain
        val mainParams = clMain.layoutParams as ConstraintLayout.LayoutParams
        mainParams.topToBottom = binding.smartLetterHeader.id
        clMain.layoutParams = mainParams
        binding.smartLetterWeb.loadUrl(
            url,
            mapOf(
                "Authorization" to "Bearer " + AppState.sessionToken,
                "X_TENANT_HEADER" to SecurePreferences2.getTenantId()
            )
        )
        // JavaScript must be enabled for the bridge and the evaluateJavascript calls below to
        // work.
        binding.smartLetterWeb.settings.javaScriptEnabled = true
        // Only methods marked @JavascriptInterface on the bridge are callable from the page.
        binding.smartLetterWeb.addJavascriptInterface(
            JsBridge(
                letterBoxItem.formPrimaryColor,
                binding.smartBtnContinue,
                viewModel,
                letterBoxItem.id.toString()
            ),
            "JSBridge"
        )
        binding.smartLetterWeb.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(binding.smartLetterWeb, url)
                binding.ivLoading.visibility = View.GONE
                // Forward the form result events of the page to the native bridge
                binding.smartLetterWeb.evaluateJavascript(
                    "javascript: smartLetterAPI.onFormSuccess(function(event) { JSBridge.showMessageInNative(\"FORM_SUCCESS\");});",
                    null
                )
                binding.smartLetterWeb.evaluateJavascript(
                    "javascript: smartLetterAPI.onFormFailed(function(event) { JSBridge.showMessageInNative(\"FORM_FAILED\");});",
                    null
                )
            }

            // A failed load shows a short toast with the description; the loading spinner stays
            // visible.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(applicationContext, "Oh no! $description", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Shrinks the slide track step by step until it reaches the thumb width
    private fun animateSlideWidth(b: Int, c: MotionEvent) {

        mainHandler.post(object : Runnable {
            override fun run() {

                // Repeats every 5 ms while the track is wider than the thumb. Each tick sets the
                // width to the current track width minus slide_to_sign_height, so it shrinks one
                // step per tick until clamped to the thumb width, which ends the loop.
                if (getBinding().layoutSlideToSign.slideTrack.layoutParams?.width!! > getBinding().layoutSlideToSign.slideThumb.width) {
                    val slideHeight = getBinding().layoutSlideToSign.slideTrack.width - resources.getDimensionPixelOffset(
                        R.dimen
                            .slide_to_sign_height
                    )
                    // Label alpha is (b - rawX) / b from the release event: b 540 and rawX 270
                    // give 0.5; the clamp below resets it to 1.
                    getBinding().layoutSlideToSign.slideLabel.alpha = ((b - c.rawX) / (b))
                    var targetWidth = slideHeight
                    if (targetWidth < getBinding().layoutSlideToSign.slideThumb.width) {
                        targetWidth = getBinding().layoutSlideToSign.slideThumb.width
                        getBinding().layoutSlideToSign.slideLabel.alpha = 1.0f
                    }

                    getBinding().layoutSlideToSign.slideTrack.layoutParams?.width = targetWidth
                    getBinding().layoutSlideToSign.slideTrack.layoutParams = getBinding().layoutSlideToSign.slideTrack.layoutParams
                    mainHandler.postDelayed(this, 5)
                }
            }
        })
    }

    /**
     * Runs a 300 ms translate built from the hint's screen position, whose start lies 80 px higher
     * on y than its end; the hint is at 0.7 alpha while it runs and back at 1.0 after.
     */
    private fun animateHintOut() {
        val locations = IntArray(2)
        getBinding().layoutHint.hintContainer.getLocationOnScreen(locations)
        val x = locations[0]
        val y = locations[1]

        val translate: Animation = TranslateAnimation(x.toFloat(), x.toFloat(), y.toFloat() - 80, y.toFloat())
        translate.duration = 300
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                getBinding().layoutHint.hintContainer.alpha = 1.0f
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
            override fun onAnimationStart(animation: Animation?) {
                getBinding().layoutHint.hintContainer.alpha = 0.7f
            }
        })
        getBinding().layoutHint.hintContainer.startAnimation(translate)
    }

    /**
     * Fills the card header from letterBoxItem: colors, logo or address, title, subtitle,
     * reminder, date and invoice amount. For archived letters the original background color and
     * title are saved first and the card is painted grey and white; restoreFromTrash writes the
     * saved values back. It runs again on reloads and when AI results arrive.
     */
    private fun initializeData() {
        if (archived) {
            if (!letterBoxItem.backgroundColor.isNullOrEmpty()) {
                backgroundColor = letterBoxItem.backgroundColor ?: ""
            }
            if (!letterBoxItem.title.isNullOrEmpty()) {
                title = letterBoxItem.title ?: ""
            }
            letterBoxItem.backgroundColor = "#8D8D8D"
            letterBoxItem.titleColor = "#FFFFFF"
        }


        if (!letterBoxItem.logoImage.isNullOrEmpty()) {
            // The logo URL joins the base URL, the adapter path, the tenant id and the logoImage
            // path.
            val fullUrl = AppState.getBaseUrl() + "luz_mylife_epost_adapter/api/" + SecurePreferences2.getTenantId() + "/" + letterBoxItem.logoImage

            // The header lambda is evaluated for each request, see buildRequestHeaders.
            val glideUrl = GlideUrl(fullUrl) { buildRequestHeaders() }

            // The same request fills the header logo and the branded tooltip image; either failing
            // falls back to bindAddressViews, which shows the address text.
            Glide.with(this)
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        bindAddressViews()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        binding.ivLogo.visibility = View.VISIBLE
                        // A loaded logo takes the place of the address, which receives null text.
                        LibUtilities.setTextOrGone(binding.tvAddress, null, letterBoxItem.backgroundColor)
                        return false
                    }
                })
                .into(binding.ivLogo)


            Glide.with(this)
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        bindAddressViews()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        binding.rlTootipBranded.image.visibility = View.VISIBLE
                        LibUtilities.setTextOrGone(binding.rlTootipBranded.titleText, null, letterBoxItem.backgroundColor)
                        return false
                    }
                })
                .into(binding.rlTootipBranded.image)

        } else {
            bindAddressViews()
        }

        // The preview area hides only when both thumbnail and referenceLink are missing; the
        // preview button then hides too, except for short messages.
        if (letterBoxItem.thumbnailImage.isNullOrEmpty()) {
            if (letterBoxItem.referenceLink.isNullOrEmpty()) {
                binding.layoutPreview.visibility = View.GONE
                if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message") {
                    binding.layoutActions.btnPreview.visibility = View.GONE
                }
            } else {
                binding.layoutPreview.visibility = View.VISIBLE
            }
        } else {
            binding.layoutPreview.visibility = View.VISIBLE
        }

        LibUtilities.setTextOrGone(binding.tvSubTitle, letterBoxItem.subtitle, letterBoxItem.backgroundColor)

        if (letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail") {
            LibUtilities.setTextOrInvisible(binding.tvTitle, letterBoxItem.incaMail?.subject, letterBoxItem.backgroundColor)
        } else {
            LibUtilities.setTextOrGone(binding.tvTitle, letterBoxItem.title, letterBoxItem.backgroundColor)
        }

        AppLogger.applyReminderStyle(
            binding.tvReminder,
            letterBoxItem,
            R.color.base_app_color,
            R.color.base_app_text_color
        )

        // The text "null" counts as no reminder here as well.
        if (letterBoxItem.reminderAt == "null" || letterBoxItem.reminderAt.isNullOrEmpty()) {
            binding.tvReminder.visibility = View.GONE
        } else {
            binding.tvReminder.visibility = View.VISIBLE
            binding.tvReminder.text = DateUtils.convertUtcToLocal(
                letterBoxItem.reminderAt.toString(),
                DateUtils.getEuDateTimeCommaPattern()
            )
        }

        LibUtilities.setTextOrGone(binding.rlTootipBranded.detailText, getString(R.string.lbl_we_automatically_store_letters), letterBoxItem.backgroundColor)


        // Each type writes tvAmount in turn, so the last type in the list decides: ["invoice",
        // "notice"] ends with the amount hidden.
        if (!letterBoxItem.types.isNullOrEmpty()) {
            for (type in letterBoxItem.types!!) {
                if (type?.lowercase(Locale.ROOT) == "invoice") {
                    // Before AI analysis finishes, an invoice created within the last five minutes
                    // shows a dashed placeholder and starts polling; an older one keeps its
                    // current text.
                    if (!letterBoxItem.aiStatus) {
                        if (DateUtils.isWithinLastFiveMinutes(letterBoxItem.letterCreatedDate!!)) {
                            startAiAnalysing()
                            binding.tvAmount.text = " -------- "
                            binding.tvAmount.foreground = ContextCompat.getDrawable(this@LetterDetailEndActivity, R.drawable.curve_grey_pale_100)
                            viewModel.fetchAiStatus(listOf(letterBoxItem), "LetterDetail")
                        }
                    } else {
                        binding.tvAmount.foreground = null
                        if (!letterBoxItem.currency.isNullOrEmpty() && !letterBoxItem.amount.isNullOrEmpty()) {
                            // "CHF" and "12,50" show as "CHF 12.50"; every comma in the joined
                            // text becomes a dot.
                            LibUtilities.setTextOrGone(binding.tvAmount, "${letterBoxItem.currency} ${letterBoxItem.amount}".replace(",", "."), letterBoxItem.backgroundColor)
                            binding.tvAmount.visibility = View.VISIBLE
                        } else {
                            binding.tvAmount.visibility = View.GONE
                        }
                    }
                } else {
                    binding.tvAmount.visibility = View.GONE
                }
            }
        } else {
            binding.tvAmount.visibility = View.GONE
        }

        if (!letterBoxItem.referenceDate.isNullOrEmpty()) {
            LibUtilities.setTextOrGone(binding.tvDate, DateUtils.reformatDateOrEmpty(
                letterBoxItem.referenceDate,
                DateUtils.getIsoDatePattern(),
                DateUtils.getEuDatePattern()
            ), letterBoxItem.backgroundColor)
        } else {
            binding.tvDate.text = ""
        }

        // Branded letters use their own title color, others the contrast color of their
        // background; all header texts and the tooltip take it.
        val title = if(letterBoxItem.isBranded){
            letterBoxItem.titleColor
        }else{
            LibUtilities.contrastHexColor(letterBoxItem.backgroundColor)
        }

        val titleColor = LibUtilities.parseColorSafe(title)

        binding.tvTitle.setTextColor(titleColor)
        binding.tvSubTitle.setTextColor(titleColor)
        binding.tvDate.setTextColor(titleColor)
        binding.tvAddress.setTextColor(titleColor)
        binding.tvAmount.setTextColor(titleColor)
        binding.tvDetails.setTextColor(titleColor)
        binding.cvLetter.setCardBackgroundColor(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
        binding.viewHeader.setBackgroundColor(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
        binding.viewAnimatedBackground.setBackgroundColor(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
        binding.viewBackground.setBackgroundColor(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
        binding.rlTootipBranded.detailText.setTextColor(titleColor)
        binding.rlTootipBranded.card.setCardBackgroundColor(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
        binding.rlTootipBranded.checkBox.buttonTintList = ColorStateList.valueOf(titleColor)
        binding.rlTootipBranded.subtitleText.setTextColor(titleColor)


        // Archived letters show the address text in place of the logo, with one part per line.
        if (archived) {
            binding.ivLogo.visibility = View.GONE
            binding.tvAddress.visibility = View.VISIBLE
            binding.tvAddress.text = letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim()
        }
    }

    /**
     * Adds an observer that, once the list holds this letter with aiStatus set, copies amount and
     * currency and re-runs initializeData, which then takes the finished-analysis branch.
     */
    private fun startAiAnalysing() {
        viewModel.letterboxListLiveData2.observe(this) { letterBoxModels ->
            letterBoxModels?.forEachIndexed { index, model ->
                val matchingIndex = letterBoxModels.indexOfFirst { it.id == letterBoxItem?.id }
                if (matchingIndex != -1 && letterBoxModels[matchingIndex].aiStatus) {
                    letterBoxItem.aiStatus = true
                    letterBoxItem.amount = letterBoxModels[matchingIndex].amount
                    letterBoxItem.currency = letterBoxModels[matchingIndex].currency
                    initializeData()
                }
            }
        }
    }

    /**
     * Grows the colored background from the top edge over 500 ms while the edit screen opens; the
     * background is visible only during the animation.
     */
    private fun animateIn() {
        resetQrState()
        val anim1 = ScaleAnimation(
            1f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        anim1.fillAfter = false
        anim1.duration = 500

        anim1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {
                binding.viewAnimatedBackground.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.viewAnimatedBackground.visibility = View.GONE
            }
        })

        binding.viewAnimatedBackground.startAnimation(anim1)
        openLetterEdit()
    }

    /**
     * Shows HTML in the web view. For media types other than incaMail the page is fitted to the
     * screen width (initial scale 1, overview mode, wide viewport) with all margins removed. Pinch
     * zoom is on with on-screen zoom buttons hidden, and the null base URL means no relative links
     * resolve.
     */
    private fun showHtml(text: String) {

        getBinding().nestedScroll.visibility = View.VISIBLE
        getBinding().layoutMenuDetail.root.visibility = View.GONE

        if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+incamail") {
            getBinding().smartLetterWeb.setInitialScale(1)
            getBinding().smartLetterWeb.settings.loadWithOverviewMode = true
            getBinding().smartLetterWeb.settings.useWideViewPort = true

            val webParams = getBinding().smartLetterWeb.layoutParams as ViewGroup.MarginLayoutParams
            webParams.leftMargin  = 0
            webParams.rightMargin = 0
            webParams.bottomMargin = 0
            webParams.marginEnd = 0
            webParams.marginStart = 0
            getBinding().smartLetterWeb.layoutParams = webParams
        }

        getBinding().smartLetterWeb.settings.builtInZoomControls = true
        getBinding().smartLetterWeb.settings.displayZoomControls = false
        getBinding().smartLetterWeb.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "UTF-8", null)
        getBinding().smartLetterWeb.visibility = View.VISIBLE

        updatePoweredByVisibility()
    }

    /**
     * Profile button opens the edit screen, logo button shares the document; both clear any QR
     * scan first.
     */
    private fun bindClickListeners() {
        getBinding().layoutBottomMain.profileButton.text = getScreenTitle()
        getBinding().layoutBottomMain.profileButton.setOnClickListener { view ->
            resetQrState()
            openLetterEdit()
        }
        getBinding().layoutBottomMain.logoButton.setOnClickListener { view ->
            resetQrState()
            sharePdf()
        }
    }

    /**
     * Feeds file into the PDF view and wires its callbacks: page-size caching on load, QR boxes on
     * draw, QR hits on tap, app-bar behavior on scroll and app-scheme links. file must already
     * hold the bytes. The yellow paint at alpha 80 of 255 is shared by all box draws.
     */
    private fun loadPdfDocument() {
        isDownloading = false

        getBinding().llMainPdfLayout.visibility = View.GONE
        getBinding().pdfLoading.visibility = View.GONE
        if (!LibUtilities.hasSesSignature(letterBoxItem)) {
            getBinding().layoutSesSignature.visibility = View.GONE
        } else {
            getBinding().layoutSesSignature.visibility = View.VISIBLE
        }

        val qrCodePaint = Paint().also {
            it.color = ContextCompat.getColor(this, R.color.kuiColorPostYellow)
            it.style = Paint.Style.FILL
            it.alpha = 80
        }

        getBinding().pdfView.fromBytes(file)
            .enableSwipe(true)
            .onLoad { page ->
                onPdfLoaded(this, page)
            }
            .enableAnnotationRendering(true)
            .onDraw { canvas, toRealWidth, toRealHeight, page ->
               drawHighlights(this, qrCodePaint, canvas, toRealWidth, toRealHeight, page)
            }
            .onTap { event ->
                onHighlightTouched(this, event)
            }
            .onPageScroll { page, positionOffset ->
               onPageScrolled(this, page, positionOffset)
            }
            .linkHandler(object : PdfLinkHandler(getBinding().pdfView) {
                override fun handleLinkEvent(event: PdfLinkEvent?) {
                    // Blank links are left to the default handler.
                    if (event?.link?.getUri().isNullOrBlank()) {
                        super.handleLinkEvent(event)
                        return
                    }
                    event?.link?.let { hyperLink ->
                        log(this, "handleLink: event: " + hyperLink.getUri())
                        val uri = hyperLink.getUri()
                        // Only the academy and scanning service schemes open a screen, matched by
                        // prefix ignoring case; any other URI returns without action.
                        val nextAction = when {
                            uri.startsWith(prefix = "epost-academy", ignoreCase = true) ||
                                    uri.startsWith(prefix = "epost-academy-webview", ignoreCase = true) -> {
                                trackEvent("ACADEMY_OPEN_SOURCE_PDF")
                                Intent(this@LetterDetailEndActivity, AcademyWebViewActivity::class.java)
                            }
                            uri.startsWith(prefix = "epost-hyperlink-widget-store-scanning-service", ignoreCase = true)-> {
                                Intent(this@LetterDetailEndActivity, ScanningServiceWebViewActivity::class.java)
                            }
                            else -> return
                        }
                        startActivity(nextAction)
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }
                }
            })

            .load()

        getBinding().llMainPdfLayout.visibility = View.GONE
        getBinding().pdfView.visibility = View.VISIBLE
        getBinding().nestedScroll.visibility = View.GONE
    }

    /**
     * Fallback when there is no logo: both images are cleared and the address is shown one part
     * per line in the header and the tooltip; without an address both get empty text.
     */
    private fun bindAddressViews() {
        if (letterBoxItem.address?.isNotEmpty() == true) {
            LibUtilities.loadOptionalImage(this, getBinding().ivLogo, null)
            LibUtilities.setTextOrGone(
                getBinding().tvAddress,
                letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim(),
                letterBoxItem.backgroundColor
            )
            LibUtilities.loadOptionalImage(this, getBinding().rlTootipBranded.image, null)
            LibUtilities.setTextOrGone(
                getBinding().rlTootipBranded.titleText,
                letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim(),
                letterBoxItem.backgroundColor
            )
        } else {
            LibUtilities.loadOptionalImage(this, getBinding().ivLogo, null)
            LibUtilities.setTextOrGone(getBinding().tvAddress, "", letterBoxItem.backgroundColor)
            LibUtilities.loadOptionalImage(this, getBinding().rlTootipBranded.image, null)
            LibUtilities.setTextOrGone(getBinding().rlTootipBranded.titleText, "", letterBoxItem.backgroundColor)
        }
    }

    /**
     * Acts only on views with margin params. Besides setting margins it sets isDownloading, which
     * onPageScrolled reads.
     */
    private fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            isDownloading = true
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * Replaces the letter with the parsed JSON, re-renders body and header, then reports
     * "tag_edit" to the caller.
     */
    private fun updateFromJson(detailJson: String?) {
        letterBoxItem = Gson().fromJson(detailJson, LetterboxModel::class.java)
        displayLetterContent()
        initializeData()
        resultIntent.putExtra("key_action_flag", "tag_edit")
        setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * A ticked checkbox switches the trash prompt off for good.
     */
    private fun clearCheckedPreference() {
        if (getBinding().rlTrashLetterLayout.checkBox.isChecked) {
            SecurePreferences2.setTrashPromptEnabled(false)
        }
    }

    private fun onConnectionChanged(c : NetworkType) {
        // Only files between 25 and 50 MB react to a changed connection type.
        val fileSizeMb = getFileSizeMb()
        // A 30 MB file switching from cellular to Wi-Fi clears isCellular and hides the popup;
        // LOST_NETWORK, a repeat of the last type and a dismissed popup are ignored. Bounds are
        // strictly above 25 and at most 50.
        if (getFileSizeMb() > 25 && getFileSizeMb() <= 50  && lastConnectionType != c.toString() && c != NetworkType.LOST_NETWORK && !infoDismissed) {
            isCellular = (c == NetworkType.CELLULAR)
            if (!isCellular) {
                getBinding().largeFilePopUp.root.visibility = View.GONE
            }
            updateSignatureState()
            lastConnectionType = c.toString()
        }
    }

    // Web links, date-like text (opens the calendar) and other text each get their own click span.
    private fun linkifyText(text: String, links: List<String>): SpannableStringBuilder {
        // Only the first occurrence of each token gets spans, since indexOf searches from the
        // start; every click span is paired with a blue color span.
        val spannable = SpannableStringBuilder.valueOf(text)
        for (link in links) {
            if (link.isNotEmpty() && link.trim() != "") {
                val startIndex = text.indexOf(link)
                val endIndex = startIndex + link.length
                if (startIndex >= 0 && endIndex >= 0) {
                    // Prefixes are tested in this order. "http"/"www" gives a web span. Text that
                    // matches the date pattern, or a leading "/", "-", "." or ",", gives the
                    // calendar span. Anything else gets a TextLinkSpan.
                    if (link.startsWith("http") || link.startsWith("www")) {
                        spannable.setSpan(
                            LetterDetailEndActivityUrlSpan(link, this),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this, R.color.kuiColorCorporateBlue)),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    } else if (datePattern.matcher(link).matches() || link.startsWith("/") || link.startsWith("-") || link.startsWith(".") || link.startsWith(",")) {

                        // On tap the date is parsed with the first matching format and a one-day
                        // (86,400,000 ms) all-day event repeating yearly and titled after the
                        // letter is offered to a calendar app.
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val dateList = mutableListOf<String>()
                                dateList.addAll(dateFormats)
                                val dataFormat = findMatchingDateFormat(dateList, link)
                                val dateToOutput = link
                                val activity = this@LetterDetailEndActivity

                                val sourceFormat = SimpleDateFormat(dataFormat, Locale.getDefault())
                                val calendar = Calendar.getInstance()

                                val calendarIntent = Intent(Intent.ACTION_EDIT).apply {
                                    this.data = CalendarContract.Events.CONTENT_URI
                                    val parsedDate = sourceFormat.parse(dateToOutput)
                                    // A null parse result falls back to the current time.
                                    val dateToProcess = parsedDate ?: calendar.time

                                    this.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateToProcess.time)
                                    this.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateToProcess.time + 86_400_000)
                                    this.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                                    this.putExtra("rrule", "FREQ=YEARLY")
                                    val letter = activity.letterBoxItem
                                    this.putExtra(CalendarContract.Events.TITLE, letter.title)
                                }

                                activity.startActivity(Intent.createChooser(calendarIntent, "Open with"))
                            }
                        }
                        spannable.setSpan(
                            clickableSpan,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this, R.color.kuiColorCorporateBlue)),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    } else {

                        // Tokens that are neither web links nor dates, such as the phone numbers
                        // from linkifyContent, get LetterDetailEndActivityPhoneSpan.
                        spannable.setSpan(
                            LetterDetailEndActivityPhoneSpan(link, this),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this, R.color.kuiColorCorporateBlue)),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }

        return spannable
    }

    /**
     * Signed letters show the logo with a 32 dp bottom margin on it and the main root; otherwise
     * it turns INVISIBLE, which keeps its space in the layout.
     */
    private fun updatePoweredByVisibility() {
        if (LibUtilities.hasSesSignature(letterBoxItem)) {
            setViewMargins(binding.ivPoweredBy, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_32))
            setViewMargins(binding.clMainRoot, 0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_32))
            binding.ivPoweredBy.visibility = View.VISIBLE
        } else {
            binding.ivPoweredBy.visibility = View.INVISIBLE
        }
    }

    private fun hideAddressError() {
        // Already hidden: nothing to animate.
        if (binding.layoutAddressError.root.isGone) return

        val slideUp = AnimationUtils.loadAnimation(this, R.anim.anim_address_error_down).apply {
            setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}

                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    binding.layoutAddressError.root.apply {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            })
        }

        binding.layoutAddressError.root.startAnimation(slideUp)
    }

    /**
     * Rebuilds the bottom menu and signature tag. Invoices that are not large files get the
     * invoice menu with either the payment entry or the primary actions and a transmitted-date
     * tooltip; other letters get the document menu, or updateViews when archived. Letters needing
     * a signature then show slide-to-sign until the current user has signed.
     */
    private fun updateSignatureState() {
        binding.layoutMenuDetail.clSlideToSign.visibility = View.GONE

        // Side margins of 16 dp apply only on larger screens with a language code not starting
        // with "de"; otherwise the control gets zero margins.
        if (!AppUiHelper.isSmallScreen(this@LetterDetailEndActivity) && !LibUtilities.getDefaultLanguageCode().startsWith("de", true)) {
            setViewMargins(binding.layoutMenuDetail.clSlideToSign, 
                resources.getDimensionPixelOffset(R.dimen.margin_16), 0,
                resources.getDimensionPixelOffset(R.dimen.margin_16), 0)
        } else {
            setViewMargins(binding.layoutMenuDetail.clSlideToSign, 0, 0, 0, 0)
        }

        if (!letterBoxItem.types.isNullOrEmpty() && letterBoxItem.types!!.any { it.equals("invoice", true) && letterBoxItem.isLargeFile == false }) {
            binding.layoutMenuDetail.menuDocumentMore.visibility = View.GONE
            binding.layoutMenuDetail.menuDocument.visibility = View.GONE
            binding.layoutMenuDetail.menuDocumentExtra.visibility = View.GONE
            binding.layoutMenuDetail.menuInvoice.visibility = View.VISIBLE

            // Payment shows only while the invoice is not transmitted and the payment feature
            // reads "true".
            if (!letterBoxItem.invoiceTransmitted && appFeatures?.isPaymentActivated.equals("true", true)) {
                showActionsLoading()
                binding.ivTransmittedInfo.visibility = View.GONE
                binding.layoutMenuDetail.menuPayment.visibility = View.VISIBLE
            } else {
                binding.layoutMenuDetail.menuPayment.visibility = View.GONE
                binding.layoutMenuDetail.menuPrimaryActions.visibility = View.VISIBLE

                if (fromArchive) {
                    binding.layoutMenuDetail.menuArchive.visibility = View.GONE
                } else {
                    binding.layoutMenuDetail.menuArchive.visibility = View.VISIBLE
                }

                updateAttachmentButton()

                if (letterBoxItem.invoiceTransmitted) {
                    binding.ivTransmittedInfo.visibility = View.VISIBLE
                    val toolTipText =  if (!letterBoxItem.paymentTransmittedDate.isNullOrEmpty()) {
                        String.format(
                            resources.getString(R.string.tool_tip_transmitted_date), DateUtils.reformatDateOrEmpty(
                                letterBoxItem.paymentTransmittedDate,
                                DateUtils.getIsoDatePattern(),
                                DateUtils.getEuDatePattern()))
                    } else {
                        null
                    }
                    // Without a transmitted date no tooltip click is attached.
                    if (toolTipText != null) {
                        binding.ivTransmittedInfo.setOnClickListener {
                            onTransmittedTooltipClick(toolTipText, it)
                        }
                    }
                } else {
                    binding.ivTransmittedInfo.visibility = View.GONE
                }
            }
        } else {
            binding.layoutMenuDetail.menuPayment.visibility = View.INVISIBLE

            if (archived) {
                updateViews()
            } else {
                binding.layoutMenuDetail.menuPrimaryActions.visibility = View.VISIBLE

                if (fromArchive) {
                    binding.layoutMenuDetail.menuArchive.visibility = View.GONE
                } else {
                    binding.layoutMenuDetail.menuArchive.visibility = View.VISIBLE
                }

                binding.layoutMenuDetail.menuInvoice.visibility = View.GONE
                updateAttachmentButton()
                binding.layoutMenuDetail.menuDocument.visibility = View.VISIBLE
                binding.ivTransmittedInfo.visibility = View.GONE

                updatePhysicalOrderIcons()
            }
        }

        if (LibUtilities.hasSesSignature(letterBoxItem)) {

            // No signatures yet: the letter waits for signing and the payment entry gives way to
            // the slider.
            if (letterBoxItem.documentSignature?.signatures.isNullOrEmpty()) {
                binding.tvSignatureTag.setBackgroundResource(R.drawable.back_unsigned_tag)
                binding.tvSignatureTag.text = getString(R.string.require_signature)
                binding.layoutMenuDetail.clSlideToSign.visibility = View.VISIBLE
                binding.layoutMenuDetail.menuPayment.visibility = View.GONE
                showActionsLoading()
            } else {
                letterBoxItem.documentSignature?.let { signatureDocument ->
                    val signatures = signatureDocument.signatures
                    signatures?.let { signaturesList ->
                        for (i in signaturesList.indices) {
                            val signature = signaturesList[i]
                            // The current user is matched by comparing a signer's email with
                            // AppState.userEmail. The first match shows the signed tag with its
                            // date reformatted to the EU pattern, and the loop stops.
                            if (signature.user?.email == AppState.userEmail) {
                                binding.layoutMenuDetail.clSlideToSign.visibility = View.GONE
                                binding.tvSignatureTag.setBackgroundResource(R.drawable.back_signed_tag)
                                val date: String = DateUtils.reformatDateOrEmpty(signature.signingDateTime,
                                    DateUtils.getIsoLocalDateTimePattern(),
                                    DateUtils.getEuDatePattern())
                                binding.tvSignatureTag.text = getString(R.string.signed, date)
                                break
                            }
                            // Reached only when no earlier signature matched, since a match
                            // breaks: three signers without the user give the counter text with 3.
                            if (i == signaturesList.size - 1) {
                                binding.tvSignatureTag.setBackgroundResource(R.drawable.back_unsigned_tag)
                                binding.tvSignatureTag.text = getString(
                                    R.string.require_signature_counter,
                                    signaturesList.size
                                )
                                binding.layoutMenuDetail.clSlideToSign.visibility = View.VISIBLE
                                binding.layoutMenuDetail.menuPayment.visibility = View.GONE
                                showActionsLoading()
                            }
                        }
                    }
                }
            }
            binding.tvSignatureTag.visibility = View.VISIBLE
        } else {
            binding.tvSignatureTag.visibility = View.GONE
            binding.layoutMenuDetail.clSlideToSign.visibility = View.GONE
        }
    }

    /**
     * Rebuilds one chip per tag; non-branded letters use the app colors, branded ones their title
     * color as background and background color as text. A color parse failure falls back to the
     * app color. Tapping a chip, the tag group or the edit button opens the edit screen.
     */
    @SuppressLint("InflateParams")
    private fun showTags(letterBoxItem: LetterboxModel) {
        val tags = letterBoxItem.tags
        binding.tagGroup.removeAllViews()

        val forwardContent: RelativeImageBinding = RelativeImageBinding.inflate(LayoutInflater.from(this@LetterDetailEndActivity), binding.tagGroup, false)
        // tags must be non-null here; init calls this only when tags are non-empty.
        for (i in tags?.indices!!) {
            val item = tags!![i]
            val chip = Chip(binding.tagGroup.context).apply {
                textSize = 18f
                try {
                    if (!letterBoxItem.isBranded) {
                        chipBackgroundColor = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this@LetterDetailEndActivity,
                                R.color.base_app_color
                            )
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                this@LetterDetailEndActivity,
                                R.color.base_app_text_color
                            )
                        )

                    } else {
                        chipBackgroundColor =
                            ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor))
                        setTextColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor)))
                    }
                } catch (_: Exception) {
                    chipBackgroundColor = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@LetterDetailEndActivity,
                            R.color.base_app_color
                        )
                    )
                }
                text = item
            }

            binding.editTags.setOnClickListener {
                onEditClick(it)
            }

            binding.tagGroup.setOnClickListener{
                onCancelClick(it)
            }

            chip.setOnClickListener{
                onSaveClick(it)
            }
            binding.tagGroup.addView(chip)
        }

        if (!letterBoxItem.isBranded) {
            forwardContent.contentLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@LetterDetailEndActivity, R.color.base_app_color))
            forwardContent.iconImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@LetterDetailEndActivity, R.color.base_app_text_color))
        } else {
            forwardContent.contentLayout.backgroundTintList = ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.titleColor))
            forwardContent.iconImage.imageTintList = ColorStateList.valueOf(LibUtilities.parseColorSafe(letterBoxItem.backgroundColor))
        }

        if (!tags.isNullOrEmpty() && tags.count() > 0) {
            binding.tagGroup.isVisible = true
        } else {
            binding.tagGroup.isGone = true
        }
    }

    // Writes the letter's bytes to a temp file named after the letter's file name.
    private fun writeTempFile() {
        if (this::file.isInitialized) {
            // A default temp file is made first and replaced by one named after the letter when
            // fileName is set.
            pdf = File.createTempFile("temp_", ".pdf", filesDir)

            val fileName = letterBoxItem.fileName
            if (!fileName.isNullOrEmpty()) {
                // The part after the last dot is the extension: "scan.pdf" gives prefix "scan" and
                // suffix ".pdf".
                val fileNameArrayElements = fileName.toString().split(".")
                if (fileNameArrayElements.isNotEmpty()) {
                    val fileNameLastIndex = fileNameArrayElements.size - 1
                    val initialExtension = fileNameArrayElements[fileNameLastIndex]
                    val initialFileName = fileName.toString().replace(".$initialExtension","")
                    pdf = File.createTempFile(
                        if (initialFileName.length < 3) { "${initialFileName}file" }
                        else {
                            initialFileName
                        },
                        ".$initialExtension", filesDir)
                }

            } else {
                val defaultName = fileName.toString()
                pdf = File.createTempFile(
                    if (defaultName.length < 3) { "${defaultName}file" }
                    else {
                        defaultName
                    },
                    ".pdf", filesDir)
            }

            // The letter bytes are written into the new file, which stays in filesDir for sharing
            // and QR decoding.
            val fos = FileOutputStream(pdf)
            fos.write(file)
            fos.close()
        } else {
            // Without bytes pdf stays unset; callers test isInitialized afterwards.
            showError("error loading file")
        }
    }

    private fun onTransmittedTooltipClick(tooltipText: String, view: View) {
        resetQrState()
        // The tooltip is anchored below tvTransmitted, not the tapped icon.
        val balloon = buildTooltipBalloon(tooltipText)
        balloon.showAlignBottom(binding.tvTransmitted)
    }

    private fun onEditClick(view: View) {
        animateIn()
    }

    private fun onCancelClick(view: View) {
        animateIn()
    }

    private fun onSaveClick(view: View) {
        animateIn()
    }

    /**
     * Runs once the server confirms creating or editing: stores the time from amountText as UTC,
     * shows it in local time, refreshes detailJson and the button, flags sync and dirty and
     * reports "tag_edit".
     */
    private fun applyReminder() {
        letterBoxItem.reminderAt = DateUtils.toUtcDateTimeString(amountText, DateUtils.longDateTimePattern)
        binding.tvReminder.visibility = View.VISIBLE
        binding.tvReminder.text = DateUtils.convertUtcToLocal(letterBoxItem.reminderAt.toString(), DateUtils.euDateTimeCommaPattern)
        detailJson = Gson().toJson(letterBoxItem, LetterboxModel::class.java)
        setupReminderButton(letterBoxItem)
        AppState.syncEnabled = true
        AppState.dirty = true
        resultIntent.putExtra("key_action_flag", "tag_edit")
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Renders each page of the temp PDF to an image, runs the barcode detector on it and turns
     * each barcode's result points into a box in page units with its text and page index. Runs on
     * Dispatchers.Default; pdf must exist before the call. Returns null when nothing was
     * collected.
     */
    private suspend fun decodeAllQrDataAsync(): ArrayList<Coordinates?>? = withContext(Dispatchers.Default) {
            // Must come first: it fetches the importer and page store the next lines use.
            refreshLayout()
            val results = arrayListOf<Pair<Bitmap?, Int>>()
            // One image path per page of the temp PDF.
            imagePaths = pdfExtractor.renderPages(pdf)
            repeat(imagePaths.size) { index ->
                val bitmap = pageFileStorage.loadImage(
                    imagePaths[index],
                    PageImageManager.ImageType.ORIGINAL,
                    BitmapFactory.Options()
                )
                results.add(Pair(bitmap, index))
            }

            // No rendered pages gives null.
            if (results.isEmpty()) return@withContext null

            val coordinatesList = arrayListOf<Coordinates?>()

            results.forEachIndexed { index, pair ->
                val bitmap = pair.first
                if (bitmap == null) {
                    // A page whose bitmap failed keeps a null entry, which the caller filters out.
                    coordinatesList.add(null)
                    return@forEachIndexed
                }

                // Pages without a detector result or without barcodes add nothing.
                val scanner = barcodeDetector.detectBitmap(bitmap, 0) ?: return@forEachIndexed
                if (scanner.barcodeItems.isEmpty()) return@forEachIndexed

                // Scale barcode points from bitmap pixels to the cached page size
                val scaledWidth = (pointCache[index]?.x ?: 0f)
                val scaledHeight = (pointCache[index]?.y ?: 0f)
                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()
                // Cached 600x800 with a 1200x1600 bitmap gives 0.5 on both axes; a zero-size
                // bitmap keeps scale 1.
                val widthScale = if (bitmapWidth != 0f) scaledWidth / bitmapWidth else 1f
                val heightScale = if (bitmapHeight != 0f) scaledHeight / bitmapHeight else 1f

                scanner.barcodeItems.forEach { barcode ->
                    val left: Float = barcode.resultPoints.minOf { it.x }
                    val right: Float = barcode.resultPoints.maxOf { it.x }
                    val top: Float = barcode.resultPoints.minOf { it.y }
                    val bottom: Float = barcode.resultPoints.maxOf { it.y }

                    coordinatesList.add(
                        Coordinates(
                            minX = left * widthScale,
                            maxX = right * widthScale,
                            minY = top * heightScale,
                            maxY = bottom * heightScale,
                            data = barcode.text,
                            pageIndex = index
                        )
                    )

                    // Records the page of the barcode just added; the check below keeps it only
                    // for a single entry.
                    resultCode = results[index].second
                }
            }

            // With exactly one entry resultCode keeps that page; any other count clears it. An
            // empty list makes the whole expression, and the function, null.
            coordinatesList.takeIf { it.isNotEmpty() }?.also {
                if (it.size != 1) {
                    resultCode = null
                }
            }
    }

    /**
     * Default action icons: reminder hidden for expired letters, share and order shown, restore,
     * permanent delete and the transmitted label hidden.
     */
    private fun updateViews() {
        if (AppUiHelper.isLetterExpired(letterBoxItem) == true) {
            binding.layoutActions.ivReminder.visibility = View.GONE
        } else {
            binding.layoutActions.ivReminder.visibility = View.VISIBLE
        }
        binding.layoutActions.ivShare.visibility = View.VISIBLE
        binding.layoutActions.ivOrderPhysical.visibility = View.VISIBLE
        updateAttachmentButton()
        updatePhysicalOrderIcons()
        binding.layoutActions.ivRestore.visibility = View.GONE
        binding.layoutActions.ivDeletePermanently.visibility = View.GONE
        binding.tvTransmitted.visibility = View.GONE
    }

    /**
     * Ordered letters show the ordered icon; others show the order icon and hide it.
     */
    private fun updatePhysicalOrderIcons() {
        if (letterBoxItem.physicalOrder) {
            binding.layoutActions.ivPhysicalOrdered.visibility = View.VISIBLE
        } else {
            binding.layoutActions.ivOrderPhysical.visibility = View.VISIBLE
            binding.layoutActions.ivPhysicalOrdered.visibility = View.GONE
        }
    }

    /**
     * Opened from a notification and not from search, the letter is deleted on the server, not
     * permanently; otherwise sync flags are set and the delete transition plays.
     */
    private fun deleteLetter() {
        if (isIntentFromNotification && !fromSearch) {
            viewModel.deleteMultipleLetters(
                objDeleteMultipleLetterRequest = DeleteMultipleLetterRequest(letterIds = mutableSetOf(letterBoxItem.id.toString()), isPermanentDelete = false),
                model = letterBoxItem
            )
        } else {
            AppState.syncEnabled = true
            AppState.loggedIn = true
            startDeleteAnimation("tag_delete")
        }
    }

    /**
     * Opens the delete animation screen with shared-element pairs and closes this one. A view that
     * is not visible is replaced by the card pair, so only visible views take part.
     * FLAG_ACTIVITY_FORWARD_RESULT hands that screen's result to this activity's caller.
     */
    private fun startDeleteAnimation(tagDelete: String) {
        // Transition names p21 to p34 must match the names on the receiving screen's views for the
        // pairs to connect.
        val baseShared     = Pair.create<View?, String?>(binding.clLetterCard, "p21")
        val senderShared   = Pair.create<View?, String?>(binding.ivDocumentThumbnail, "p22")
        val subjectShared  = Pair.create<View?, String?>(binding.tvTitle, "p23")
        val internalShared = Pair.create<View?, String?>(binding.tvDate, "p24")
        val toShared       = Pair.create<View?, String?>(binding.tvSubTitle, "p25")
        val typeShared     = Pair.create<View?, String?>(binding.ivAttachment, "p26")
        val initialsShared = Pair.create<View?, String?>(binding.ivLogo, "p27")
        val folderShared   = Pair.create<View?, String?>(binding.tvAddress, "p28")
        val pageCountShared = Pair.create<View?, String?>(binding.tvAmount, "p29")
        val priceShared    = Pair.create<View?, String?>(binding.tvTransmitted, "p30")
        val reminderShared = Pair.create<View?, String?>(binding.tvReminder, "p31")
        val returnShared   = Pair.create<View?, String?>(binding.tvTagInca, "p32")
        val qrCodeShared   = Pair.create<View?, String?>(binding.tvRequiresSignature, "p34")

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            baseShared,
            if (binding.ivDocumentThumbnail.visibility != View.VISIBLE) baseShared else senderShared,
            if (binding.tvTitle.visibility != View.VISIBLE) baseShared else subjectShared,
            if (binding.tvDate.visibility != View.VISIBLE) baseShared else internalShared,
            if (binding.tvSubTitle.visibility != View.VISIBLE) baseShared else toShared,
            if (binding.ivAttachment.visibility != View.VISIBLE) baseShared else typeShared,
            if (binding.ivLogo.visibility != View.VISIBLE) baseShared else initialsShared,
            if (binding.tvAddress.visibility != View.VISIBLE) baseShared else folderShared,
            if (binding.tvAmount.visibility != View.VISIBLE) baseShared else pageCountShared,
            if (binding.tvTransmitted.visibility != View.VISIBLE) baseShared else priceShared,
            if (binding.tvReminder.visibility != View.VISIBLE) baseShared else reminderShared,
            if (binding.tvTagInca.visibility != View.VISIBLE) baseShared else returnShared,
            if (binding.tvRequiresSignature.visibility == View.VISIBLE) qrCodeShared else baseShared
        )

        val intent = Intent(this, LetterDetailDeleteAnimActivity::class.java).apply {
            putExtra("tagDelete", tagDelete)
            putExtra("cardJson", detailJson)
            putExtra("notification_letter_id", notificationLetterId)
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }

        ContextCompat.startActivity(this, intent, options.toBundle())
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finish()
    }

    /**
     * First visit with no progress showing: the edit guide slides in, and closing it marks it seen
     * and moves on to the large-file popup; later visits go straight to that popup.
     */
    private fun setupEditPopup() {
        val seen = SecurePreferences.isLetterGuidePopupShown()

        AppUiHelper.setIconTint(
            binding.editPopupCard.ivEditLetter,
            "e_post",
            this
        )
        AppUiHelper.setDrawableTint(
            textView = binding.editPopupCard.tvEditLetterByTapping,
            appName = AppState.appName,
            context = this
        )

        if (!seen && binding.layoutProgress.clProgress.visibility == View.GONE) {
            slideInView(binding.editPopupCard.clEditLetterPopup)

            binding.editPopupCard.btnEditPopupClose.setOnClickListener {
                handleLargeFileConfirm(it)
            }
        } else {
            showLargeFilePopup()
        }
    }

    /**
     * Runs after the server confirms deletion: clears the reminder locally, updates detailJson and
     * the button and reports "tag_edit".
     */
    private fun removeReminder() {
        reminderText = ""
        letterBoxItem.reminderAt = ""
        binding.tvReminder.visibility = View.GONE
        detailJson = Gson().toJson(letterBoxItem, LetterboxModel::class.java)
        setupReminderButton(letterBoxItem)
        AppState.setDirty(true)
        AppState.setSyncEnabled(true)
        resultIntent.putExtra("key_action_flag", "tag_edit")
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * The edit screen gets the current JSON; its answer goes to onScanResult.
     */
    private fun openLetterEdit() {
        val intent = Intent(this, LetterEditActivity::class.java)
        intent.putExtra("detailJson", detailJson)
        intent.putExtra("key_from", keyFrom)
        editLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Marks the guide as seen so setupEditPopup skips it from now on.
     */
    private fun handleLargeFileConfirm(view: View) {
        resetQrState()
        SecurePreferences.setLetterGuidePopupShown(true)
        binding.downloadCard.confirmButton.visibility = View.GONE
        showLargeFilePopup()
    }

    /**
     * Restores clicks on card and back button and hides the overlay; the tooltip is dismissed only
     * if it was built and is showing.
     */
    private fun dismissBalloon() {
        binding.clLetterCard.isClickable = true
        binding.ivBack.isClickable = true
        balloonShowing = false
        binding.viewOverlay.visibility = View.GONE
        if (::balloon.isInitialized && balloon.isShowing) {
            balloon.dismiss()
        }
    }

    /**
     * Undoes the greying from initializeData before passing the letter to folder selection with
     * RESTORE; the answer goes to onArchiveResult.
     */
    private fun restoreFromTrash() {
        letterBoxItem.backgroundColor = backgroundColor
        letterBoxItem.title = title
        val intent = FolderSelectionActivity.newIntent(
            this,
            "from_trash",
            FolderAction.RESTORE,
            false,
            letterBoxItem
        )
        resultLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * One popup with three variants in priority order: flagged large file, file over 50 MB,
     * cellular 25 to 50 MB. A 60 MB file shows the 50 MB text with its size and a link phrase; a
     * 30 MB file on cellular shows cancel plus a button that loads it anyway. When none applies
     * the popup is hidden.
     */
    private fun showLargeFilePopup() {
        if (binding.largeFilePopUp.root.visibility == View.VISIBLE) return
        isContentLoaded = getFileSizeMb() > 50

        if (letterBoxItem.isLargeFile || isCellular || isContentLoaded) {
            AppUiHelper.setIconTint(
                binding.largeFilePopUp.dialogIcon, "e_post", this
            )
            AppUiHelper.setDrawableTint(
                binding.largeFilePopUp.dialogMessage, AppState.appName, this
            )
            AppUiHelper.setDrawableTint(
                binding.largeFilePopUp.dialogTitle, AppState.appName, this
            )
            AppUiHelper.setBackgroundByApp(
                binding.largeFilePopUp.negativeButton,
                AppState.appName,
                this
            )
            AppUiHelper.setTextColorByApp(
                binding.largeFilePopUp.negativeButton,
                AppState.appName,
                this
            )

            val appName = resources.getString(R.string.app_epost_ch)
            val clickUrl = "https://app.mailbox.example/"
            var clickString = ""
            // Picks the link phrase for the device language: the text before the first ", " in
            // that language's entry.
            for (wHash in LibUtilities.WebClient.EPOST_WEBCLIENT.clickableString) {
                if (wHash.key == Locale.getDefault().language) {
                    clickString = wHash.value.split(", ")[0]
                }
            }
            if (letterBoxItem.isLargeFile) {
                binding.largeFilePopUp.dialogTitle.text = getString(R.string.large_file_info_title)
                binding.largeFilePopUp.positiveButton.text = getString(R.string.got_it)
                binding.largeFilePopUp.dialogMessage.text = when (keyFrom) {
                    "from_letter_list" -> getString(R.string.letter_large_file_info_sub_title, appName)
                    else -> getString(R.string.document_large_file_info_sub_title, appName)
                }
                AppUiHelper.makeSubstringClickable(
                    this,
                    binding.largeFilePopUp.dialogMessage,
                    appName
                ) {
                    LibUtilities.openUrl(
                        this,
                        clickUrl
                    )
                }
            } else if (isContentLoaded) {
                binding.largeFilePopUp.dialogTitle.text = getString(R.string.lbl_50_mb_file_title)
                binding.largeFilePopUp.positiveButton.text = getString(R.string.lbl_got_it)
                binding.largeFilePopUp.dialogMessage.text = getString(
                    R.string.lbl_50_mb_file_sub_title,
                    getFileSizeMb().toString(),
                    clickString
                )
                AppUiHelper.makeSubstringClickable(
                    this,
                    binding.largeFilePopUp.dialogMessage,
                    clickString
                ) {
                    LibUtilities.openUrl(
                        this,
                        clickUrl
                    )
                }
            } else if (isCellular) {
                binding.largeFilePopUp.negativeButton.visibility = View.VISIBLE
                binding.largeFilePopUp.dialogTitle.text = getString(R.string.lbl_25_mb_file_title)
                binding.largeFilePopUp.positiveButton.text = getString(R.string.cancel)
                binding.largeFilePopUp.dialogMessage.text = getString(
                    R.string.lbl_25_mb_file_sub_title,
                    getFileSizeMb().toString()
                )
            }
            slideInView(binding.largeFilePopUp.dialogContainer)
            binding.largeFilePopUp.positiveButton.setOnClickListener {
                binding.largeFilePopUp.dialogContainer.visibility = View.GONE
            }
            // Loading anyway sets infoDismissed so init and onConnectionChanged stop holding the
            // file back, clears isCellular and renders the letter.
            binding.largeFilePopUp.negativeButton.setOnClickListener {
                binding.infoCard.visibility = View.GONE
                binding.largeFilePopUp.dialogContainer.visibility = View.GONE
                infoDismissed = true
                isCellular = false
                displayLetterContent()
            }
        } else {
            binding.largeFilePopUp.root.visibility = View.GONE
        }
    }

    private fun refreshSubtitle() {
        // Only premium users see the screen title as subtitle.
        if (AppState.isPremium()) binding.subtitleSection.subtitleText.text = getScreenTitle()
    }

    /**
     * Stamps answerDate with the current time in UTC, puts the JSON into the activity intent as
     * "cardJson" and the result as "letterId", reports "tag_letter_answered" and closes.
     */
    private fun markAnswered() {
        val gson = Gson()
        letterBoxItem.answerDate = SimpleDateFormat(DateUtils.isoMillisUtcPattern, Locale.ROOT)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val json = gson.toJson(letterBoxItem)
        intent.putExtra("cardJson", json)
        resultIntent.putExtra("letterId", json)
        resultIntent.putExtra("key_action_flag", "tag_letter_answered")
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The sheet closes itself through its listener.
     */
    private fun showFeedbackComplete() {
        val feedbackCompleteSheet = FeedbackCompleteBSF("e_post")
        feedbackCompleteSheet.setListener { feedbackCompleteSheet.dismiss() }
        feedbackCompleteSheet.show(supportFragmentManager, "feedbackCompleteBSF")
    }

    /**
     * Opens the sign screen with shared-element pairs for the visible card views; its answer goes
     * to onActionResult.
     */
    private fun openSignDocument(model: LetterboxModel) {
        val p21 = Pair.create<View?, String?>(
            binding.clLetterCard,
            "p21"
        )
        val documentThumbnail: View = binding.ivDocumentThumbnail
        val p22 = Pair.create<View?, String?>(documentThumbnail, "p22")
        val titleView: View = binding.tvTitle
        val p23 = Pair.create<View?, String?>(titleView, "p23")
        val dateView: View = binding.tvDate
        val p24 = Pair.create<View?, String?>(dateView, "p24")
        val subTitleView: View = binding.tvSubTitle
        val p25 = Pair.create<View?, String?>(subTitleView, "p25")
        val attachmentView: View = binding.ivAttachment
        val p26 = Pair.create<View?, String?>(attachmentView, "p26")
        val logoView: View = binding.ivLogo
        val p27 = Pair.create<View?, String?>(logoView, "p27")
        val addressView: View = binding.tvAddress
        val p28 = Pair.create<View?, String?>(addressView, "p28")
        val amountView: View = binding.tvAmount
        val p29 = Pair.create<View?, String?>(amountView, "p29")
        val transmittedView: View = binding.tvTransmitted
        val p30 = Pair.create<View?, String?>(transmittedView, "p30")
        val itemReminderView: View = binding.tvReminder
        val p31 = Pair.create<View?, String?>(itemReminderView, "p31")
        val tagIncaView: View = binding.tvTagInca
        val p32 = Pair.create<View?, String?>(tagIncaView, "p32")
        // Hidden views are replaced by the card pair so that only visible views animate
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            p21,
            if (documentThumbnail.visibility == View.VISIBLE) p22 else p21,
            if (titleView.visibility == View.VISIBLE) p23 else p21,
            if (dateView.visibility == View.VISIBLE) p24 else p21,
            if (subTitleView.visibility == View.VISIBLE) p25 else p21,
            if (attachmentView.visibility == View.VISIBLE) p26 else p21,
            if (logoView.visibility == View.VISIBLE) p27 else p21,
            if (addressView.visibility == View.VISIBLE) p28 else p21,
            if (amountView.visibility == View.VISIBLE) p29 else p21,
            if (transmittedView.visibility == View.VISIBLE) p30 else p21,
            if (itemReminderView.visibility == View.VISIBLE) p31 else p21,
            if (tagIncaView.visibility == View.VISIBLE) p32 else p21,
        )
        val json = Gson().toJson(model, LetterboxModel::class.java)
        val intent = Intent(this, UserSignDocumentChooseActivity::class.java)
        intent.putExtra("cardJson", json)
        intent.putExtra("from_archive_feature", fromArchive)
        actionResultLauncher.launch(intent, options)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Submitting sends the text tagged "ANDROID", closes the sheet and reloads the letter;
     * dismissing stores the current time in the feedback preferences.
     */
    private fun showFeedbackSheet() {
        val feedbackSheet = FeedbackBSF("e_post")
        feedbackSheet.setListener(object : FeedbackBSF.Listener {
            override fun onClose() {
                feedbackSheet.dismiss()
            }

            override fun onSubmit(feedback: String) {
                val data = UserFeedbackRequestData("ANDROID", feedback)
                viewModel.saveUserFeedback(data) {}
                feedbackSheet.dismiss()
                refresh()
            }

            override fun onDismiss() {
                FeedbackPreferences.setFeedbackDismissedAt(System.currentTimeMillis())
            }
        })
        feedbackSheet.show(supportFragmentManager, "feedbackBSF")
    }

    /**
     * Routes each view model channel to its handler; viewModel must exist, so initViewModel runs
     * first. Observers follow this activity's lifecycle.
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) { onErrorMessage(it) }
        viewModel.pageCount.observe(this) { onErrorCode(it) }
        viewModel.loading.observe(this) { onLoadingChanged(it) }
        viewModel.physicalLetterPriceLiveData.observe(this) { it?.let { price -> onPhysicalLetterPrice(price) } }
        viewModel.letterboxLiveData.observe(this) { it?.let { letter -> onLetterLoaded(letter) } }
        // The detail request answers with a one-letter page.
        viewModel.letterBoxResponseLiveData.observe(this) { it?.letters?.firstOrNull()?.let { letter -> onLetterLoaded(letter) } }
        // A confirmed removal closes the screen.
        viewModel.reminderDeletedLiveData.observe(this) { onLetterRemoved(it) }
        viewModel.letterboxUpdateLiveData.observe(this) { it?.let { letter -> onLetterReloaded(letter) } }
        viewModel.toastMessage.observe(this) {
            // Marking the letter read reports "mark_letter_seen_success" on the same channel.
            if (it == "mark_letter_seen_success") onLetterMarkedRead(it) else onApiStatus(it)
        }
        viewModel.pdfStreamLiveData.observe(this) { readLetterContent(it) }
        viewModel.letterboxListLiveData2.observe(this) { onAiStatusList(it) }
        AiStatusHelper.aiStatus.observe(this) { onAiStatusChanged(it) }
    }

    /** Takes the order-the-original hint and its overlay off the letter; the order button comes back. */
    private fun hideOverlay() {
        getBinding().layoutOrderOriginal.clOrderOriginal.visibility = View.GONE
        getBinding().layoutOverlay.visibility = View.GONE
        getBinding().viewOverlayShadow.visibility = View.GONE
        getBinding().orderOriginalButton.visibility = View.VISIBLE
    }

    /**
     * Circular reveal of the order hint, skipped when the activity is finishing since it runs from
     * a delayed post. The radius is the view's diagonal, the longest distance within it, so the
     * reveal covers it fully from any center: 360x200 px gives about 412.
     */
    private fun showOrderHint() {
        if (!isFinishing) {
            getBinding().layoutOrderOriginal.tvOrderOriginalInfo.text = getString(R.string.lbl_original_letter_can_be_ordered, letterBoxItem.daysRemainInPhysicalOrder.toString())
            // The reveal starts 60 dp from the right edge and 120 dp from the bottom.
            val cx = getBinding().layoutOrderOriginal.clOrderOriginal.width - dpToPx(60)
            val cy = getBinding().layoutOrderOriginal.clOrderOriginal.height - dpToPx(120)
            val anim = ViewAnimationUtils.createCircularReveal(getBinding().layoutOrderOriginal.clOrderOriginal, cx, cy, 0f, hypot(getBinding().layoutOrderOriginal.clOrderOriginal.width.toDouble(), getBinding().layoutOrderOriginal.clOrderOriginal.height.toDouble()).toFloat())
            getBinding().layoutOrderOriginal.clOrderOriginal.visibility = View.VISIBLE
            getBinding().orderOriginalButton.visibility = View.GONE
            getBinding().orderOriginalHint.visibility = View.GONE
            anim.start()
            getBinding().orderOriginalButton.setExpanded(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindMenuListeners() {
        getBinding().bottomMenuBar.clMenuBar.setBackgroundResource(R.drawable.bg_bottom_menu)
        getBinding().bottomMenuBar.ivMenuIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_menu_24))
        getBinding().layoutBottomMenu.bmbPaper.visibility = View.VISIBLE

        getBinding().layoutBottomMenu.bmbArchive.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbDelete.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbPrint.setOnClickListener(this)
        if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+incamail"){
            getBinding().layoutBottomMenu.bmbImport.setOnClickListener(this)
        }
        getBinding().layoutBottomMenu.bmbForward.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbShare.setOnClickListener(this)
        getBinding().bottomMenuBar.btnMenuToggle.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbPaper.setOnClickListener(this)
        getBinding().layoutBottomMenu.bmbCommon.setOnClickListener(this)
        getBinding().layoutBrandedPopup.btnBrandedPopupClose.setOnClickListener(this)
        getBinding().btnRefreshAi.setOnClickListener(this)
        getBinding().btnBank.setOnClickListener(this)
        getBinding().btnSignature.setOnClickListener(this)
        getBinding().header.setOnClickListener(this)
        getBinding().headerCard.setOnClickListener(this)
        getBinding().ivCollectTransfer.setOnClickListener(this)

        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbArchive, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbDelete, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbShare, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbPrint, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbImport, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbForward, "e_post", this)
        AppUiHelper.setIconTint(getBinding().layoutBottomMenu.bmbPaper, "e_post", this)
        getBinding().layoutBottomMenu.swipeTrack.setOnTouchListener { view, event -> onSwipeTouch(view, event) }
    }

    /**
     * Messages on the view model's title channel are shown as errors.
     */
    private fun onErrorMessage(message: String) {
        showError(message)
    }

    private fun showTrashInfo() {
        // The info names the days left before the letter is deleted.
        getBinding().rlTrashLetterLayout.tvTrashInfo.text = getString(R.string.information_detail, letterBoxItem.remainingDayToDelete.toString())
        AppUiHelper.animateVisibility(this, getBinding().rlTrashLetterLayout.clTrashLetterInfo, R.anim.anim_undo_up, 0.1, 8.0)
        getBinding().rlTrashLetterLayout.clTrashLetterInfo.visibility = View.VISIBLE
        getBinding().rlTrashLetterLayout.btnUndoTrash.setOnClickListener {
            // Undo clears any QR scan, applies the checkbox preference and slides the undo view
            // away.
            resetQrState()
            clearCheckedPreference()
            hideUndoView()
        }
    }

    /**
     * Values on the page count channel drive updateProgress.
     */
    private fun onErrorCode(code: Int) {
        updateProgress(code)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * Builds the view model directly, so each activity instance gets a new one.
     */
    private fun initViewModel() {
        val networkHelper = NetworkHelper(this)
        val repository = KlaraRepository(
            ApiClient.createApiCalls(),
            "https://app.example/"
        )
        this.viewModel = LetterBoxViewModel(application, networkHelper, repository)
    }

    internal fun getBinding(): LetterDetailEndBinding = binding

    /**
     * Opens the order sheet with the price, then fetches the profile; "get_user_profile_success"
     * feeds the addresses into that sheet.
     */
    private fun onPhysicalLetterPrice(data: PhysicalLetterPriceData) {
        showOrderScanSheet(data)
        viewModel.getUserProfile(tenantID) { }
    }

    /**
     * Downloads the thumbnail as a bitmap, saves it as a PNG and shares its content URI.
     */
    private fun shareImage(thumbnailUrl: String) {
        Glide.with(this).asBitmap().load(thumbnailUrl).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(resource))
                }
                // Start the activity to share the image
                startActivity(Intent.createChooser(shareIntent, "Share Image"))
            }
        })
    }

    /**
     * 60 dp at density 3 gives 180 px; the result is truncated toward zero.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Keeps letter and JSON in step; init re-runs only for archived letters or after an
     * action-result reload, and the branded popup follows the same once-per-letter-and-sender rule
     * as routeLetterDetail.
     */
    private fun onLetterReloaded(letter: LetterboxModel) {
        letterBoxItem = letter
        detailJson = Gson().toJson(letterBoxItem)
        if (archived || isRefreshing) {
            isRefreshing = false
            init()
            if (letterBoxItem.isBranded && letterBoxItem.hasBrandedFolder) {
                subject = SecurePreferences2.popupLetterDetailLetterId.toString()
                sender = SecurePreferences2.popupLetterDetailSenderName.toString()
                // The branded popup is shown only once per letter and sender
                if (!subject.contains(letterBoxItem.id.toString())
                    && !sender.contains(letterBoxItem.senderName.toString())
                    && letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message") {
                    getBinding().layoutBrandedPopup.clBrandedPopup.visibility = View.VISIBLE
                    animateHintOut()
                }
            }
        }
    }

    /**
     * Writes the temp file when missing and gives up if that fails. Names containing ".html" share
     * as text/html, others as application/pdf; read permission is granted on the URI, and the
     * chooser opens only when the resolved handler is exported.
     */
    private fun sharePdf() {
        if (!this::pdf.isInitialized) writeTempFile()
        if (!this::pdf.isInitialized) return

        val fileUri = getUriFromFile(pdf, this)
        val title: String
        val type: String

        if (pdf.name.contains(".html")) {
            title = "Share File"
            type = "text/html"
        } else {
            title = "Share PDF File"
            type = "application/pdf"
        }
        if (fileUri != null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND // Action for sharing content
                this.type = type
                putExtra(Intent.EXTRA_STREAM, fileUri)
                putExtra(Intent.EXTRA_SUBJECT, pdf.name)
                putExtra(Intent.EXTRA_TEXT, pdf.name)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Resolve activity to ensure there is an exported app that can share the file.
            val resolvedActivityInfo = shareIntent.resolveActivityInfo(
                this.packageManager, 0
            )
            if (resolvedActivityInfo != null && resolvedActivityInfo.exported) {
                trackEvent("DOCUMENT_SHARE")
                startActivity(Intent.createChooser(shareIntent, title))
            }
        }
    }

    /** The SDK's page renderer and page store for the QR decoding; without a licence they throw. */
    private fun refreshLayout() {
        pdfExtractor = galleRoSDK.pdfImporter
        pageFileStorage = galleRoSDK.licenseManager
    }

    /** Reloads this letter from the server; the answer comes back through letterboxLiveData. */
    private fun refresh() {
        letterBoxItem.id?.let { viewModel.getLetterDetailData(false, tenantID, it, false) }
    }

    private fun getFileSizeMb(): Double {
        // Gives 0.0 until the letter is set.
        return if (this::letterBoxItem.isInitialized) {
            AppUiHelper.parseLocalizedNumber(LibUtilities.formatFileSize(letterBoxItem.fileSizeInBytes))
        } else {
            0.0
        }
    }

    /**
     * The list is flagged as changed so it reloads.
     */
    private fun onLetterRemoved(letter: LetterboxModel) {
        finish()
        AppState.setLetterListChanged(true)
    }

    /**
     * Hides the scan overlay, prepares the badge and slides it in after 3 s.
     */
    private fun startAiScanAnimation() {
        getBinding().aiScanOverlay.alpha = 0f
        getBinding().aiScanOverlay.visibility = View.GONE
        AppLogger.prepareSlideIn(getBinding().tvAiScanned)
        AppLogger.runDelayed(this, 3000L) { animateAiBadge() }
    }

    /**
     * Tries formats in order. SimpleDateFormat.parse throws instead of returning null when the
     * text does not fit, so a failing format is dropped and the search restarts on the rest; ""
     * comes back when none fits. For text in dd.MM.yyyy form, the slash and dash formats fail
     * first and "dd.MM.yyyy" is returned.
     */
    private fun findMatchingDateFormat(dateFormats: MutableList<String>, item: String): String {
        for (format in dateFormats) {
            try {
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                if (sdf.parse(item) != null) {
                    return format
                }
            } catch (e: Exception) {
                // Returning right after the removal keeps the loop from touching the changed list
                // again.
                dateFormats.remove(format)
                return findMatchingDateFormat(dateFormats, item)
            }
        }
        return ""
    }

    /**
     * Reports the read state in the result and marks the letter not new in detailJson.
     */
    private fun onLetterMarkedRead(response: String) {
        letterRead = true
        resultIntent.putExtra("key_letter_read_flag", true)
        letterBoxItem.isNewLetter = false
        detailJson = Gson().toJson(letterBoxItem, LetterboxModel::class.java)
        resultIntent.putExtra("letterId", detailJson)
    }

    /**
     * The green badge slides in over 500 ms and hides 1 s after it arrives.
     */
    private fun animateAiBadge() {
        getBinding().tvAiScanned.setTextColor(ContextCompat.getColor(this, R.color.kuiColorOtherGreen))
        AppLogger.slideIn(getBinding().tvAiScanned, 500L, resources.getDimension(R.dimen.margin_32).toInt())
            .addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    AppLogger.runDelayed(this@LetterDetailEndActivity, 1000L) {
                        getBinding().tvAiScanned.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
    }

    /**
     * Replaces the letter and opens the sign screen with it.
     */
    private fun onLetterLoaded(letter: LetterboxModel) {
        letterBoxItem = letter
        openSignDocument(letter)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onSwipeTouch(view: View?, event: MotionEvent?): Boolean {
        resetQrState()
        if (view != null && event != null) {
            val screenWidth = getBinding().layoutBottomMenu.swipeContainer.width
            val maxSwipeWidth = screenWidth / 2
            val maxWidth = screenWidth - resources.getDimensionPixelOffset(R.dimen.margin_12)
            val params = getBinding().layoutBottomMenu.swipeTrack.layoutParams as ConstraintLayout.LayoutParams

            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    var newWidth = (event.rawX - getBinding().layoutBottomMenu.swipeThumb.width / 2).toInt()
                    // Hint alpha = (half width - rawX) / half width + 0.4: a 1080 px container and
                    // rawX 270 give 0.5 + 0.4 = 0.9.
                    getBinding().layoutBottomMenu.swipeHint.alpha = ((maxSwipeWidth - event.rawX) / maxSwipeWidth) + 0.4f
                    if (newWidth < getBinding().layoutBottomMenu.swipeThumb.width) {
                        newWidth = getBinding().layoutBottomMenu.swipeThumb.width
                        getBinding().layoutBottomMenu.swipeHint.alpha = 1f
                    }
                    params.width = if (newWidth <= maxWidth) newWidth else maxWidth
                    getBinding().layoutBottomMenu.swipeTrack.layoutParams = params
                }
                MotionEvent.ACTION_UP -> {
                    // With a 1080 px container the threshold is 540 * 1.5 = 810 px.
                    if (getBinding().layoutBottomMenu.swipeTrack.width > maxSwipeWidth * 1.5) {
                        params.width = maxWidth
                        getBinding().layoutBottomMenu.swipeTrack.layoutParams = params
                        isSignatureRequired = true
                        viewModel.getUserProfile(tenantID) { _ ->
                            Handler(Looper.getMainLooper()).postDelayed({
                                animateSlideWidth(maxSwipeWidth, event)
                            }, 200L)
                        }
                    } else {
                        animateSlideWidth(maxSwipeWidth, event)
                    }
                }
            }
        }
        return true
    }

    /**
     * Animates the AI text's width in a loop: measure(0, 0) reads the natural width of the current
     * text before it is cleared, the view collapses to margin_32, and after 1 s it widens over 500
     * ms. Each end schedules the next round 500 ms later, until stopAiAnimation ends it.
     */
    private fun animateAiAnalysingText() {
        binding.tvAiAnalysing.setTextColor(ContextCompat.getColor(this, R.color.kuiColorOtherBlue))
        binding.tvAiAnalysing.measure(0, 0)
        val measuredWidth = binding.tvAiAnalysing.measuredWidth
        binding.tvAiAnalysing.text = ""
        AppLogger.setWidth(binding.tvAiAnalysing, resources.getDimension(R.dimen.margin_32).toInt())
        AppLogger.show(binding.tvAiAnalysing)
        AppLogger.runDelayed(this, 1000L) {
            AppLogger.animateWidth(
                binding.tvAiAnalysing,
                500L,
                measuredWidth,
                resources.getDimension(R.dimen.margin_32).toInt()
            ).also { aiTextAnimator = it }.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    AppLogger.runDelayed(this@LetterDetailEndActivity, 500L) { animateAiAnalysingText() }
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    /**
     * Authority packageName + ".provider" must match a FileProvider in the manifest; a missing
     * provider setup becomes an Error with a readable message, any other failure is rethrown.
     */
    private fun getUriFromFile(file: File, context: Context): Uri {
        try {
            return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: Exception) {
            val message = e.message
            throw if (message != null && message.contains("ProviderInfo.loadXmlMetaData")) {
                Error("FileProvider is not set or doesn't have needed permissions")
            } else {
                e
            }
        }
    }

    /**
     * Dispatches status strings from the view model's toast channel; null and unknown values do
     * nothing.
     */
    private fun onApiStatus(status: String?) {
        if (status != null) {
            when (status) {
                "get_user_profile_fail" -> {
                    if (awaitingUserProfile) {
                        awaitingUserProfile = false
                    }
                }
                "update_letter_success" -> {
                    AppState.setLetterListChanged(true)
                    // A successful update marks the list changed and reloads this letter.
                    refresh()
                }
                "edit_reminder_success", "create_reminder_success" -> applyReminder()
                "get_user_profile_success" -> {
                    if (awaitingUserProfile) {
                        awaitingUserProfile = false
                        letterBoxItem.id?.let { viewModel.getPhysicalLetterPrice(tenantID, it) }
                        return
                    }
                    if (::orderScanLetterBSF.isInitialized) {
                        val data: UserProfileData? = viewModel.userProfile
                        // The picker gets the fresh address list, for example after a new address
                        // was saved.
                        orderScanLetterBSF.setAddresses(data?.userAddressList)
                    }
                }
                "order_physical_letter_invalid_postcode" -> scheduleErrorBanner()
                "already_ordered_physical_letter" -> showAlreadyOrderedSheet()
                "no-internet-connection" -> showNoInternetConnection()
                "order_physical_letter_success" -> {
                    viewModel.getLetterDetailData(false, tenantID, letterBoxItem.id!!, false)
                    resultIntent.putExtra("key_action_flag", "tag_edit")
                    // -1 equals RESULT_OK.
                    setResult(-1, resultIntent)
                    AppState.setLetterListChanged(true)
                    showOrderScanSuccessSheet()
                }
                "send_smart_letter_response" -> {
                    // Tells the page its form was submitted before markAnswered closes the screen.
                    binding.smartLetterWeb.evaluateJavascript("javascript: smartLetterAPI.fireFormSubmitted();", null)
                    markAnswered()
                }
                "delete_reminder_success" -> removeReminder()
            }
        }
    }

    /**
     * Shows the loading placeholder in place of the order, scan and print buttons.
     */
    private fun showActionsLoading() {
        binding.layoutActions.viewActionsLoading.visibility = View.VISIBLE
        binding.layoutActions.btnActionOrder.visibility = View.GONE
        binding.layoutActions.btnActionScan.visibility = View.GONE
        binding.layoutActions.btnActionPrint.visibility = View.GONE
    }

    /**
     * Copies the stream in 8 KB chunks into file and fileBytes and closes it; a null stream is
     * ignored. Files over 50 MB trigger a reload instead of display. incaMail letters and names
     * containing ".html" are shown as HTML, decoded with the platform default charset; everything
     * else goes to the PDF view.
     */
    private fun readLetterContent(inputStream: InputStream?) {
        val buffer = ByteArray(8192)
        val currentContent = ByteArrayOutputStream()
        var bytesRead: Int

        // Read input stream into byte array
        if (inputStream != null) {
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                currentContent.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            fileBytes = currentContent.toByteArray()
            file = fileBytes!!

            // If content already loaded, reload the letter
            if (isContentLoaded) {
                refresh()
                return
            }

            // Decide how to display the content
            if (letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail" || (!letterBoxItem.fileName.isNullOrEmpty() && letterBoxItem.fileName!!.contains(".html"))) {
                val htmlContent = currentContent.toString()
                showHtml(htmlContent)
            } else {
                loadPdfDocument()
            }
        }
    }

    /**
     * The sheet is shown only while fragment state is not saved, since showing it afterwards
     * throws IllegalStateException.
     */
    private fun showAppRatingBottomSheet() {
        val bottomSheet = AppRatingBottomSheet("e_post")
        bottomSheet.setListener(object : AppRatingBottomSheet.Listener {
            override fun onPositiveClick() {
                requestAppReview()
                bottomSheet.dismiss()
            }

            override fun onNegativeClick() {
                bottomSheet.dismiss()
            }
        })
        if (!supportFragmentManager.isStateSaved) {
            bottomSheet.show(supportFragmentManager, "appRatingBottomSheet")
        }
    }

    /**
     * Animates the menu away only while visible: a slide-down when isMenuSlideAnimation is set,
     * otherwise a reverse circular reveal from the diagonal radius to 0, which
     * createCircularReveal allows only on a laid-out view.
     */
    private fun hideMenu() {
        if (binding.layoutMenu.clMenu.visibility == View.VISIBLE) {
            val centerX = binding.layoutMenu.clMenu.width - dpToPx(60)
            val centerY = binding.layoutMenu.clMenu.height - dpToPx(120)
            val radius = Math.hypot(centerX.toDouble(), centerY.toDouble()).toFloat()
            if (isMenuSlideAnimation) {
                val animation = AnimationUtils.loadAnimation(this, R.anim.anim_undo_down)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        binding.layoutMenu.clMenu.clearAnimation()
                        binding.viewMenuOverlay.visibility = View.GONE
                        binding.fabMenu.visibility = View.GONE
                        binding.layoutMenu.clMenu.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }
                })
                binding.layoutMenu.clMenu.startAnimation(animation)
            } else if (ViewCompat.isLaidOut(binding.layoutMenu.clMenu)) {
                val animator = ViewAnimationUtils.createCircularReveal(binding.layoutMenu.clMenu, centerX, centerY, radius, 0.0f)
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutMenu.clMenu.visibility = View.GONE
                        binding.fabMenu.visibility = View.VISIBLE
                        binding.viewMenuOverlay.visibility = View.VISIBLE
                    }
                })
                animator.start()
            }
        }
    }

    /**
     * Applies AI results for this letter unless it was edited here. Results apply only while the
     * analysing text is visible and aiStatus is set, with the scan animation for letters created
     * today; init then re-renders. When the letter is missing from the list, the status is asked
     * again after 5 s.
     */
    private fun onAiStatusList(successList: List<LetterboxModel>) {
        AppLogger.log(this, "observeViewModel: ")
        val model = successList.firstOrNull { it.id.equals(letterBoxItem.id, false) }
        if (model != null) {
            val editedId = editedLetterIds.firstOrNull { it == model.id!! }
            if (editedId != null) {
                AppLogger.log(this, "aiStatus observer: letter edited: not updating")
                return
            }
            if (binding.tvAiAnalysing.visibility == View.VISIBLE && model.aiStatus) {
                letterBoxItem = model
                if (DateUtils.isToday(model.letterCreatedDate!!)) {
                    startAiScanAnimation()
                } else {
                    stopAiAnimation()
                }
                init()
            }
            return
        }
        // Letter not in the result yet, ask again later
        AppLogger.runDelayed(this, 5000L) {
            viewModel.fetchAiStatus(listOf(letterBoxItem), "LetterDetail")
        }
    }

    /**
     * Builds the incaMail info tooltip and stores it in balloon; touching outside does not dismiss
     * it, so the button, the overlay or a second tap on the tag must.
     */
    private fun createBalloonTooltip(): Balloon {
        val builder = Balloon.Builder(this)
        builder.setLayout(R.layout.layout_incamail_tooltip).setCornerRadius(10.0f).setArrowSize(20)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.white)).setLifecycleOwner(this).setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_drop_down, null))
            .setBalloonHighlightAnimation(BalloonHighlightAnimation.HEARTBEAT).setElevation(4).setArrowColor(ContextCompat.getColor(this, R.color.white))
            .setDismissWhenTouchOutside(false)
        balloon = builder.build()
        val tvTitle = balloon.getContentView().findViewById<View>(R.id.tvTitle) as TextView
        val tvSubTitle = balloon.getContentView().findViewById<View>(R.id.tvSubTitle) as TextView
        val btnGreat = balloon.getContentView().findViewById<View>(R.id.btnGreat) as TextView
        btnGreat.setOnClickListener { dismissBalloon() }
        AppUiHelper.setTextColorPrimary(tvTitle, "e_post", this)
        AppUiHelper.setTextColorPrimary(tvSubTitle, "e_post", this)
        AppUiHelper.setTextColorPrimary(btnGreat, "e_post", this)
        return balloon
    }

    private fun hideUndoView() {
        // The undo button stays disabled while the view slides away, so it cannot be tapped twice.
        binding.layoutUndo.btnUndo.isEnabled = false
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_undo_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.layoutUndo.clUndo.clearAnimation()
                binding.layoutUndo.btnUndo.isEnabled = true
                binding.layoutUndo.clUndo.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        binding.layoutUndo.clUndo.startAnimation(animation)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        // This preference chooses between the floating button and the timed hint for ordering the
        // original.
        isNewAddressRequested = SecurePreferences2.isNavigationPopup
        binding.fabTitle.text = letterBoxItem.daysRemainInPhysicalOrder.toString()

        binding.rlOriginalLetterLayout.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onCheckboxChanged(button, isChecked)
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce_logo)
        bindMenuListeners()
        bindErrorCloseButton()

        AppUiHelper.setTextColorByApp(binding.layoutMenuDetail.title, AppState.appName, this)
        AppUiHelper.setTextColorByApp(binding.layoutMenuDetail.subtitle, AppState.appName, this)

        binding.tvTagInca.setVisibility(View.GONE)
        // displayLetterContent() is skipped only when the file is over 25 MB and at most 50 MB and
        // infoDismissed is false. For example, 30 MB waits until infoDismissed, while 60 MB and 10
        // MB both load straight away.
        if (getFileSizeMb() <= 25.0 || getFileSizeMb() > 50.0 || infoDismissed) {
            displayLetterContent()
        }
        initializeData()

        if (letterBoxItem.tags.isNullOrEmpty()){
            binding.tagGroup.visibility=View.GONE
        } else {
            showTags(letterBoxItem)
        }

        LibUtilities.setUnderlinedHtmlText(binding.tvEditLetter, getString(R.string.lbl_edit_letter))
        if (archived && letterBoxItem.mediaType != "application/vnd.ch.klara.epost.smartletter.v1+json") {
            if(SecurePreferences2.isTrashPopupShown){
                Handler(Looper.getMainLooper()).postDelayed(
                    { runShowTrashInfo() },
                    300
                )
            }

        } else {
            // The order offer needs a possible but not yet placed order with days remaining above
            // 0; the hint then appears after 300 ms and hides after 5 s unless an order tap
            // removes that runnable.
            if (letterBoxItem.physicalOrder && letterBoxItem.physicalOrderedDate.isNullOrEmpty()) {
                if (letterBoxItem.daysRemainInPhysicalOrder != null) {
                    if (letterBoxItem.daysRemainInPhysicalOrder!! > 0) {
                        if (isNewAddressRequested) {
                            binding.fab.visibility = View.VISIBLE
                            binding.fabFrameLayout.visibility = View.VISIBLE
                            binding.rlOriginalLetterLayout.container.visibility = View.GONE
                        } else {
                            if (hasPendingSign) {
                                binding.rlOriginalLetterLayout.container.visibility = View.VISIBLE
                            } else {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { runShowOrderHint() },
                                    300
                                )

                                pendingRunnable = Runnable { runHideOverlay() }
                                delayHandler.postDelayed(pendingRunnable!!, 5000)
                            }
                        }
                    }
                }
            }
        }

        binding.appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        binding.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        // Success comes back as "mark_letter_seen_success", which observeViewModel routes to
        // onLetterMarkedRead.
        viewModel.setLetterFlagAsRead(
            false,
            letterBoxItem.id.toString()
        )

        if (::letterBoxItem.isInitialized) {
            setupReminderButton(letterBoxItem)
        }
    }

    /**
     * Asks the in-app rating library for its info; onReviewFlowComplete launches the flow with it,
     * and a failed request shows a retry message.
     */
    private fun requestAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            onReviewFlowComplete(manager, task)
        }
        request.addOnFailureListener { e: Exception ->
            showMessage(
                getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
            )
        }
    }

    /**
     * The launched flow's completion does not tell whether the user rated, so the profile flag is
     * patched on completion either way.
     */
    private fun onReviewFlowComplete(
        manager: com.google.android.play.core.review.ReviewManager,
        task: com.google.android.gms.tasks.Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            val info = task.result
            reviewInfo = info
            val launchFlowTask = manager.launchReviewFlow(this, info!!)

            launchFlowTask.addOnCompleteListener {
                // Segna nel profilo utente che la recensione è stata richiesta
                val list: ArrayList<UserProfilePatchRequestData> = ArrayList()
                list.add(UserProfilePatchRequestData("REPLACE", "/appReview", "true"))
                viewModel.updateUserProfileWithPatchAPI(list) { }
            }
            launchFlowTask.addOnFailureListener { e1: Exception ->
                showMessage(
                    getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
                )
            }
        } else {
            reviewInfo = null
            showMessage(
                getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
            )
        }
    }

    /**
     * Applies global AI results to this letter while the analysing text is visible, with the scan
     * animation only for letters created within the last five minutes; edited letters are not
     * excluded here. Requires letterBoxItem to be set.
     */
    private fun onAiStatusChanged(list: List<LetterboxModel>) {
        AppLogger.log(
            this@LetterDetailEndActivity, "observeViewModel globalAiStatus: "
        )
        if (::letterBoxItem.isInitialized) {
            val updated =
                list.find { it.id.equals(letterBoxItem.id) }
            if (updated != null && binding.tvAiAnalysing.visibility == View.VISIBLE && updated.aiStatus) {
                letterBoxItem = updated
                if (DateUtils.isWithinLastFiveMinutes(updated.letterCreatedDate!!)) {
                    startAiScanAnimation()
                } else {
                    stopAiAnimation()
                }
                init()
            }
        }
    }

    // Mostra la richiesta di recensione dopo 10 s se tutte le condizioni sono soddisfatte
    private fun scheduleReviewPrompt() {
        val hasAppReviewed = appFeatures?.isAppReviewActivated
        val isAppReviewActivated = hasAppReviewed.equals("true", true)

        val json = SecurePreferences2.scanningWidgetList
        val scanningList: List<ScanningServiceStatus>? =
            Gson().fromJson<List<ScanningServiceStatus>>(
                json,
                object : TypeToken<List<ScanningServiceStatus>>() {}.type
            )
        var isSubscriptionExpiredForSixWeeks= false
        val currentDate = Calendar.getInstance()
        val scanningServiceStartDate = Calendar.getInstance()
        // Only the first scanning entry counts; it must be running and have a start date. Six
        // weeks = 42 days: a start 50 days ago qualifies, 30 days ago does not.
        if (scanningList != null && scanningList.isNotEmpty()
            && scanningList[0].running!! && !scanningList[0].subscriptionFrom.isNullOrEmpty()) {
            scanningServiceStartDate.timeInMillis =
                DateUtils.toEpochMillis(
                    scanningList[0].subscriptionFrom ?: "",
                    DateUtils.isoUtcPattern
                ) ?: 0L
            scanningServiceStartDate.add(Calendar.DAY_OF_YEAR, 42)
            isSubscriptionExpiredForSixWeeks= scanningServiceStartDate.compareTo(currentDate) <= 0
        }
        val remindMelater = SecurePreferences2.remindLater
        val remindLaterDate = Calendar.getInstance()
        val calendarFiftyDays = Calendar.getInstance()
        // A "remind later" time must be at least 50 days old: 60 days ago qualifies, 20 days ago
        // does not; 0 means never set.
        if (remindMelater > 0) {
            remindLaterDate.timeInMillis = remindMelater
            calendarFiftyDays.add(Calendar.DAY_OF_YEAR, -50)
        }


        if (isAppReviewActivated && !AppState.isAppReviewed && isSubscriptionExpiredForSixWeeks &&
            (remindMelater == 0L || (remindMelater > 0 && remindLaterDate.timeInMillis <= calendarFiftyDays.timeInMillis))
        ) {
            // Posted on mainHandler, so leaving within 10 s cancels it through onPause; onResume
            // schedules it again.
            mainHandler.postDelayed({ showAppRatingBottomSheet() }, 10_000)
        }
    }

    /**
     * Shows existing QR results again without decoding; the scan icon comes back.
     */
    private fun showAnalysisResult() {
        emptyState = true
        isAiEnabled = false
        binding.pdfView.invalidate()
        binding.ivQrLoader.visibility = View.GONE
        binding.ivDetectQrCode.visibility = View.VISIBLE
    }

    /**
     * Opens the picker on the current reminder, or now if reminderAt does not parse. Confirming
     * sends the new time to the server and keeps it in amountText for applyReminder; cancelling
     * offers deletion.
     */
    private fun showReminderPicker() {
        val gmtDt: Date? = DateUtils.parseGmtDate(
            letterBoxItem.reminderAt ?: "",
            DateUtils.isoMillisUtcPattern
        )
        val reminderDate=Calendar.getInstance()
        if (gmtDt!=null) {
            reminderDate.time=gmtDt
        }
        val reminderPicker = ReminderDialog("e_post",letterBoxItem, reminderDate)

        reminderPicker.setListener(object : ReminderDialog.ReminderListener {
            override fun onCancel() {
                showDeleteReminderSheet()
            }

            override fun onConfirm(formattedDateAndTime: String) {
                amountText = formattedDateAndTime

                val serverDateFormat = DateUtils.toUtcDateTimeString(
                    formattedDateAndTime,
                    DateUtils.longDateTimePattern
                )
                viewModel.editReminderOnServer(
                    this@LetterDetailEndActivity.letterBoxItem.id!!,
                    serverDateFormat
                )
            }
        })
        reminderPicker.show(supportFragmentManager, "activeReminderBSF")
    }

    /**
     * Short messages always show the button; other letters hide it without a file name, for
     * incaMail or .html files, large files, cellular connections or a delete in progress.
     */
    private fun updateAttachmentButton() {
        if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message") {
            if (letterBoxItem.fileName.isNullOrEmpty() ||
                letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail" ||
                letterBoxItem.fileName!!.endsWith(".html") ||
                letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail" ||
                letterBoxItem.isLargeFile ||
                isCellular || deleteInProgress
            ) {
                binding.layoutMenuDetail.image8.visibility = View.GONE
                return
            }
        }

        binding.layoutMenuDetail.image8.visibility = View.VISIBLE
    }

    /**
     * Offers contacting support for an original that was already ordered.
     */
    private fun showAlreadyOrderedSheet() {
        val alreadyOrderedfragment = HelpDialog("e_post")
        alreadyOrderedfragment.setItemClickListener(object : HelpDialog.ClickListener {
            override fun onAction() {
                trackEvent("DOCUMENT_ORDER_ORIGINAL_CONTACT_SUPPORT")
                LibUtilities.openUrl(
                    this@LetterDetailEndActivity,
                    "http://support-portal.example/privatkunden/support"
                )
            }
        })
        alreadyOrderedfragment.show(
            supportFragmentManager,
            "alreadyOrderedScanLetterBottomSheetFragment"
        )
    }

    // --- Тултип ---
    private fun buildTooltipBalloon(msg: String): Balloon {
        val builder = Balloon.Builder(this).apply {
            setWidthRatio(0.5f)
            setPadding(10)
            setIsVisibleArrow(true)
            setTextSize(18f)
            setText(msg)
            when (AppState.appName) {
                "e_post", "EPOST_APP" -> {
                    setTextColor(ContextCompat.getColor(this@LetterDetailEndActivity,R.color.kuiColorPostBlack))
                }
                "my_life", "MYLIFE_APP" -> {
                    setTextColor(ContextCompat.getColor(this@LetterDetailEndActivity,R.color.kuiColorPrimary))
                }
            }
            setBackgroundColor(ContextCompat.getColor(this@LetterDetailEndActivity,R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
        }
        return builder.build()
    }

    /**
     * Opens the options dialog for this letter with move allowed only for non-branded letters;
     * only delete, remove and close actions do anything.
     */
    private fun showArchiveSheet() {
        currentFormData = if (letterBoxItem.isBranded && !directoryType) {
            "letter_type_branded_letter_in_unbranded_directory"
        } else {
            ""
        }
        if (archived) currentFormData = "letter_type_trash"
        val canMove = !letterBoxItem.isBranded
        val folder = letterBoxItem.directoryIds
        val typeKey = currentFormData
        archiveLetterActionsBSF = LetterboxOptionsDialog(
            itemData = letterBoxItem,
            position = -100,
            appFlag = "e_post",
            shouldShowMove = canMove,
            letterType = typeKey
        )
        archiveLetterActionsBSF.setItemClickListener(object : LetterboxOptionsDialog.ActionListener {
            override fun onMarkReadRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onMarkPrivateRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onUnmarkPrivateRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onDeleteRequested(
                strAction: String,
                letterBoxItem: LetterboxModel,
                position: Int
            ) {
                // animating with !isLoaded deletes permanently on the server; animating with
                // isLoaded, or not animating, plays a transition instead.
                when {
                    animating -> {
                        if (!isLoaded) {
                            viewModel.deleteMultipleLetters(
                                DeleteMultipleLetterRequest(
                                    setOf(letterBoxItem.id.toString()),
                                    isPermanentDelete = true
                                ), model = letterBoxItem
                            )
                        } else {
                            AppState.setSyncEnabled(true)
                            AppState.setLoggedIn(true)
                            startDeleteAnimation("tag_delete")
                        }
                    }

                    else -> {
                        AppState.setSyncEnabled(true)
                        AppState.setLoggedIn(true)
                        when {
                            // Letters in more than one directory, or branded ones in an unbranded
                            // directory, get "tag_update_to_delete"; directoryIds must be set
                            // here.
                            letterBoxItem.directoryIds!!.size > 1 || currentFormData == "letter_type_branded_letter_in_unbranded_directory" -> {
                                startDeleteAnimation("tag_update_to_delete")
                            }

                            else -> startDeleteAnimation("tag_delete")
                        }
                    }
                }
            }

            override fun onRestoreRequested(
                strAction: String,
                itemData: LetterboxModel,
                position: Int
            ) {
            }

            override fun onRemoveRequested(
                strAction: String,
                letterBoxItem: LetterboxModel,
                position: Int
            ) {
                startDeleteAnimation("tag_delete")
            }

            override fun onRenameRequested(
                strAction: String,
                letterBoxItem: LetterboxModel,
                position: Int
            ) {
            }

            override fun onMoveToFolderRequested(
                selectedFolder: ArchiveBrandedUnbrandedFolderData,
                letterBoxItem: LetterboxModel
            ) {
            }

            override fun onDismissed(
                itemData: LetterboxModel,
                position: Int,
                cancelled: Boolean
            ) {
            }

            override fun onCloseRequested() {
                archiveLetterActionsBSF.dismiss()
            }

            override fun getChildFolders(folder: String, flag: Boolean) {
            }

        })
        archiveLetterActionsBSF.show(
            supportFragmentManager, "archiveLetterActionsBottomSheetFragment"
        )
    }

    /**
     * Collects phone, date and URL tokens in that order and hands them to linkifyText;
     * LinkMovementMethod is what makes the ClickableSpans react to taps.
     */
    private fun linkifyContent(text: String) {
        val mobileMatcher = phonePattern.matcher(text)
        val dateMatcher = datePattern.matcher(text)
        val urlMatcher = urlPattern.matcher(text)
        val tokens = mutableListOf<String>()

        while (mobileMatcher.find()) tokens.add(mobileMatcher.group())
        while (dateMatcher.find()) tokens.add(dateMatcher.group())
        while (urlMatcher.find()) tokens.add(urlMatcher.group())

        binding.tvContent.text = linkifyText(text, tokens)
        binding.tvContent.isClickable = true
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The first tick stores the confirmation and makes isNewAddressRequested true; each tick
     * toggles the other checkbox and hides the order overlay.
     */
    private fun onCheckboxChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (!isNewAddressRequested) {
                isNewAddressRequested = true
                SecurePreferences2.setConfirmed(true)
            }
            binding.layoutCheckbox.checkbox.toggle()
            hideOverlay()
        }
    }

    /**
     * Confirming deletes on the server; "delete_reminder_success" then runs removeReminder.
     */
    private fun showDeleteReminderSheet() {
        val sheet = TrashConfirmSheet("e_post")
        sheet.setClickListener(object : TrashConfirmSheet.ConfirmListener {
            override fun onConfirm() {
                viewModel.deleteReminderOnServer(letterBoxItem)
                sheet.dismiss()
            }

            override fun onCancel() {
                sheet.dismiss()
            }
        })
        sheet.show(supportFragmentManager, "DeleteReminderBottomSheetFragment")
    }

    /**
     * Ends the progress animator, stops the text animation and drops the content foreground.
     */
    private fun stopAiAnimation() {
        progressAnimator?.end()
        AppLogger.clearTextAnimation(binding.tvAiAnalysing)
        binding.contentLayout.foreground = null
    }

    private fun runShowTrashInfo() {
        showTrashInfo()
    }

    /**
     * The last constructor argument is true only when a file name without ".html" exists, the
     * letter is not incaMail, large, over 50 MB or HTML content, and the share icon is hidden.
     * Most entries trigger the menu's own views with performClick, so their logic stays in those
     * listeners.
     */
    private fun showOpenActionSheet() {
        val isHtmlFile = !letterBoxItem.fileName.isNullOrEmpty() && !letterBoxItem.fileName!!.contains(".html")
        val cfrActive = letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+incamail" && !letterBoxItem.isLargeFile && !isContentLoaded && !isHtmlContent
        val validateVisible = binding.layoutMenuDetail.ivShare.visibility == View.VISIBLE
        openActionSheetFragment = LetterboxOptionsSheet(
            "e_post",
            letterBoxItem,
            fromArchive,
            archived, isHtmlFile && cfrActive && !validateVisible
        )
        openActionSheetFragment.setItemClickListener(object : LetterboxOptionsSheet.OptionsListener {
            override fun onEdit() {
                openActionSheetFragment.dismiss()
                openLetterEdit()
            }

            override fun onArchive() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.image1.performClick()
            }

            override fun onRestore() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.image3.performClick()
            }

            override fun onOrder() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.image3.performClick()
            }

            override fun onShare() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.ivShare.performClick()
            }

            override fun onDelete() {
                openActionSheetFragment.dismiss()
                setHasPendingSign(false)
                binding.layoutMenuDetail.image6.performClick()
            }

            override fun onDeleteFinally() {
                openActionSheetFragment.dismiss()
                binding.layoutMenuDetail.image7.performClick()
            }

            override fun onReminder() {
                openActionSheetFragment.dismiss()
                // The "null" text counts as no reminder here too.
                if (letterBoxItem.reminderAt != "null" && !letterBoxItem.reminderAt.isNullOrEmpty()) showReminderPicker() else showSetReminderSheet()
            }
        })
        openActionSheetFragment.show(
            supportFragmentManager, "openActionSheetFragment"
        )
    }

    /**
     * Sizes the spacer view to bannerHeight minus appBarHeight and detaches its top constraint:
     * banner 900 and app bar 300 give 600.
     */
    private fun resizeContentView() {
        val newHeight = bannerHeight - appBarHeight
        val params = binding.view.layoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = newHeight
        binding.view.layoutParams = params

        val constraintLayout = findViewById<ConstraintLayout>(R.id.clRoot)
        val set = ConstraintSet()
        set.clone(constraintLayout)
        set.clear(R.id.view, ConstraintSet.TOP)
        set.applyTo(constraintLayout)

        binding.view.visibility = View.VISIBLE
        binding.view.invalidate()
    }

    private fun runShowOrderHint() {
        showOrderHint()
    }

    /**
     * After 250 ms the postcode error banner slides up; its button clears any QR scan and hides
     * it.
     */
    private fun scheduleErrorBanner() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.errorInvalidPostcodeBottomLayout.root.visibility = View.VISIBLE
            val root = binding.errorInvalidPostcodeBottomLayout.root
            LibUtilities.animateView(this, root, R.anim.anim_address_error_up, 0.1, 1.0)
            binding.errorInvalidPostcodeBottomLayout.root.visibility = View.VISIBLE
        }, 250)
        binding.errorInvalidPostcodeBottomLayout.actionButton.setOnClickListener {
            resetQrState()
            hideAddressError()
        }
    }

    private fun runHideOverlay() {
        hideOverlay()
    }

    // Shrinks the header proportionally to the collapse of the app bar, down to 60 %.
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // With a scroll range of 400, offset -100 gives 0.75 and -300 gives 0.25, clamped to 0.6;
        // the scale pivots on the top-left corner.
        val totalScrollRange = layout.totalScrollRange
        var scale = 1 - Math.abs(verticalOffset).toFloat() / totalScrollRange
        if (scale < 0.6) {
            scale = 0.6f
        }
        val animation: Animation = ScaleAnimation(
            zoomScale, scale, zoomScale, scale,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.fillAfter = true
        animation.duration = 300L
        binding.headerLayout.startAnimation(animation)
        zoomScale = scale
    }

    private fun bindErrorCloseButton() {
        binding.errorInvalidPostcodeBottomLayout.imageOne.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun showNoQrCodeSheet() {
        val sheet = OptionsSheetFragment("e_post")
        sheet.show(supportFragmentManager, "noQrCodeFoundBottomSheet")
    }

    /**
     * Taps on the order hint, overlay, back, form submit, detail and app bar go to their handlers.
     */
    private fun setupClickListeners() {
        binding.layoutOrderOriginal.btnOrderOriginal.setOnClickListener { onOrderOriginalClick(it) }
        binding.layoutOrderOriginal.btnOrderHint.setOnClickListener { onOrderHintClick(it) }
        binding.layoutOverlay.setOnClickListener { onOverlayClick(it) }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.btnSubmitForm.setOnClickListener { onSubmitFormClick(it) }
        binding.btnDetail.setOnClickListener { onDetailClick(it) }
        binding.appBarLayout.setOnClickListener { onRetryClick(it) }
    }

    private fun onCloseClicked(view: View) {
        resetQrState()
        hideAddressError()
    }

    private fun showAddNewAddressSheet() {
        addNewAddressBottomSheet = AddressEditSheet()

        addNewAddressBottomSheet.setOnAddressSavedListener(object :
            AddressEditSheet.OnAddressSavedListener {
            override fun onAddressSaved() {
                orderScanLetterBSF.setLastSelectedAddress(true)
                viewModel.getUserProfile(tenantID) { }

            }
        })
        addNewAddressBottomSheet.show(supportFragmentManager, "addNewAddressBottomSheet")
    }

    /**
     * Cancels the pending 5 s overlay hide, shows progress and requests the price unless already
     * ordered; the price answer opens the order sheet.
     */
    private fun onOrderOriginalClick(view: View) {
        resetQrState()
        isOrderOriginalSelected = true
        hasPendingSign = false
        if (pendingRunnable != null) {
            delayHandler.removeCallbacks(pendingRunnable!!)
        }
        binding.layoutOrderOriginal.progressOrder.visibility = View.VISIBLE
        // The price is only fetched while the original has not been ordered yet
        if (letterBoxItem.physicalOrderedDate.isNullOrEmpty()) {
            viewModel.getPhysicalLetterPrice(tenantID, letterBoxItem.id!!)
        } else {
            showAlreadyOrderedSheet()
        }
    }

    /**
     * post runs after layout, when heights are real. The PDF bottom padding is the app-bar height
     * with a floor of 170: 240 stays 240, 120 becomes 170.
     */
    private fun postLayoutAdjustments() {
        binding.viewBanner.post {
            bannerHeight = binding.viewBanner.height
            binding.viewBanner.visibility = View.GONE
        }
        binding.appBarLayout.post {
            appBarHeight = binding.appBarLayout.height
            if (appBarHeight > 170) {
                binding.llMainPdfLayout.setPadding(
                    binding.llMainPdfLayout.paddingLeft,
                    binding.llMainPdfLayout.paddingTop,
                    binding.llMainPdfLayout.paddingRight,
                    appBarHeight
                )
            } else {
                binding.llMainPdfLayout.setPadding(
                    binding.llMainPdfLayout.paddingLeft,
                    binding.llMainPdfLayout.paddingTop,
                    binding.llMainPdfLayout.paddingRight,
                    170
                )
            }
        }
    }

    /**
     * Order sheet with price. Cancel or dismiss restore the overlay unless isSuccessShown; picking
     * an address hides overlay and progress, places the order and stores that address as last
     * selected.
     */
    private fun showOrderScanSheet(priceData: PhysicalLetterPriceData) {
        trackEvent("DOCUMENT_ORDER_ORIGINAL_OPEN")
        orderScanLetterBSF = AddressPickerDialog("e_post", priceData)

        orderScanLetterBSF.setListener(object : AddressPickerDialog.AddressPickerListener {
            override fun onAddAddress() = showAddNewAddressSheet()
            override fun onCancel() {
                if (isSuccessShown()) {
                    binding.layoutOverlay.visibility = GONE
                    binding.layoutOrderOriginal.progressOrder.visibility = GONE
                    binding.viewOverlayShadow.visibility = GONE
                } else {
                    binding.layoutOverlay.visibility = View.VISIBLE
                    binding.layoutOrderOriginal.progressOrder.visibility = GONE
                    binding.viewOverlayShadow.visibility = View.VISIBLE

                }

            }

            override fun onDismissed() {
                if (isSuccessShown()) {
                    binding.layoutOverlay.visibility = GONE
                    binding.viewOverlayShadow.visibility = GONE
                } else {
                    binding.layoutOverlay.visibility = View.VISIBLE
                    binding.viewOverlayShadow.visibility = View.VISIBLE
                }
                binding.layoutOrderOriginal.progressOrder.visibility = GONE
            }

            override fun onAddressSelected(addressId: String) {
                trackEvent("DOCUMENT_ORDER_ORIGINAL_ORDER")
                binding.layoutOverlay.visibility = GONE
                binding.layoutOrderOriginal.progressOrder.visibility = GONE
                binding.viewOverlayShadow.visibility = GONE

                // addressId is non-null by type, so the !! never acts.
                viewModel.orderPhysicalLetter(tenantID, letterBoxItem.id!!, addressId!!)
                SecurePreferences2.setLastSelectedAddressId(addressId)
            }
        })

        orderScanLetterBSF.show(supportFragmentManager, "orderScanLetterBottomSheetFragment")
    }

    private fun onOrderHintClick(view: View) {
        resetQrState()
        isOrderHintSelected = true
        isOrderOriginalSelected = false
        showOrderHint()
    }

    private fun showQrDataSheet(result: String) {
        QrResultSheet(result)
            .show(supportFragmentManager, "qrDataBottomSheetFragment")
    }

    private fun onOverlayClick(view: View) {
        resetQrState()
        isOverlayShown = false
        SecurePreferences2.setOverlayShown(false)
        hideOverlay()
    }

    /**
     * The picked time is kept in amountText and sent to the server as UTC;
     * "create_reminder_success" then runs applyReminder.
     */
    private fun showSetReminderSheet() {
        val syncBTSF = DateTimeSheet("e_post")
        syncBTSF.show(supportFragmentManager, "setReminderBSF")
        syncBTSF.setListener(object : DateTimeSheet.DateSelectListener {
            override fun onSelected(formattedDateAndTime: String) {
                amountText = formattedDateAndTime
                syncBTSF.dismiss()
                viewModel.createReminderOnServer(
                    letterBoxItem.id!!,
                    DateUtils.toUtcDateTimeString(
                        formattedDateAndTime,
                        DateUtils.longDateTimePattern
                    )
                )
            }
        })
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher so the back handler registered in onCreate runs.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showOrderScanSuccessSheet() {
        val infoSheet = LetterboxInfoSheet("e_post")
        infoSheet.setItemClickListener(OrderSuccessConfirmListener())
        infoSheet.show(supportFragmentManager, "orderScanLetterSuccessBottomSheetFragment")
    }

    /**
     * The page's form data must carry a "json" object, or JsBridge throws a JSONException when
     * parsing it.
     */
    private fun onSubmitFormClick(view: View) {
        // The page answers through JSBridge.showMessageInNative
        binding.smartLetterWeb.evaluateJavascript(
            "javascript: smartLetterAPI.getFormData().then(function(data) {    JSBridge.showMessageInNative(JSON.stringify(data));});",
            null
        )
    }

    /**
     * Result of the edit screen. On OK the id is recorded, "isSignatureRequired" triggers a
     * profile fetch, and "detailJson" replaces the letter and refreshes title, date, subtitle,
     * amount, tags, transmitted label, reminder and menu before reporting "tag_edit".
     */
    private fun onScanResult(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode == RESULT_OK) {
            processedLetterIds.add(letterBoxItem.id!!)

            if (intent != null && intent.hasExtra("isSignatureRequired")) {
                isSignatureRequired = true
                viewModel.getUserProfile(tenantID) { }
            }
            if (intent != null && intent.hasExtra("detailJson")) {
                val gson = Gson()
                letterBoxItem = gson.fromJson(intent.getStringExtra("detailJson"), LetterboxModel::class.java)

                if (!letterBoxItem.title.isNullOrEmpty()) {
                    binding.tvTitle.text = letterBoxItem.title
                }

                if (!letterBoxItem.referenceDate.isNullOrEmpty()) {
                    LibUtilities.setTextOrGone(
                        binding.tvDate,
                        DateUtils.reformatDateOrEmpty(
                            letterBoxItem.referenceDate,
                            DateUtils.isoDatePattern,
                            DateUtils.euDatePattern
                        ),
                        letterBoxItem.backgroundColor
                    )
                } else {
                    binding.tvDate.text = ""
                }
                LibUtilities.setTextOrGone(
                    binding.tvSubTitle,
                    letterBoxItem.subtitle,
                    letterBoxItem.backgroundColor
                )

                // Amount
                letterBoxItem.types!!.forEach {
                    when (it?.lowercase()) {
                        "invoice" -> {
                            LibUtilities.setTextOrGone(
                                binding.tvAmount,
                                "${letterBoxItem.currency} ${letterBoxItem.amount}".replace(",", "."),
                                letterBoxItem.backgroundColor
                            )
                            binding.tvAmount.visibility = View.VISIBLE
                        }

                        else -> binding.tvAmount.visibility = GONE
                    }
                }
                showTags(letterBoxItem)
                detailJson = gson.toJson(letterBoxItem)

                if (letterBoxItem.invoiceTransmitted) binding.tvInvoiceTransmitted.visibility =
                    android.view.View.VISIBLE
                else binding.tvInvoiceTransmitted.visibility =
                    android.view.View.GONE

                // Re-wired because the reminder may have changed on the edit screen.
                setupReminderButton(letterBoxItem)

                if (letterBoxItem.reminderAt != "null" && !letterBoxItem.reminderAt.isNullOrEmpty()) {
                    AppLogger.setReminderStyle(
                        binding.tvReminder,
                        letterBoxItem,
                        R.color.base_app_color,
                        R.color.base_app_text_color
                    )
                    binding.tvReminder.visibility = View.VISIBLE
                    binding.tvReminder.text = DateUtils.convertUtcToLocal(
                        letterBoxItem.reminderAt.toString(),
                        DateUtils.euDateTimeCommaPattern
                    )
                } else {
                    binding.tvReminder.visibility = GONE
                    binding.layoutReminder.ivReminder.visibility = GONE
                }

                updateSignatureState()
                resultIntent.putExtra("key_action_flag", "tag_edit")
                setResult(RESULT_OK, resultIntent)
            }
        }
        // Runs for cancelled edits as well.
        animateHeightIn()
    }

    private fun showAddressPicker() {
        // Pass null for addresses if the Activity doesn't have a User object
        val userAddresses = viewModel.userProfile?.userAddressList
        userSignDocumentBSF = AddressSelectionSheet("e_post", userAddresses)
        userSignDocumentBSF.setItemClickListener(object : AddressSelectionSheet.AddressActionListener {
            override fun onAddressSelected(userAddressData: UserAddressData) {
                viewModel.userSignDocument(letterBoxItem.id!!, userAddressData.id!!)
            }

            override fun onClose() {

            }

            override fun onSkip() {
                startActivity(
                    Intent(
                        this@LetterDetailEndActivity,
                        UserProfileHomeActivity::class.java
                    ).apply {
                        putExtra("key_change_tab_to_address", true)
                    })
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        })
        userSignDocumentBSF.show(supportFragmentManager, "userSignDocumentBottomSheetFragment")
    }

    /**
     * Public access to the QR state and the pending-sign flag; setCoordinates replaces the list
     * drawn by drawHighlights.
     */
    fun setCoordinates(list: ArrayList<Coordinates>?) {
        coordinates = list
    }

    fun setEmptyState(empty: Boolean) {
        emptyState = empty
    }

    fun setHasPendingSign(pending: Boolean) {
        hasPendingSign = pending
    }

    fun setCoordinatesEmpty(empty: Boolean) {
        coordinatesEmpty = empty
    }

    fun getCoordinates(): ArrayList<Coordinates>? {
        return coordinates
    }

    /**
     * Writes the bitmap as PNG into filesDir and returns its content URI, or null on IOException;
     * PNG is lossless, so the quality value 90 has no effect.
     */
    fun saveBitmapToUri(bmp: Bitmap): Uri? {
        return try {
            val file = File.createTempFile("img", ".png", filesDir)
            FileOutputStream(file).use { out -> bmp.compress(Bitmap.CompressFormat.PNG, 90, out) }
            FileProvider.getUriForFile(this, packageName + ".provider", file)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Dispatches taps by view identity; most branches first clear any QR scan.
     */
    override fun onClick(v: View?) {

        if (v == binding.ivLoader) {
            resetQrState()
        } else if (v == binding.ivDocumentPreview) {
            resetQrState()
            val intent = Intent(this, PdfActivity::class.java)
            AppState.imageBytes = file
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else if (v == binding.ivScanQr) {
            // The scan tap decodes once: no codes show the sheet at once, codes from an earlier
            // decode are shown again after 200 ms, and otherwise the coroutine decodes.
            emptyState = false

            if (coordinatesEmpty) {
                showNoQrCodeSheet()
                return
            }

            if (coordinates != null && coordinates!!.size > 0) {
                binding.ivLoader.visibility = View.VISIBLE
                binding.ivScanQr.visibility = View.GONE
                emptyState = false

                closing = true
                binding.qrOverlayView.invalidate()

                Handler(Looper.getMainLooper()).postDelayed({
                    showAnalysisResult()
                }, 200)
                return
            }

            // Show loading animation
            Glide.with(this)
                .asGif()
                .load(R.drawable.loading)
                .into(binding.ivLoader)
            binding.ivLoader.visibility = View.VISIBLE
            binding.ivScanQr.visibility = View.GONE

            // Launched on Main so the UI updates after decoding; the decoding itself switches to
            // Default.
            coroutineJob = scope.launch(Dispatchers.Main) {
                // The temp PDF is the page renderer's input, so it is written first when missing.
                if (!this@LetterDetailEndActivity::pdf.isInitialized) writeTempFile()
                coordinates = if (this@LetterDetailEndActivity::pdf.isInitialized) decodeAllQrDataAsync()?.filterNotNull()?.let { ArrayList(it) } else null

                // Nothing found sets coordinatesEmpty for the next tap; codes found expand the app
                // bar and redraw the overlay.
                if (coordinates.isNullOrEmpty()) {
                    coordinatesEmpty = true
                    emptyState = false
                    showNoQrCodeSheet()
                } else {
                    emptyState = true
                    binding.appBarLayout.setExpanded(true, true)
                    binding.qrOverlayView.invalidate()
                }

                binding.ivLoader.visibility = View.GONE
                binding.ivScanQr.visibility = View.VISIBLE
            }

        } else if (v == binding.viewBalloonOverlay) {
            dismissBalloon()
        } else if (v == binding.tvTagInca) {
            resetQrState()
            // The tag toggles the tooltip; while it shows, content and app bar stop taking clicks.
            if (!balloonShowing) {
                binding.layoutContent.isClickable = false
                binding.appBarLayout.isClickable = false

                balloonShowing = true
                resizeContentView()


                createBalloonTooltip()
                balloon.showAlignBottom(binding.tvTagInca)
            } else {
                dismissBalloon()
            }
        } else if (v == binding.layoutToolbar.ivBack) {
            onBackPressedDispatcher.onBackPressed()

        } else if (v == binding.layoutToolbar.ivDelete) {
            resetQrState()

            if (isArchived) {
                showArchiveSheet()
            } else {
                // Non-empty bodyText or a running delete route through deleteLetter; otherwise the
                // delete transition plays directly.
                if (bodyText.isNotEmpty() || deleteInProgress) {
                    deleteLetter()
                } else {
                    startDeleteAnimation("tag_delete")
                }
            }
        } else if (v == binding.layoutToolbar.ivRestore) {
            resetQrState()
            restoreFromTrash()
        } else if (v == binding.layoutToolbar.ivShare) {
            resetQrState()
            // With the image preview visible, bytes with a reference link are shared as a file and
            // anything else as the thumbnail image; outside it only short messages share, as plain
            // text.
            if (binding.layoutImagePreview.visibility == View.VISIBLE) {
                if (::file.isInitialized) {
                    if (file.isNotEmpty() && !letterBoxItem.referenceLink.isNullOrEmpty()) {
                        writeTempFile()
                        AppState.setPendingSync(true)
                        sharePdf()
                    } else {
                        shareImage(letterBoxItem.thumbnailImage.orEmpty())
                    }
                }
            } else if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message") {
                Toast.makeText(this, "Cant Share", Toast.LENGTH_LONG).show()
            } else {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, letterBoxItem.documentMessage)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, null))
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        } else if (v == binding.layoutToolbar.ivArchive) {
            resetQrState()
            // Archiving goes through folder selection with a fresh copy parsed from detailJson.
            val intent = FolderSelectionActivity.newIntent(
                this, "from_letter_list", FolderAction.ARCHIVE, false,
                JsonUtils.fromJson(detailJson, LetterboxModel::class.java)
            )
            resultLauncher.launch(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else if (v == binding.layoutToolbar.ivMore) {
            resetQrState()
            showOpenActionSheet()
        } else if (v == binding.layoutToolbar.ivOrderPhysical) {
            resetQrState()

            canClick = true
            hasPendingSign = false

            if (letterBoxItem.physicalOrderedDate.isNullOrEmpty()) {
                viewModel.getPhysicalLetterPrice(tenantID, letterBoxItem.id!!)
            } else {
                showAlreadyOrderedSheet()
            }
        } else if (v == binding.layoutToolbar.ivPayNow) {
            resetQrState()
            logData("PAYMENT_PAY_NOW_CLICK")
            val paymentIntent = Intent(this, PayNowActivity::class.java).apply {
                val json = Gson().toJson(letterBoxItem)
                putExtra("detailJson", json)
            }
            pickerLauncher.launch(paymentIntent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        } else if (v == binding.layoutPaymentPopup.btnContinue) {
            resetQrState()
            binding.layoutPaymentPopup.root.visibility = View.GONE
            // Appends this letter id, and with the box ticked its sender, to the comma lists
            // checked by routeLetterDetail and onLetterReloaded, then continues to payment.
            popupLetterIds = SecurePreferences2.getPopupLetterDetailLetterId().toString()
            SecurePreferences2.setPopupLetterDetailLetterId("$popupLetterIds,${letterBoxItem.id}")
            if (binding.layoutPaymentPopup.cbRememberSender.isChecked) {
                popupSenderNames = SecurePreferences2.getPopupLetterDetailSenderId().toString()
                SecurePreferences2.setPopupLetterDetailSenderId("$popupSenderNames,${letterBoxItem.senderName}")
            }

            // Reuses the pay-now branch by simulating its tap.
            binding.layoutToolbar.ivPayNow.performClick()
        } else if (v == binding.tvEmail) {
            resetQrState()

            AppUiHelper.sendEmail(this, binding.tvEmail.text.toString())

        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the content view, registers back handling and the SDK parts, reads the letter and
        // flags from the intent, then builds the view model before observing it. Notification
        // launches fetch the letter by id and tenant; other launches take the tenant from
        // preferences and run init directly.
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        appFeatures = AppUiHelper.getAppFeatures()
        // Back navigation: return a result, reopen the letter box, or simply close.
        handleBackPress {
            if (shouldRefreshOnBack) {
                AppState.setLetterListChanged(true)
            }
            if (isFromArchive) {
                AppState.syncEnabled = true
                AppState.dirty = true
            }
            // From search, the result is returned only when no flag was set yet; with a flag the
            // earlier setResult stands and the branches below run.
            if (isFromSearch && !resultIntent.hasExtra("key_action_flag")) {
                setResult(RESULT_OK, resultIntent)
                finish()
            } else if (launchSource.isNotEmpty()) {
                val letterBoxIntent = Intent(this@LetterDetailEndActivity, LetterBoxActivity::class.java)
                letterBoxIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(letterBoxIntent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                finishAfterTransition()
            } else {
                finish()
            }
            // The fade transition is applied after whichever branch ran.
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        galleRoSDK = GalleRoSdk(this)
        imageFilter = galleRoSDK.imageProcessor
        licenseManager = galleRoSDK.licenseManager
        barcodeDetector = galleRoSDK.barcodeDetector
        // The !! throws when the "detailJson" extra is null.
        if (intent.hasExtra("detailJson")) {
            detailJson = intent.extras?.getString("detailJson")!!
            letterBoxItem = Gson().fromJson(detailJson, LetterboxModel::class.java)
            // Dropped on opening; result handlers add it back after a successful action.
            processedLetterIds.remove(letterBoxItem.id!!)
        }
        if (intent.hasExtra("key_from")) {
            fromWhere = intent.getStringExtra("key_from") ?: ""
        }
        val fromArchiveFeature = fromWhere == "from_archive_feature"
        if (fromArchiveFeature) {
            isFromArchive = true
        }
        initViewModel()
        observeViewModel()
        setupClickListeners()
        postLayoutAdjustments()

        if (intent.hasExtra("directoryID")) {
            directoryId = intent.extras?.getString("directoryID")!!
        }
        if (intent.hasExtra("isFromFolder")) {
            isFromFolder = intent.extras?.getBoolean("isFromFolder")!!
        }

        if (intent.hasExtra("isFromTrash")) {
            isFromTrash = intent.extras?.getBoolean("isFromTrash")!!
        }

        if (intent.hasExtra("isFromSearch")) {
            isFromSearch = intent.extras?.getBoolean("isFromSearch")!!
        }
        if (intent.hasExtra("directoryType")) {
            isDirectoryType = intent.extras?.getBoolean("directoryType")!!
        }

        if (intent.hasExtra("notification_letter_id")) {
            notificationLetterId = intent.extras?.getString("notification_letter_id") ?: ""
            if (intent.hasExtra("notification_tenant_id")) {
                tenantID = intent.extras?.getString("notification_tenant_id") ?: ""
            }
            // Both ids are required; init is not called on this path here.
            if (!notificationLetterId.isNullOrEmpty() && tenantID.isNotEmpty()) {
                getBinding().pdfLoading.visibility = View.GONE
                isAiEnabled = true
                viewModel.getLetterDetailData(
                    false,
                    tenantID,
                    notificationLetterId ?: "",
                    false
                )
            }
        } else {
            // Reads letterBoxItem, so this path needs the "detailJson" extra.
            updateAttachmentButton()
            tenantID = SecurePreferences2.getTenantId()!!
            if (::letterBoxItem.isInitialized) {
                if (!letterBoxItem.id.isNullOrEmpty()) {
                    init()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the rating prompt and the slide-back loop while the screen is not in front.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        refreshSubtitle()
        scheduleReviewPrompt()
        AppLogger.log(this, "onResume: ")

    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineJob?.cancel()
        // Clears FLAG_SECURE from the window when the activity is destroyed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        super.onStop()
        // Cancels the QR job and clears its state whenever the screen leaves view.
        coroutineJob?.cancel()
        resetQrState()
    }

    /**
     * Reports isLoading; the order sheet callbacks use it to decide whether the overlay comes
     * back.
     */
    fun isSuccessShown(): Boolean = isLoading

    // ═══════════════════════════════════════════════════════════════════════════
    // Event Bus
    // ═══════════════════════════════════════════════════════════════════════════

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkTypeChanged(networkType: NetworkType) = onConnectionChanged(networkType)

    /**
     * Confirming the order-success sheet needs no action here.
     */
    class OrderSuccessConfirmListener : LetterboxInfoSheet.ConfirmListener {
        override fun onConfirm() {
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // JavaScript Bridge
    // ═══════════════════════════════════════════════════════════════════════════

    class JsBridge(
        private var backgroundColor: String?,
        private var smartBtnContinue: Button,
        private var viewModel: LetterBoxViewModel,
        private var letterId: String
    ) {
        /**
         * Called on a WebView background thread, so every view change is posted to the button.
         * "FORM_SUCCESS" enables it in the form color, or the app color when none is given;
         * "FORM_FAILED" disables it in grey; any other message must be JSON whose "json" object is
         * sent as the form answer, otherwise JSONException is thrown.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun showMessageInNative(message: String) {
            if (message == "FORM_SUCCESS") {
                smartBtnContinue.post {
                    val color = if (backgroundColor.isNullOrEmpty())
                        ContextCompat.getColor(smartBtnContinue.context, R.color.base_app_color)
                    else
                        LibUtilities.parseColorSafe(backgroundColor)
                    smartBtnContinue.backgroundTintList = ColorStateList.valueOf(color)
                    smartBtnContinue.setTextColor(LibUtilities.parseColorSafe("#ffffff"))
                    smartBtnContinue.isEnabled = true
                }
            } else if (message == "FORM_FAILED") {
                smartBtnContinue.post {
                    smartBtnContinue.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(smartBtnContinue.context, R.color.kuiColorNeutralGrayPale)
                    )
                    smartBtnContinue.setTextColor(
                        ContextCompat.getColor(smartBtnContinue.context, R.color.kuiColorNeutralGray)
                    )
                    smartBtnContinue.isEnabled = false
                }
            } else {
                val jsonObject = JSONObject(message)
                val formDataObject = jsonObject.getJSONObject("json")
                viewModel.smartLetterResponse(letterId, formDataObject)
            }
        }
    }
}
