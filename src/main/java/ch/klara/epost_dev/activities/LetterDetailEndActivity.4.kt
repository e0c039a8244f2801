package ch.klara.epost_dev.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.dialogs.LetterboxOptionsDialog
import app.dialogs.LetterboxOptionsSheet
import app.address.AddressEditSheet
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.security.DateUtils
import app.state.AppLogger
import app.state.AppState
import viewmodel.LetterViewModel
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.valrelin.data.model.LetterboxModel
import f3.Target
import io.gallero.sdk.j_2
import java.io.File
import java.util.Locale
import n2.DataSource
import p2.GlideException
import t2.GlideUrl

/**
 * Detail screen for one letterbox item: card colours, sender logo or address, preview, reminder,
 * date and, for invoices, the amount.
 */
class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    private lateinit var letterBoxItem: LetterboxModel
    private lateinit var viewModel: LetterViewModel

    private var tenantId: String? = ""

    private var fileId :String ?= ""

    private var archived = false
    private var isDownloading: Boolean = false

    private var archiveSheet: LetterboxOptionsDialog? = null


    private var canClick: Boolean = false
    private var balloonOffset: Int = 0
    private val resultIntent = Intent()

    private var galleroSdk: j_2? = null



    private var fileBytes: ByteArray? = null
    private var pdfFile: File? = null
    private var pendingValue: String? = null


    private var backgroundColor = ""
    private var title = ""

    private var reminderText = ""
    private var amountText = ""

    private val tag: String = javaClass.simpleName

    private var lastResultCode: Int? = null

    private lateinit var pickerLauncher: ActivityResultLauncher<Intent>

    private var adapter: LetterboxOptionsSheet? = null
    private var addNewAddressBottomSheet: AddressEditSheet? = null

    private val attachmentNames: List<String> = emptyList()
    private var animation: Animation? = null

    private var closing = false



    companion object {
        fun getKeys(): Set<String> {
            return getTrackedKeys()
        }
    }


    private fun initializeData() {
        // Archived letters keep their own colour and title in fields, then get a grey card with
        // white title colour; every colour step below reads these overwritten values.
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
            // Logo URL is the base URL, a fixed adapter path, the stored tenant id and the item's
            // logo path, in that order.
            val fullUrl = AppState.getBaseUrl() + "luz_mylife_epost_adapter/api/" + SecurePreferences2.getTenantId() + "/" + letterBoxItem.logoImage

            // Request headers come from buildRequestHeaders through this lambda, not from the URL.
            val glideUrl = GlideUrl(fullUrl) { buildRequestHeaders() }

            // The same logo is loaded twice: once into the card and once into the branded tooltip,
            // each with its own visibility handling.
            Glide.with(this)
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        // Without a logo, the address text takes its place. Returning false lets
                        // Glide carry on with its own failure handling.
                        bindAddressViews()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        binding.ivLogo.visibility = View.VISIBLE
                        // The logo is shown, and the address gets null text instead of its value.
                        AppUiHelper.setTextOrHide(binding.tvAddress, null, letterBoxItem.backgroundColor)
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
                        binding.rlTootipBranded.ivLogoBranded.visibility = View.VISIBLE
                        AppUiHelper.setTextOrHide(binding.rlTootipBranded.tvAddressBranded, null, letterBoxItem.backgroundColor)
                        return false
                    }
                })
                .into(binding.rlTootipBranded.ivLogoBranded)

        } else {
            bindAddressViews()
        }

        // Preview appears when there is a thumbnail or a reference link. With neither, the preview
        // button is also hidden, except for simple short messages.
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

        AppUiHelper.setTextOrHide(binding.tvSubTitle, letterBoxItem.subtitle, letterBoxItem.backgroundColor)

        if (letterBoxItem.mediaType == "application/vnd.ch.klara.epost.v1+incamail") {
            AppUiHelper.setTextOrInvisible(binding.tvTitle, letterBoxItem.incaMail?.subject, letterBoxItem.backgroundColor)
        } else {
            AppUiHelper.setTextOrHide(binding.tvTitle, letterBoxItem.title, letterBoxItem.backgroundColor)
        }

        AppLogger.applyReminderStyle(
            binding.tvReminder,
            letterBoxItem,
            R.color.base_app_color,
            R.color.base_app_text_color
        )

        // A reminder stored as the literal text "null" counts as no reminder.
        if (letterBoxItem.reminderAt == "null" || letterBoxItem.reminderAt.isNullOrEmpty()) {
            binding.tvReminder.visibility = View.GONE
        } else {
            binding.tvReminder.visibility = View.VISIBLE
            binding.tvReminder.text = DateUtils.convertUtcToLocal(
                letterBoxItem.reminderAt.toString(),
                DateUtils.getEuDateTimeCommaPattern()
            )
        }

        AppUiHelper.setTextOrHide(binding.rlTootipBranded.tvContent, getString(R.string.lbl_we_automatically_store_letters), letterBoxItem.backgroundColor)


        // Every type writes tvAmount's visibility, so a later type overrides an earlier one. For
        // types ["invoice", "letter"] the amount ends up hidden.
        if (!letterBoxItem.types.isNullOrEmpty()) {
            for (type in letterBoxItem.types!!) {
                if (type?.lowercase(Locale.ROOT) == "invoice") {
                    if (!letterBoxItem.aiStatus) {
                        // Throws if an invoice without AI status has no letterCreatedDate.
                        // Analysis only starts for letters created within the last five minutes;
                        // older ones leave the amount as it was.
                        if (DateUtils.isWithinLastFiveMinutes(letterBoxItem.letterCreatedDate!!)) {
                            // The observer is registered before the analysis request, and the
                            // amount shows grey dashes until a result arrives.
                            startAiAnalysing()
                            binding.tvAmount.text = " -------- "
                            binding.tvAmount.foreground = ContextCompat.getDrawable(this@LetterDetailEndActivity, R.drawable.curve_grey_pale_100)
                            viewModel.startAiAnalysis(listOf(letterBoxItem), "LetterDetail")
                        }
                    } else {
                        binding.tvAmount.foreground = null
                        if (!letterBoxItem.currency.isNullOrEmpty() && !letterBoxItem.amount.isNullOrEmpty()) {
                            // Commas become dots in the whole string, so currency "CHF" with
                            // amount "12,50" shows "CHF 12.50".
                            AppUiHelper.setTextOrHide(binding.tvAmount, "${letterBoxItem.currency} ${letterBoxItem.amount}".replace(",", "."), letterBoxItem.backgroundColor)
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
            AppUiHelper.setTextOrHide(binding.tvDate, DateUtils.reformatDateOrEmpty(
                letterBoxItem.referenceDate,
                DateUtils.getIsoDatePattern(),
                DateUtils.getEuDatePattern()
            ), letterBoxItem.backgroundColor)
        } else {
            binding.tvDate.text = ""
        }

        // Branded items use their own title colour. Others get a colour that contrasts with the
        // background, which is the grey one for archived items.
        val title = if(letterBoxItem.isBranded){
            letterBoxItem.titleColor
        }else{
            AppUiHelper.getContrastColor(letterBoxItem.backgroundColor)
        }

        val titleColor = AppUiHelper.parseColorOrWhite(title)

        binding.tvTitle.setTextColor(titleColor)
        binding.tvSubTitle.setTextColor(titleColor)
        binding.tvDate.setTextColor(titleColor)
        binding.tvAddress.setTextColor(titleColor)
        binding.tvAmount.setTextColor(titleColor)
        binding.tvDetails.setTextColor(titleColor)
        binding.cvLetter.setCardBackgroundColor(AppUiHelper.parseColorOrWhite(letterBoxItem.backgroundColor))
        binding.viewHeader.setBackgroundColor(AppUiHelper.parseColorOrWhite(letterBoxItem.backgroundColor))
        binding.viewAnimatedBackground.setBackgroundColor(AppUiHelper.parseColorOrWhite(letterBoxItem.backgroundColor))
        binding.viewBackground.setBackgroundColor(AppUiHelper.parseColorOrWhite(letterBoxItem.backgroundColor))
        binding.rlTootipBranded.tvContent.setTextColor(titleColor)
        binding.rlTootipBranded.cvTooltipBranded.setCardBackgroundColor(AppUiHelper.parseColorOrWhite(letterBoxItem.backgroundColor))
        binding.rlTootipBranded.cbBranded.buttonTintList = ColorStateList.valueOf(titleColor)
        binding.rlTootipBranded.tvLabelBranded.setTextColor(titleColor)


        // For archived items the address replaces the logo, one part per line: "Street 1, 8000
        // Bern" becomes "Street 1\n8000 Bern". ", " is replaced before "," so no leading spaces
        // remain.
        if (archived) {
            binding.ivLogo.visibility = View.GONE
            binding.tvAddress.visibility = View.VISIBLE
            binding.tvAddress.text = letterBoxItem.address?.replace(", ", "\n")?.replace(",", "\n")?.trim()
        }
    }

    /**
     * When a result contains this item with AI status set, its file amount and currency are copied
     * over and the whole screen is rebound. Rebinding also reloads the logo. Because aiStatus is
     * then true, analysis is not started again.
     */
    private fun startAiAnalysing() {
        viewModel.aiAnalysingLiveData.observe(this) { letterBoxModels ->
            letterBoxModels?.forEachIndexed { index, model ->
                val matchingIndex = letterBoxModels.indexOfFirst { it.id == letterBoxItem?.id }
                if (matchingIndex != -1 && letterBoxModels[matchingIndex].aiStatus) {
                    letterBoxItem.aiStatus = true
                    letterBoxItem.fileAmount = letterBoxModels[matchingIndex].fileAmount
                    letterBoxItem.fileCurrency = letterBoxModels[matchingIndex].fileCurrency
                    initializeData()
                }
            }
        }
    }

    private fun animateIn() {
        resetQrState()
        // Grows the background vertically from 0 to full height, pivoting on the top edge, so it
        // unfolds downward.
        val anim1 = ScaleAnimation(
            1f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        // The scaled state is not kept, and the view is hidden on end anyway.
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
        // Runs right away, while the 500 ms animation is still playing.
        openLetterEdit()
    }

}
