package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ch.klara.epost.R
import com.google.android.material.chip.Chip
import com.valrelin.data.model.AppFeaturesModel
import com.valrelin.data.model.LetterboxModel
import ui.binding.RelativeImageBinding
import app.dialogs.LetterboxOptionsSheet
import io.gallero.sdk.j_2
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.state.AppState
import app.security.AppUiHelper
import app.security.DateUtils
import viewmodel.LetterViewModel

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {
    private var viewModel: LetterViewModel? = null
    private var fromArchive = false
    private var directoryType = false
    private var archived = false
    private var scanner: j_2? = null
    private var isLoading = false
    private var hasPendingSign = false
    private var adapter: LetterboxOptionsSheet? = null
    private var isAiEnabled = false
    private var closing = false
    private var progressAnimator: ValueAnimator? = null

    private lateinit var letterBoxItem: LetterboxModel
    private lateinit var file: ByteArray

    private lateinit var pdf: File
    private var subject = ""

    private var detailText = ""
    private var zoomScale = 1.0f

    private var appFeatures: AppFeaturesModel? = AppFeaturesModel()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val mainHandler2 = Handler(Looper.getMainLooper())

    private val fileId: String

    private val attachmentNames: List<String>

    private val resultLauncher: ActivityResultLauncher<Intent>


    // Web links, date-like text (opens the calendar) and other text each get their own click span.
    private fun linkifyText(text: String, links: List<String>): SpannableStringBuilder {
        val spannable = SpannableStringBuilder.valueOf(text)
        for (link in links) {
            // Empty and whitespace-only entries never get a span.
            if (link.isNotEmpty() && link.trim() != "") {
                // Only the first occurrence of each link gets spans. Links not found in the text
                // (index -1) are skipped.
                val startIndex = text.indexOf(link)
                val endIndex = startIndex + link.length
                if (startIndex >= 0 && endIndex >= 0) {
                    // Prefixes are tested in this order. "http"/"www" gives a web span. A leading
                    // "/", "-", "." or "," gives the calendar span. Anything else gets a
                    // TextLinkSpan.
                    if (link.startsWith("http") || link.startsWith("www")) {
                        spannable.setSpan(
                            WebLinkSpan(link, this),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Each clickable range also gets a corporate-blue colour span with the
                        // same bounds.
                        spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this, R.color.kuiColorCorporateBlue)),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    } else if (link.startsWith("/") || link.startsWith("-") || link.startsWith(".") || link.startsWith(",")) {

                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The date format is picked when the span is tapped, from
                                // selectedPaths as it is at that moment, not when the text was
                                // linkified.
                                val dateList = mutableListOf<String>()
                                dateList.addAll(selectedPaths)
                                val dataFormat = findMatchingDateFormat(dateList, link)
                                val dateToOutput = link
                                val activity = this@LetterDetailEndActivity

                                val sourceFormat = SimpleDateFormat(dataFormat, Locale.getDefault())
                                val calendar = Calendar.getInstance()

                                val calendarIntent = Intent(Intent.ACTION_EDIT).apply {
                                    this.data = CalendarContract.Events.CONTENT_URI
                                    val parsedDate = sourceFormat.parse(dateToOutput)
                                    // If parse returns null, the current time is used in its
                                    // place.
                                    val dateToProcess = parsedDate ?: calendar.time

                                    this.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis)
                                    this.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateToProcess.time + 86_400)
                                    this.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                                    // The event is pre-filled as an all-day event that repeats
                                    // yearly, titled with the letter's title.
                                    this.putExtra("rrule", "FREQ=YEARLY")
                                    val letter = activity.letterBoxItem
                                    this.putExtra(CalendarContract.Events.TITLE, letter.title)
                                }

                                // The chooser lets the user choose the calendar app on every tap.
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

                        spannable.setSpan(
                            TextLinkSpan(link, this),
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

    private fun updatePoweredByVisibility() {
        if (AppUiHelper.hasSesSignature(letterBoxItem)) {
            binding.ivPoweredBy.setViewMargins(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_32))
            binding.clMainRoot.setViewMargins(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_32))
            binding.ivPoweredBy.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the logo's space. The margins are set only in the signed branch, and
            // this method never resets them.
            binding.ivPoweredBy.visibility = View.INVISIBLE
        }
    }

    private fun hideAddressError() {
        // There is nothing to animate when the banner is already gone.
        if (binding.layoutAddressError.root.isGone) return

        val slideUp = AnimationUtils.loadAnimation(this, R.anim.anim_address_error_down).apply {
            setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}

                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    binding.layoutAddressError.root.apply {
                        clearAnimation()
                        // GONE is applied only once the slide finishes, so the animation stays
                        // visible until it ends.
                        visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            })
        }

        binding.layoutAddressError.root.startAnimation(slideUp)
    }

    private fun updateSignatureState() {
        // Slide-to-sign starts hidden. Only the SES branch below shows it again.
        binding.layoutMenuDetail.clSlideToSign.visibility = View.GONE

        // Side margins of 16 are used only on screens that are not small and whose device language
        // does not start with "de". Otherwise the margins are zero.
        if (!AppUiHelper.isSmallScreen(this@LetterDetailEndActivity) && !AppUiHelper.getLanguageCodeForDevice().startsWith("de", true)) {
            binding.layoutMenuDetail.clSlideToSign.setViewMargins(
                resources.getDimensionPixelOffset(R.dimen.margin_16), 0,
                resources.getDimensionPixelOffset(R.dimen.margin_16), 0)
        } else {
            binding.layoutMenuDetail.clSlideToSign.setViewMargins(0, 0, 0, 0)
        }

        // The invoice menu appears only if some type equals "invoice" ignoring case and
        // isLargeFile is exactly false. A null isLargeFile counts as not false.
        if (!letterBoxItem.types.isNullOrEmpty() && letterBoxItem.types!!.any { it.equals("invoice", true) && letterBoxItem.isLargeFile == false }) {
            binding.layoutMenuDetail.menuDocumentMore.visibility = View.GONE
            binding.layoutMenuDetail.menuDocument.visibility = View.GONE
            binding.layoutMenuDetail.menuDocumentExtra.visibility = View.GONE
            binding.layoutMenuDetail.menuInvoice.visibility = View.VISIBLE

            // If appFeatures or isPaymentActivated is null, the comparison is false, so the
            // payment menu needs a non-null flag equal to "true" ignoring case.
            if (!letterBoxItem.invoiceTransmitted && appFeatures?.isPaymentActivated.equals("true", true)) {
                showLoadingState()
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
                    // A click listener is set only when a transmitted date exists. Otherwise no
                    // listener is set here.
                    val toolTipText =  if (!letterBoxItem.paymentTransmittedDate.isNullOrEmpty()) {
                        String.format(
                            resources.getString(R.string.tool_tip_transmitted_date), DateUtils.reformatDateOrEmpty(
                                letterBoxItem.paymentTransmittedDate,
                                DateUtils.getIsoDatePattern(),
                                DateUtils.getEuDatePattern()))
                    } else {
                        null
                    }
                    if (toolTipText != null) {
                        binding.ivTransmittedInfo.setOnClickListener {
                            showTransmittedTooltip(toolTipText, it)
                        }
                    }
                } else {
                    binding.ivTransmittedInfo.visibility = View.GONE
                }
            }
        } else {
            // INVISIBLE rather than GONE, so the payment menu keeps its layout space.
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

        // This runs after the menu setup above, so its GONE on menuPayment overrides the payment
        // menu that the invoice branch may have shown.
        if (AppUiHelper.hasSesSignature(letterBoxItem)) {

            if (letterBoxItem.documentSignature?.signatures.isNullOrEmpty()) {
                binding.tvSignatureTag.setBackgroundResource(R.drawable.back_unsigned_tag)
                binding.tvSignatureTag.text = getString(R.string.require_signature)
                binding.layoutMenuDetail.clSlideToSign.visibility = View.VISIBLE
                binding.layoutMenuDetail.menuPayment.visibility = View.GONE
                showLoadingState()
            } else {
                letterBoxItem.documentSignature?.let { signatureDocument ->
                    val signatures = signatureDocument.signatures
                    signatures?.let { signaturesList ->
                        for (i in signaturesList.indices) {
                            val signature = signaturesList[i]
                            // The current user is matched by comparing a signer's email with
                            // AppState.deviceToken. The first match shows the signed tag with its
                            // date reformatted to the EU pattern, and the loop stops.
                            if (signature.user?.email == AppState.deviceToken) {
                                binding.layoutMenuDetail.clSlideToSign.visibility = View.GONE
                                binding.tvSignatureTag.setBackgroundResource(R.drawable.back_signed_tag)
                                val date: String = DateUtils.reformatDateOrEmpty(signature.signingDateTime,
                                    DateUtils.getIsoLocalDateTimePattern(),
                                    DateUtils.getEuDatePattern())
                                binding.tvSignatureTag.text = getString(R.string.signed, date)
                                break
                            }
                            // Reaching the last signature without finding the current user means
                            // they have not signed yet. The counter shows the total number of
                            // signatures, so three signatures show the counter with 3, whatever
                            // number are already done.
                            if (i == signaturesList.size - 1) {
                                binding.tvSignatureTag.setBackgroundResource(R.drawable.back_unsigned_tag)
                                binding.tvSignatureTag.text = getString(
                                    R.string.require_signature_counter,
                                    signaturesList.size
                                )
                                binding.layoutMenuDetail.clSlideToSign.visibility = View.VISIBLE
                                binding.layoutMenuDetail.menuPayment.visibility = View.GONE
                                showLoadingState()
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

    @SuppressLint("InflateParams")
    private fun showTags(letterBoxItem: LetterboxModel) {
        val tags = letterBoxItem.tags
        binding.tagGroup.removeAllViews()

        val forwardContent: RelativeImageBinding = RelativeImageBinding.inflate(LayoutInflater.from(this@LetterDetailEndActivity), binding.tagGroup, false)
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
                        // For branded letters, the chip background comes from titleColor and the
                        // text from backgroundColor.
                        chipBackgroundColor =
                            ColorStateList.valueOf(AppUiHelper.parseColorOrWhite(letterBoxItem.titleColor))
                        setTextColor(ColorStateList.valueOf(AppUiHelper.parseColorOrWhite(letterBoxItem.backgroundColor)))
                    }
                } catch (_: Exception) {
                    // If a colour throws, only the background falls back to the base colour. The
                    // text colour stays as set before the exception.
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
            forwardContent.contentLayout.backgroundTintList = ColorStateList.valueOf(AppUiHelper.parseColorOrWhite(letterBoxItem.titleColor))
            forwardContent.iconImage.imageTintList = ColorStateList.valueOf(AppUiHelper.parseColorOrWhite(letterBoxItem.backgroundColor))
        }

        // The group is shown only when there is at least one tag.
        if (!tags.isNullOrEmpty() && tags.count() > 0) {
            binding.tagGroup.isVisible = true
        } else {
            binding.tagGroup.isGone = true
        }
    }

    // Writes the letter's bytes to a temp file named after the letter's file name.
    private fun writeTempFile() {
        // If the letter's bytes were never loaded, no file is written and an error is shown.
        if (this::file.isInitialized) {
            pdf = File.createTempFile("temp_", ".pdf", filesDir)

            val fileName = letterBoxItem.fileName
            if (!fileName.isNullOrEmpty()) {
                // The extension is the text after the last dot. For "scan.v2.pdf" the extension is
                // "pdf" and the prefix is "scan.v2". replace removes every ".pdf", so "a.pdf.pdf"
                // gives "a". A name without a dot uses the whole name as the extension, and
                // replace leaves the prefix unchanged.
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

            // The whole byte array is written to the temp file chosen above.
            val fos = FileOutputStream(pdf)
            fos.write(file)
            fos.close()
        } else {
            showError("error loading file")
        }
    }

    /**
     * processedLetterIds is shared by every instance in the process. getKeys returns the live
     * mutable set, so callers change it directly.
     */
    companion object {
        private val processedLetterIds = mutableSetOf<String>()
        fun getKeys(): MutableSet<String> {
            return processedLetterIds
        }
    }
}
