package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.barcode.FrameScanner
import ch.klara.epost.R
import com.google.android.play.core.review.ReviewInfo
import com.google.gson.Gson
import com.valrelin.data.model.Coordinates
import com.valrelin.data.model.LetterboxModel
import coroutine.DetailViewModel
import app.dialogs.LetterboxOptionsDialog
import pdflink.PdfLinkHandler
import pdfmodel.PdfLinkEvent
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.state.AppLogger.log
import app.state.AppState
import unnamed.NetworkType
import viewmodel.LetterViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    private var coroutineJob: DetailViewModel?                 = null


    private var viewModel: LetterViewModel?           = null
    private var isBusy: Boolean                       = false
    private var directoryType: Boolean                = false
    private var deleteInProgress: Boolean             = false
    private var archived: Boolean                     = false
    private var isCellular: Boolean                   = false
    private var fromSearch: Boolean                   = false
    private var infoDismissed: Boolean                = false
    private var archiveSheet: LetterboxOptionsDialog? = null
    private var bottomSheet: FrameScanner?            = null
    private var emptyState: Boolean                   = false
    private var isLoading: Boolean                    = false
    private var balloonOffset: Int                    = 0
    private var hasPendingSign: Boolean               = false
    private var coordinates: ArrayList<Coordinates>?  = null
    private var lastResultCode: Int?                  = null
    private var isAiEnabled: Boolean                  = false
    private var closing: Boolean                      = false
    private var isDownloading: Boolean                = false
    private lateinit var letterBoxItem: LetterboxModel
    private lateinit var file: ByteArray
    private var letterId: String                      = ""
    private var letterTitle: String                   = ""
    private var folderId: String                      = ""
    private var selectedTag: String                   = ""
    private val resultIntent: Intent                  = Intent()
    private lateinit var editLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickerLauncher: ActivityResultLauncher<Intent>
    private val attachmentNames: List<String>         = emptyList()
    private val pageSizes: HashMap<Int, PointF>       = HashMap()
    private var lastConnectionType: String?           = null
    private var reviewInfo: ReviewInfo?               = null

    private fun showHtml(text: String) {

        getBinding().nestedScroll.visibility = View.VISIBLE
        getBinding().layoutMenuDetail.visibility = View.GONE

        // Only non-incamail content gets the wide viewport, overview scaling and zero margins.
        // Incamail keeps its layout margins.
        if (letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+incamail") {
            getBinding().smartLetterWeb.initialScale = 1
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
        // Because the base URL is null, relative links in the HTML have no base to resolve
        // against.
        getBinding().smartLetterWeb.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "UTF-8", null)
        getBinding().smartLetterWeb.visibility = View.VISIBLE

        updatePoweredByVisibility()
    }

    private fun bindClickListeners() {
        getBinding().layoutBottomMain.btnEdit.text = getEditButtonText()
        getBinding().layoutBottomMain.btnEdit.setOnClickListener { view ->
            resetQrState()
            onEditSelected()
        }
        getBinding().layoutBottomMain.btnShare.setOnClickListener { view ->
            resetQrState()
            onShareSelected()
        }
    }

    private fun loadPdfDocument() {
        // This re-arms the one-time margin change in onPageScrolled. setViewMargins sets the flag
        // back to true.
        isDownloading = false

        getBinding().llMainPdfLayout.visibility = View.GONE
        getBinding().pdfLoading.visibility = View.GONE
        if (!AppUiHelper.hasSesSignature(letterBoxItem)) {
            getBinding().layoutSesSignature.visibility = View.GONE
        } else {
            getBinding().layoutSesSignature.visibility = View.VISIBLE
        }

        // An alpha of 80 out of 255 makes the highlight about 31% opaque.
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
                    // Blank or missing URIs fall back to the default link handling.
                    if (event?.link?.getUri().isNullOrBlank()) {
                        super.handleLinkEvent(event)
                        return
                    }
                    event?.link?.let { hyperLink ->
                        log("handleLink: event: " + hyperLink.getUri())
                        val uri = hyperLink.getUri()
                        // Prefixes match case-insensitively. Any other non-blank URI returns here
                        // and opens nothing.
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


    private fun bindAddressViews() {
        if (letterBoxItem.address?.isNotEmpty() == true) {
            AppUiHelper.loadImageOrHide(this, getBinding().ivLogo, null)
            AppUiHelper.setTextOrHide(
                getBinding().tvAddress,
                letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim(),
                letterBoxItem.backgroundColor
            )
            AppUiHelper.loadImageOrHide(this, getBinding().rlTootipBranded.ivLogoBranded, null)
            AppUiHelper.setTextOrHide(
                getBinding().rlTootipBranded.tvAddressBranded,
                letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim(),
                letterBoxItem.backgroundColor
            )
        } else {
            AppUiHelper.loadImageOrHide(this, getBinding().ivLogo, null)
            AppUiHelper.setTextOrHide(getBinding().tvAddress, "", letterBoxItem.backgroundColor)
            AppUiHelper.loadImageOrHide(this, getBinding().rlTootipBranded.ivLogoBranded, null)
            AppUiHelper.setTextOrHide(getBinding().rlTootipBranded.tvAddressBranded, "", letterBoxItem.backgroundColor)
        }
    }

    private fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            // Once set, onPageScrolled skips further margin changes until loadPdfDocument clears
            // the flag.
            isDownloading = true
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    private fun updateFromJson(detailJson: String?) {
        letterBoxItem = Gson().fromJson(detailJson, LetterboxModel::class.java)
        setupLetterView()
        bindLetterData()
        // After a reload from JSON, the result is RESULT_OK carrying key_action_flag = "tag_edit".
        resultIntent.putExtra("key_action_flag", "tag_edit")
        setResult(Activity.RESULT_OK, resultIntent)
    }

    private fun clearCheckedPreference() {
        if (getBinding().rlTrashLetterLayout.checkBox.isChecked) {
            // This only disables the prompt. Nothing here turns it back on when the box is
            // unchecked.
            SecurePreferences2.setTrashPromptEnabled(false)
        }
    }

    private fun onConnectionChanged(c : NetworkType) {
        // Only files between 25 and 50 MB react to a changed connection type.
        val fileSizeMb = getFileSizeMb()
        // Comparing with the last recorded type as a string ignores repeated events of the same
        // type. A lost network and a dismissed info popup both suppress any change.
        if (fileSizeMb > 25 && fileSizeMb <= 50  && lastConnectionType != c.toString() && c != NetworkType.LOST_NETWORK && !infoDismissed) {
            isCellular = (c == NetworkType.CELLULAR)
            // The popup is only hidden here, never shown.
            if (!isCellular) {
                getBinding().largeFilePopUp.root.visibility = View.GONE
            }
            updateSignatureState()
            lastConnectionType = c.toString()
        }
    }

    companion object {
        /**
         * Living in the companion, this set is shared by every instance. LinkedHashSet keeps
         * insertion order.
         */
        private val processedLetterIds: MutableSet<String> = LinkedHashSet()

        /**
         * This returns the same set as a read-only type, not a copy, so later additions show
         * through.
         */
        val trackedKeys: Set<String>
            get() = processedLetterIds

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
                // Highlights are drawn only while a sign is pending. Boxes are stored unscaled and
                // multiplied by the current zoom on every draw.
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
                                canvas.drawRoundRect(rect, 0.0f, 0.0f, qrCodePaint)
                            }
                        }
                    }

                    canvas.save()


                    // onDraw runs on every frame. Setting closing first makes this jump happen
                    // once per activity instance.
                    if (lastResultCode != null && !closing) {
                        closing = true
                        getBinding().pdfView.jumpTo(lastResultCode!!, true)
                    }

                }
            }
        }

        private fun onHighlightTouched(activity: LetterDetailEndActivity, event: MotionEvent): Boolean {

            // balloonOffset holds the page last reported by onPageScrolled, so only boxes on that
            // page are hit-tested. toList() filters a copy of the list.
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

                    // This is a fraction (0..1), while the Y value below is a percentage (0..100).
                    // Both are scaled back to page units, so the results equal the page-local
                    // offsets. For example, an xOffset of 150 on a 600-wide page gives 0.25, then
                    // 0.25*100*600/100 = 150. A yOffset of 200 on an 800-high page gives 25, then
                    // 25*800/100 = 200.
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

                    // Each coordinate whose box contains the tap opens its own sheet, so
                    // overlapping boxes open several. Bounds are inclusive and compared after
                    // truncating to Int.
                    it.forEach { coordinate ->
                        if (transformedWidth <= coordinate.maxX.toInt() && coordinate.minX.toInt() <= transformedWidth && transformedHeight <= coordinate.maxY.toInt() && coordinate.minY.toInt() <= transformedHeight) {
                            activity.showQrDataSheet(coordinate.data)
                        }
                    }
                }
            }

            // The tap is always reported as not consumed, even after a sheet opens.
            return false
        }

        private fun onPageScrolled(activity: LetterDetailEndActivity, page: Int, positionOffset: Float) {
            activity.balloonOffset = page
            // The app bar expands only on the first page while less than half of it has been
            // scrolled past.
            if (page == 0 && positionOffset <= 0.5f) {
                activity.getBinding().appBarLayout.setExpanded(true, true)
                if (AppUiHelper.hasSesSignature(activity.letterBoxItem) && !activity.isDownloading) {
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
         * AppState is read on each call, so the headers carry the token current at that moment.
         */
        private fun buildRequestHeaders(): Map<String, String> = AppState.run {
                mapOf("Authorization" to "Bearer $sessionToken", "appName" to appName, "language" to defaultLanguage)
        }

        private fun onPdfLoaded(activity: LetterDetailEndActivity, nbPages: Int) {
            activity.apply {
                val pdfViewRef = getBinding().pdfView
                val pageCount = pdfViewRef.pageCount
                // Sizes are cached only at zoom 1, so pageSizes holds unscaled sizes keyed by page
                // index.
                if (pdfViewRef.zoom == 1f) {
                    for (i in 0 until pageCount) {
                        pageSizes[i] = PointF(pdfViewRef.getPageSize(i).width.toFloat(), pdfViewRef.getPageSize(i).height.toFloat())
                    }
                }
                getBinding().space1.visibility = View.VISIBLE
                getBinding().pageView.visibility = View.VISIBLE
            }
        }
    }
}
