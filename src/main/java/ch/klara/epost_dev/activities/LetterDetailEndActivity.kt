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
import databinding.LetterDetailEndBinding
import app.dialogs.AddressPickerDialog
import app.dialogs.AddressSelectionSheet
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.LetterboxOptionsSheet
import io.gallero.sdk.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.page.PageImageManager
import app.prefs.SecurePreferences2
import document.processing.PdfImporter
import app.state.AppState
import app.state.DampedCosineInterpolator
import app.security.AppUiHelper
import viewmodel.LetterViewModel
import java.io.File
import java.util.regex.Pattern

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    companion object {
        // Ids of letters handled by the activity result callbacks
        private val processedLetterIds: MutableSet<String> = LinkedHashSet()

        /**
         * Returns the live set typed as read-only, so callers see later additions but cannot add
         * ids.
         */
        fun getProcessedLetterIds(): Set<String> = processedLetterIds
    }

    private var coroutineJob: Job? = null
    private lateinit var viewModel: LetterViewModel
    private var fromArchive = false
    private var fromSearch = false
    private var animation: Animation? = null
    private var isSignatureRequired = false
    private var isBusy = false
    private var isPdfLoaded = false
    private var hasPendingSign = false
    private var isBalloonShown = false
    private var archived = false
    private var isReminderSet = false
    private var optionsSheet: LetterboxOptionsSheet? = null
    private var balloon: Balloon? = null
    private var isFirstLoad = false
    private var bannerHeight = 0
    private var pendingRunnable: Runnable? = null
    private var pageCount = 0
    private var optionsDialog: LetterboxOptionsDialog? = null
    private var sdkComponent: j_2? = null
    private var addressPicker: AddressPickerDialog? = null
    private var pdfImporter: PdfImporter? = null
    private var directoryType: Boolean = false
    private var pageImageManager: PageImageManager? = null
    private var addressEditSheet: AddressEditSheet? = null
    private var emptyState: Boolean = false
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
    private var isRefreshing = false
    private var reviewInfo: ReviewInfo? = null
    private lateinit var letterBoxItem: LetterboxModel
    private var fileBytes: ByteArray? = null
    private var pdfFile: File? = null
    private var tenantId: String? = null

    private var letterTitle = ""
    private var notificationLetterId: String = ""
    private var detailJson: String = ""
    private var reminderText: String = ""
    private var lastConnectionType = ""

    private val resultIntent = Intent()

    private var homeDeeplink = ""
    private var pendingAction: String = ""
    private var endScale = 1.0f
    private var appFeatures = AppFeaturesModel()
    private var infoText = ""

    private val mainHandler = Handler(Looper.getMainLooper())

    private var searchText = ""

    private val delayHandler = Handler(Looper.getMainLooper())

    private val binding by lazy { LetterDetailEndBinding.inflate(layoutInflater) }

    // Patterns for phone numbers, links and dates in the letter text
    private val phoneRegex: String = "\\+?[0-9](?:[- ]?[0-9]){9,11}"
    private val urlRegex: String = "((http|https)(://))+[a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b[-a-zA-Z0-9(),!@:%_+.~#?&/=]*"
    private val datePattern: String = "(0[1-9]|[12][1-9]|3[01])(\\s|-|/|\\.)(0[1-9]|1[0-2])(\\s|-|/|\\.)\\d{4}|(0[1-9]|1[0-2])(-|/|\\.|\\s)(0[1-9]|[12][0-9]|3[01])(-|/|\\.|\\s)\\d{4}|((([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s)((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s|,\\s)\\d{4})|(((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s)(([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s|,\\s)\\d{4})"
    private val dateFormats: List<String> = listOf(
        "dd/MM/yyyy", "dd-MM-yyyy", "dd.MM.yyyy", "MMM dd, yyyy", "MMMM dd, yyyy",
        "dd MMM, yyyy"
    )
    /**
     * Matches an optional "+" followed by 10 to 12 digits, each optionally separated by one "-" or
     * space. "+41 79 123 45 67" has 11 digits and matches.
     */
    private val phonePattern: Pattern = Pattern.compile("\\+?[0-9](?:[- ]?[0-9]){9,11}")
    private val urlPattern: Pattern = Pattern.compile("((http|https)(://))+[a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b[-a-zA-Z0-9(),!@:%_+.~#?&/=]*")
    /**
     * The alternatives are day-month-year, month-day-year, day then month name then year, and
     * month name then day then year. Numeric dates such as 05/06/2024 fit both of the first two
     * forms.
     */
    private val dateRegexPattern: Pattern = Pattern.compile("(0[1-9]|[12][1-9]|3[01])(\\s|-|/|\\.)(0[1-9]|1[0-2])(\\s|-|/|\\.)\\d{4}|(0[1-9]|1[0-2])(-|/|\\.|\\s)(0[1-9]|[12][0-9]|3[01])(-|/|\\.|\\s)\\d{4}|((([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s)((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s|,\\s)\\d{4})|(((Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)[uarychilestmbo]*)(/|-|\\s)(([12][0-9])|(0[1-9])|3[01]|[1-9])(/|-|\\s|,\\s)\\d{4})")

    private var selectedText = ""
    private var highlightedWords: List<String> = ArrayList()
    private var coordinates: ArrayList<Coordinates>? = ArrayList()

    /**
     * Jobs launched here run on the main thread, and resetQrState cancels the QR detection job.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val touchPoints = HashMap<Int, PointF>()
    private var qrCodeValue = ""

    /**
     * Result launchers must be registered before the activity is started, which is why they are
     * property initializers rather than calls made on click.
     */
    private val archiveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onArchiveResult(result)
        }

    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanResult(result)
        }

    private val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDetailResult(result)
        }

    private val actionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActionResult(result)
        }

    private fun onDetailClick(v: View) { animateIn() }

    private fun onDetailResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == RESULT_OK) {
            processedLetterIds.add(letterBoxItem.id!!)
            // A missing extra becomes the literal string "null", because toString() on a null
            // String? gives "null". That string is then passed to updateFromJson.
            detailJson = data?.getStringExtra("detailJson").toString()
            updateFromJson(detailJson)
            AppState.syncEnabled = true
        }

    }

    private fun onRetryClick(v: View) { animateIn() }

    private fun onActionResult(result: ActivityResult) {


        val data = result.data

        if (result.resultCode == RESULT_OK) {

            // A missing extra gives "null", which matches no branch, so only the id is recorded
            // below.
            val typeFlag = data?.getStringExtra("key_action_flag").toString()

            when (typeFlag) {
                "tag_letter_box" -> {
                    if (!letterBoxItem.id.isNullOrEmpty())
                    {
                        isRefreshing = true
                        viewModel.refreshLetterbox(false,
                            SecurePreferences2.getTenantId().toString(), letterBoxItem.id!!,
                                                                  false)

                    }
                    // The caller is told "tag_edit", but the screen stays open while the letterbox
                    // refreshes.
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

                        viewModel.refreshLetterbox(false,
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
                    // Cancelling still reports "tag_edit", so the caller reloads, and this screen
                    // closes.
                    finish()
                }


            }

            // Runs for every RESULT_OK, including the branches that already called finish(), since
            // finish() does not return. The id must be non-null here.
            processedLetterIds.add(letterBoxItem.id!!)
        }
    }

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
            binding.layoutMenuDetail.reminderButton.setColorFilter(getColor(ch.klara.epost.R.color.kuiColorOtherGreen))

            binding.layoutMenuDetail.reminderButton.setOnClickListener{ onResetAndRetryClick(it) }

        }
    }

    private fun onArchiveResult(result: ActivityResult) {

        if (result.resultCode == RESULT_OK) {

            resultIntent.putExtra("key_action_flag", "tag_archive")

            processedLetterIds.add(letterBoxItem.id!!)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }


    private fun onResetClick(v: View) {
        resetQrState()
        showSetReminderSheet()
    }

    private fun onResetAndRetryClick(v: View) {
        resetQrState()
        showReminderPicker()

    }



    private fun resetQrState() {
        // The loader is visible only while QR detection is running, so nothing is reset otherwise.
        if (binding.ivQrLoader.visibility == View.VISIBLE) {

            coroutineJob?.cancel()

            binding.ivQrLoader.visibility = View.GONE
            binding.ivDetectQrCode.visibility = View.VISIBLE
            emptyState = false
            coordinatesEmpty = false
            // Clearing the coordinates and redrawing the PDF removes any overlay drawn from them.
            coordinates?.clear()

            binding.pdfView.invalidate()
        }

    }


    private fun slideInView(view: View)
    {
        // Starts the view its own height plus 50 px below its place and slides it up. A 300 px
        // view starts 350 px lower.
        val animation = TranslateAnimation(0f, 0f, view.height.toFloat() + 50f, 0f)

        animation.duration = 400
        // fillAfter keeps the final transform after 400 ms, so the view does not snap back.
        animation.fillAfter = true
        view.startAnimation(animation)
        view.visibility = View.VISIBLE
    }

    private fun animateHeightIn(){
        // The header animates from 200 px taller down to its measured height. For a measured
        // height of 400 it runs from 600 to 400 over 1000 ms. If the header is not measured yet,
        // it runs from 200 to 0.
        val startHeight: Int = binding.viewEditAnimateHeader.measuredHeight + 200

        val endHeight = binding.viewEditAnimateHeader.measuredHeight

        val heightAnimator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                updateHeaderHeight(value)
            }
            duration = 1000L
            interpolator = DampedCosineInterpolator(0.1, 10.0)
        }
        heightAnimator.start()
    }


}
