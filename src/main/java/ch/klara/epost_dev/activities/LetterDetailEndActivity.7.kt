package ch.klara.epost_dev.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import ch.klara.epost.R
import com.google.android.play.core.review.ReviewInfo
import com.google.gson.Gson
import com.valrelin.data.model.Coordinates
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import app.state.AppState
import common.NumberExtensions.orZero
import app.dialogs.LetterboxOptionsSheet
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.page.PageImageManager
import app.prefs.SecurePreferences
import app.security.AppUiHelper
import app.security.DateUtils
import viewmodel.LetterViewModel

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
class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: LetterViewModel
    private var isIntentFromNotification = false
    private var fromSearch = false
    private var currentPage = 0
    private var optionsSheet: LetterboxOptionsSheet? = null
    private var hasAnimated = false
    private var valueAnimator: ValueAnimator? = null
    private var reviewInfo: ReviewInfo? = null
    private lateinit var letterBoxItem: LetterboxModel
    private var pdfBytes: ByteArray? = null
    private var pdfFile: File? = null
    private var letterTitle: String = ""
    private var detailJson: String = ""
    private val resultIntent: Intent = Intent()
    private var scaleFactor = 1.0f
    private var amountText: String = ""
    private var notificationLetterId: String? = null
    private var filePath: String? = null

    /**
     * Result launchers must be registered before the activity reaches STARTED, which is why they
     * are created as field initializers.
     */
    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                updateViews()
            }
        }

    private val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                applyReminder()
            }
        }

    private fun onTransmittedTooltipClick(tooltipText: String, view: View) {
        resetQrState()
        val balloon = buildTooltipBalloon(tooltipText)
        balloon.y0(binding.tvTransmitted)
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

    private fun applyReminder() {
        // detailJson is reserialized after the reminder changes, so a later delete hand-off
        // carries the updated card.
        letterBoxItem.reminderAt = DateUtils.toUtcDateTimeString(amountText, DateUtils.longDateTimePattern)
        binding.tvReminder.visibility = View.VISIBLE
        binding.tvReminder.text = DateUtils.convertUtcToLocal(letterBoxItem.reminderAt.toString(), DateUtils.euDateTimeCommaPattern)
        detailJson = Gson().toJson(letterBoxItem, LetterboxModel::class.java)
        setupReminderButton(letterBoxItem)
        AppState.syncEnabled = true
        AppState.dirty = true
        // Marks the letter as edited for the caller. Extras accumulate on the shared resultIntent
        // across actions.
        resultIntent.putExtra("key_action_flag", "tag_edit")
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Returns null when the PDF renders no pages, and also when no page yields a barcode.
     * Otherwise the list holds one entry per detected barcode, in page order, plus a null for each
     * page whose bitmap failed to load.
     */
    private suspend fun decodeAllQrDataAsync(): ArrayList<Coordinates?>? = withContext(Dispatchers.Default) {
            refreshLayout()
            val results = arrayListOf<Pair<Bitmap?, Int>>()
            imagePaths = pdfExtractor.renderPages(pdf)
            repeat(imagePaths.size) { index ->
                val bitmap = pageFileStorage.loadImage(
                    imagePaths[index],
                    PageImageManager.ImageType.ORIGINAL,
                    BitmapFactory.Options()
                )
                results.add(Pair(bitmap, index))
            }

            // Pages stay paired with their render index, so later steps can map each barcode back
            // to its page.
            if (results.isEmpty()) return@withContext null

            val coordinatesList = arrayListOf<Coordinates?>()

            results.forEachIndexed { index, pair ->
                val bitmap = pair.first
                if (bitmap == null) {
                    coordinatesList.add(null)
                    return@forEachIndexed
                }

                // A page with no detector result or no barcodes adds nothing to the list, not even
                // a null.
                val scanner = barcodeDetector.detectBitmap(bitmap, 0) ?: return@forEachIndexed
                if (scanner.barcodeItems.isEmpty()) return@forEachIndexed

                // Scale barcode points from bitmap pixels to the cached page size
                val scaledWidth = pointCache[index]?.x.orZero()
                val scaledHeight = pointCache[index]?.y.orZero()
                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()
                val widthScale = if (bitmapWidth != 0f) scaledWidth / bitmapWidth else 1f
                val heightScale = if (bitmapHeight != 0f) scaledHeight / bitmapHeight else 1f

                scanner.barcodeItems.forEach { barcode ->
                    val left: Float = barcode.resultPoints.minOf { it.x }
                    val right: Float = barcode.resultPoints.maxOf { it.x }
                    val top: Float = barcode.resultPoints.minOf { it.y }
                    val bottom: Float = barcode.resultPoints.maxOf { it.y }

                    coordinatesList.add(
                        Coordinates(
                            x1 = left * widthScale,
                            x2 = right * widthScale,
                            y1 = top * heightScale,
                            y2 = bottom * heightScale,
                            qRCodeValue = barcode.text,
                            imageIndex = index
                        )
                    )

                    // Set once per barcode found, so it ends up holding the index of the last page
                    // that had one.
                    resultCode = results[index].second.orZero()
                }
            }

            // The page index survives only when exactly one entry was collected. Several barcodes,
            // or extra null entries, clear it.
            coordinatesList.takeIf { it.isNotEmpty() }?.also {
                if (it.size != 1) {
                    resultCode = null
                }
            }
    }

    private fun updateViews() {
        // Expired letters cannot take a reminder. A null expiry result counts as not expired.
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

    private fun updatePhysicalOrderIcons() {
        if (letterBoxItem.physicalOrder) {
            binding.layoutActions.ivPhysicalOrdered.visibility = View.VISIBLE
        } else {
            binding.layoutActions.ivOrderPhysical.visibility = View.VISIBLE
            binding.layoutActions.ivPhysicalOrdered.visibility = View.GONE
        }
    }

    private fun deleteLetter() {
        // A letter opened from a notification, but not through search, is deleted through the view
        // model without the animated hand-off. Every other path goes through the delete animation.
        if (isIntentFromNotification && !fromSearch) {
            viewModel.deleteMultipleLetters(
                request = DeleteMultipleLetterRequest(ids = mutableSetOf(letterBoxItem.id.toString()), classicDelete = true ),
                model = letterBoxItem
            )
        } else {
            AppState.syncEnabled = true
            AppState.loggedIn = true
            startDeleteAnimation("tag_delete")
        }
    }

    private fun startDeleteAnimation(tagDelete: String) {
        // Each shared element pairs a view with a transition name that the delete-animation screen
        // must also use.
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

        // Hidden views are swapped for the card itself, so only visible views take part in the
        // transition. Duplicates of the card are passed on purpose.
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
            // Whatever result the animation screen sets goes straight to this activity's caller,
            // because this activity finishes right after starting it.
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }

        ContextCompat.startActivity(this, intent, options.toBundle())
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finish()
    }

    private fun setupEditPopup() {
        val seen = SecurePreferences.isLetterGuidePopupShown()

        AppUiHelper.setIconTint(
            binding.editPopupCard.ivEditLetter,
            "e_post",
            this
        )
        AppUiHelper.setDrawableTint(
            view = binding.editPopupCard.tvEditLetterByTapping,
            colorName = AppState.appName,
            context = this
        )

        // The guide slides in only once it has not been seen and no progress overlay is showing.
        // Otherwise the large-file popup is shown.
        if (!seen && binding.layoutProgress.clProgress.visibility == View.GONE) {
            slideInView(binding.editPopupCard.clEditLetterPopup)

            binding.editPopupCard.btnEditPopupClose.setOnClickListener {
                handleLargeFileConfirm(it)
            }
        } else {
            showLargeFilePopup()
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances for the life of the
         * process.
         */
        val processedLetterIds = mutableSetOf<String>()
    }
}
