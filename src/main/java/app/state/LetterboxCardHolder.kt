/*
 * Fills one letter card view from a LetterboxModel as soon as the holder is built. The constructor
 * stores the model and calls bindViews. bindViews looks up every child view, starts Glide loads
 * for the logo and thumbnail, and picks a layout by mediaType. Tag chips go through bindTags for
 * ordinary letters and through inline rules for the mail media type, and a set reminder replaces
 * the tags. bindRest runs last: it applies the branded or contrast text color and the signature
 * chip, and it depends on the new-label and transmission visibility already set.
 */
package app.state

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.valrelin.data.model.LetterboxModel
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import gb.R
import java.util.Locale
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils

/**
 * context is the Activity used for Glide, resources and Balloon tooltips. letterCardLayout must
 * contain every id looked up in bindViews, because each lookup is assigned to a non-null type and
 * a missing view fails at that line. appName only feeds the default reminder styling, while
 * tooltips read AppState.appName.
 */
class LetterboxCardHolder(
    private val context: Activity,
    private val letterCardLayout: View,
    itemData: LetterboxModel,
    private val appName: String
) {

    /**
     * The class has no method to rebind, so showing another letter needs a new holder.
     */
    val letterbox: LetterboxModel
    /**
     * The model must be set before bindViews, which reads it throughout, so all view work happens
     * during construction.
     */
    init {
        this.letterbox = itemData
        bindViews()
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden layout takes no space in its parent.
     */
    private fun setLayoutVisible(isVisible: Boolean, layout: RelativeLayout) {
        layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Decides which of three tag chips and the counter show, using 22 characters as the budget for
     * the combined length of the shown tags. The passes run in order: one tag, then two or more,
     * then a third-tag pass that reads the visibility left by the earlier pass. Example with tags
     * Tax, Bank, Insurance, Rent: 3+4=7 is under 22, so two chips show. Then 3+4+9=16 is also
     * under 22, so the third chip shows and the counter reads '+ 1'.
     */
    private fun bindTags(tag1: TextView, tag2: TextView, tag3: TextView, tagMore: TextView, tagLayout: LinearLayout) {
        val tags = letterbox.tags
        if (!tags.isNullOrEmpty()) {
            // count holds the full list size and is used by the third-tag pass.
            var count = tags.size
            tagLayout.visibility = View.VISIBLE
            // One tag
            if (letterbox.tags!!.size == 1) {
                // A single tag of 22 characters or more is not shown; the counter stands in for it
                // as '+ 1'.
                if (letterbox.tags!![0]!!.length < 22) {
                    tag1.text = letterbox.tags!![0]
                    tag1.visibility = View.VISIBLE
                    tagMore.visibility = View.GONE
                } else {
                    tag1.visibility = View.GONE
                    tagMore.visibility = View.VISIBLE
                    tagMore.text = "+ 1"
                }
                tag2.visibility = View.GONE
                tag3.visibility = View.GONE
            }
            // Two or more tags
            if (letterbox.tags!!.size > 1) {
                // The budget check here covers only the first two tags; tags beyond the second are
                // handled by the pass below.
                if (letterbox.tags!![0]!!.length + letterbox.tags!![1]!!.length < 22) {
                    tag1.visibility = View.VISIBLE
                    tag1.text = letterbox.tags!![0]
                    tag2.visibility = View.VISIBLE
                    tag2.text = letterbox.tags!![1]
                    tagMore.visibility = View.GONE
                } else {
                    // No tag shown, only the count
                    if (letterbox.tags!![0]!!.length > letterbox.tags!![1]!!.length) {
                        tag1.visibility = View.GONE
                        tag2.visibility = View.GONE
                        tagMore.visibility = View.VISIBLE
                        tagMore.text = "+ " + letterbox.tags!!.size
                    } else {// First tag shown, the rest as count
                        tag1.visibility = View.VISIBLE
                        tag1.text = letterbox.tags!![0]
                        tag2.visibility = View.GONE
                        tagMore.visibility = View.VISIBLE
                        tagMore.text = "+" + (letterbox.tags!!.size - 1)
                    }
                }
                tag3.visibility = View.GONE
            }
            // More than two tags
            if (count > 2) {
                if (tag1.visibility == View.GONE) {
                    tag3.visibility = View.GONE
                    tagMore.visibility = View.VISIBLE
                    tagMore.text = ("+ " + count)
                } else if (tag2.visibility == View.GONE) {
                    tag3.visibility = View.GONE
                    tagMore.visibility = View.VISIBLE
                    tagMore.text = ("+ " + (count - 1))
                } else {
                    // The third tag joins only if all three lengths together stay under 22.
                    // Otherwise two chips plus count minus two are shown, e.g. four tags give '+
                    // 2'.
                    if (letterbox.tags!![0]!!.length + letterbox.tags!![1]!!.length + letterbox.tags!![2]!!.length < 22) {
                        tag3.visibility = View.VISIBLE
                        tag3.text = letterbox.tags!![2]

                        if (count != 3) {
                            tagMore.visibility = View.VISIBLE
                            tagMore.text = "+ " + (count - 3)
                        } else {
                            // exactly three tags, nothing left to count
                            tagMore.visibility = View.GONE
                        }
                    } else {
                        tag3.visibility = View.GONE
                        tagMore.visibility = View.VISIBLE
                        tagMore.text = ("+ " + (count - 2))
                    }
                }
            }
        } else {
            // With no tags, all chips are hidden while the tag row itself is left visible.
            tag1.visibility = View.GONE
            tag2.visibility = View.GONE
            tag3.visibility = View.GONE
            tagMore.visibility = View.GONE
            tagLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up every child view once, then sets content in sections: images, physical-order icon,
     * title and subtitle, mediaType layout, invoice amount, date and new label, reminder or tags,
     * and finally bindRest. Later sections can override visibility set by earlier ones, so moving
     * a section changes what the card shows.
     */
    private fun bindViews() {
        val imageViewLogo: ImageView = letterCardLayout.findViewById(R.id.imgLogo)
        val textViewAddress: TextView = letterCardLayout.findViewById(R.id.txtAddress)
        val imageViewAttachment: ImageView = letterCardLayout.findViewById(R.id.imgAttachment)
        val cardAttachment: CardView = letterCardLayout.findViewById(R.id.cardImage)
        val textTitle: TextView = letterCardLayout.findViewById(R.id.txt_title)
        val textFilename: TextView = letterCardLayout.findViewById(R.id.txt_filename)
        val textCreateDate: TextView = letterCardLayout.findViewById(R.id.txt_created_date)
        val textAmount: TextView = letterCardLayout.findViewById(R.id.txtAmount)
        val textTag: TextView = letterCardLayout.findViewById(R.id.txtTag)
        val textTag1: TextView = letterCardLayout.findViewById(R.id.txtTag1)
        val textTag2: TextView = letterCardLayout.findViewById(R.id.txtTag2)
        val tagLayout: LinearLayout = letterCardLayout.findViewById(R.id.lnrTags)
        val textViewMore: TextView = letterCardLayout.findViewById(R.id.txtMore)
        val cardViewTag: CardView = letterCardLayout.findViewById(R.id.cardTag)
        val textViewTransmission: TextView = letterCardLayout.findViewById(R.id.txtTransmission)
        val tvNewLabel: TextView = letterCardLayout.findViewById(R.id.txtNewLetter)
        val physicalDate: ImageView = letterCardLayout.findViewById(R.id.imgPhysicalOrder)
        val imgAnswerReceive: ImageView = letterCardLayout.findViewById(R.id.imgAnswerReceive)
        val letterAnswerLayout: RelativeLayout = letterCardLayout.findViewById(R.id.letterAnswerLayout)
        val imgAnswerArrow: ImageView = letterCardLayout.findViewById(R.id.imgAnswerArrow)
        val txtAnswerSubTitle: TextView = letterCardLayout.findViewById(R.id.txtAnswerSubTitle)

        val reminderLayout: RelativeLayout = letterCardLayout.findViewById(R.id.reminderLayout)
        val imgReminder: ImageView = letterCardLayout.findViewById(R.id.imgReminder)
        val reminder_text: TextView = letterCardLayout.findViewById(R.id.reminder_text)

        val imgAttachmentIncaMail: ImageView = letterCardLayout.findViewById(R.id.imgAttachmentExistingIncaMail)
        val layoutInca: RelativeLayout = letterCardLayout.findViewById(R.id.incaMailLayout)
        val imgIncaMail: ImageView = letterCardLayout.findViewById(R.id.imgIncaMail)
        val txtMoreIncaMail: TextView = letterCardLayout.findViewById(R.id.txtIncaMoreTag)
        val txtIncaTag1: TextView = letterCardLayout.findViewById(R.id.txtIncaTag1)
        val txtIncaTag2: TextView = letterCardLayout.findViewById(R.id.txtIncaTag2)
        val signedChip: TextView = letterCardLayout.findViewById(R.id.txtSignedChip)
        val chipSpacer: Space = letterCardLayout.findViewById(R.id.chipSpacer)
        val imgSignature: ImageView = letterCardLayout.findViewById(R.id.imgSignature)


        // imgAnswerReceive is only turned on in the smartletter branch, so it has to start hidden
        // for every other media type.
        imgAnswerReceive.visibility = View.GONE
        physicalDate.visibility = View.GONE

        // The logo URL includes the tenant id segment; the thumbnail URL below does not.
        if (!letterbox.logoImage.isNullOrEmpty()) {
            val imgLogoUrl = AppState.baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.tenantId + "/" + letterbox.logoImage

            // The headers lambda builds the auth, app name and language headers from AppState when
            // Glide asks for them.
            val glideUrl = GlideUrl(imgLogoUrl) { getLogoHeaders() }
            Glide.with(context)
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {
                    // On failure the address text is shown in place of the logo. Returning false
                    // still lets Glide apply its own error handling to the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Fall back to the address
                        bindAddress(imageViewLogo, textViewAddress)
                        return false
                    }

                    // Returning false lets Glide set the drawable into imageViewLogo itself.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageViewLogo.visibility = View.VISIBLE
                        // Hide address text if logo exists
                        LibUtilities.setTextOrGone(textViewAddress, null, letterbox.backgroundColor)
                        return false
                    }
                })
                .into(imageViewLogo)
        } else {
            // If no logo, show address
            bindAddress(imageViewLogo, textViewAddress)
        }

        // CardVisibilityListener shows the thumbnail card only after a successful load and hides
        // it on failure.
        if (!letterbox.thumbnailImage.isNullOrEmpty()) {
            val url = AppState.baseUrl + "luz_mylife_epost_adapter/api/" + letterbox.thumbnailImage
            val glideUrl = GlideUrl(url) { getThumbnailHeaders() }
            Glide.with(context).load(glideUrl).listener(CardVisibilityListener(cardAttachment)).into(imageViewAttachment)
        } else {
            cardAttachment.visibility = View.GONE
        }
        // The icon shows whenever an order date exists. Tapping it opens a tooltip with the date
        // reformatted from the ISO pattern to the EU pattern.
        if (letterbox.physicalOrderedDate.isNullOrEmpty()) {
            physicalDate.visibility = View.GONE
        } else {
            physicalDate.visibility = View.VISIBLE
            if (!letterbox.physicalOrderedDate.isNullOrEmpty()) {
                // The formatted date fills the format placeholder of the tool_tip_order_date
                // string once, at bind time.
                val toolTipText = String.format(
                    context.resources.getString(R.string.tool_tip_order_date),
                    DateUtils.reformatDateOrEmpty(letterbox.physicalOrderedDate, DateUtils.isoDatePattern, DateUtils.euDatePattern)
                )
                physicalDate.setOnClickListener { view: View -> showTooltip(toolTipText, physicalDate, view) }
            }
        }

        // Title and subtitle are set for every type first; the short message and mail branches
        // below overwrite them.
        LibUtilities.setTextOrGone(textTitle, letterbox.title, letterbox.backgroundColor)
        LibUtilities.setTextOrGone(textFilename, letterbox.subtitle, letterbox.backgroundColor)
        // With no mediaType the card uses the plain letter layout, with the mail section and the
        // answer box hidden.
        if (letterbox.mediaType.isNullOrEmpty()) {
            setLayoutVisible(false, layoutInca)
            txtIncaTag1.visibility = View.GONE
            txtIncaTag2.visibility = View.GONE
            txtMoreIncaMail.visibility = View.GONE
            letterAnswerLayout.visibility = View.GONE
        } else if (letterbox.mediaType == "application/vnd.ch.klara.epost.v1+simple_short_message") {
            letterAnswerLayout.visibility = View.GONE
            setLayoutVisible(false, layoutInca)
            txtIncaTag1.visibility = View.GONE
            txtIncaTag2.visibility = View.GONE
            txtMoreIncaMail.visibility = View.GONE
            textFilename.maxLines = 2
            LibUtilities.setTextOrGone(textFilename, letterbox.documentMessage, letterbox.backgroundColor)
        } else if (letterbox.mediaType == "application/vnd.ch.klara.epost.v1+incamail") {
            letterAnswerLayout.visibility = View.GONE
            tagLayout.visibility = View.GONE
            setLayoutVisible(true, layoutInca)
            reminderLayout.visibility = View.GONE
            imgIncaMail?.setColorFilter(context.getColor(R.color.dark_black_text))
            textTitle.maxLines = 1
            LibUtilities.setTextOrGone(textTitle, letterbox.incaMail?.subject, letterbox.backgroundColor)
            textFilename.maxLines = 1
            LibUtilities.setTextOrGone(textFilename, letterbox.incaMail?.senderEmailID, letterbox.backgroundColor)

            // The literal string 'null' is treated like a missing reminder, as are null and empty
            // values.
            if (letterbox.reminderAt != "null") {
                if (letterbox.reminderAt.isNullOrEmpty()) {
                    reminderLayout.visibility = View.GONE
                } else {
                    reminderLayout.visibility = View.VISIBLE
                    styleReminder(reminderLayout, reminder_text, imgReminder, letterbox)
                    // The reminder time is converted from UTC to local time and shown in the EU
                    // date-time-comma pattern.
                    reminder_text.text = DateUtils.convertUtcToLocal(letterbox.reminderAt.toString(), DateUtils.euDateTimeCommaPattern)
                }
            } else {
                reminderLayout.visibility = View.GONE
            }

            // Branded letters use their titleColor; others use the contrast color derived from
            // backgroundColor, the same rule bindRest applies to text.
            val contrastColor = if (letterbox.isBranded) {
                LibUtilities.parseColorSafe(letterbox.titleColor)
            } else {
                LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(letterbox.backgroundColor))
            }
            AppUiHelper.setOutlineColor(txtMoreIncaMail, contrastColor)
            AppUiHelper.setOutlineColor(txtIncaTag1, contrastColor)
            AppUiHelper.setOutlineColor(txtIncaTag2, contrastColor)

            // All mail chips start hidden, and the rules below turn on only those that fit a
            // 16-character budget.
            txtMoreIncaMail.visibility = View.GONE
            txtIncaTag1.visibility = View.GONE
            txtIncaTag2.visibility = View.GONE
            // While a reminder is showing, no tag names are shown, only the total count such as '+
            // 3'.
            if (reminderLayout.visibility == View.VISIBLE) {
                if (letterbox.tags.isNullOrEmpty()) {
                    txtMoreIncaMail.visibility = View.GONE
                } else {
                    txtMoreIncaMail.visibility = View.VISIBLE
                    txtMoreIncaMail.text = "+ " + letterbox.tags!!.size
                }
            } else {
                if (!letterbox.tags.isNullOrEmpty()) {
                    if (letterbox.tags!!.size == 1) {
                        // A single tag under 16 characters is shown; a longer one becomes '+1'.
                        if (letterbox.tags!![0]!!.length < 16) {
                            txtMoreIncaMail.visibility = View.GONE
                            txtIncaTag2.visibility = View.GONE
                            txtIncaTag1.visibility = View.VISIBLE
                            txtIncaTag1.text = letterbox.tags!![0]
                        } else {
                            txtMoreIncaMail.visibility = View.VISIBLE
                            txtMoreIncaMail.setText("+1")
                            txtIncaTag2.visibility = View.GONE
                            txtIncaTag1.visibility = View.GONE
                        }
                    } else if (letterbox.tags!!.size == 2) {
                        // Two tags show together only if their lengths sum to under 16. Otherwise
                        // the rule matches bindTags: a longer first tag hides both chips, else the
                        // first stays with '+1'.
                        if (letterbox.tags!![0]!!.length + letterbox.tags!![1]!!.length < 16) {
                            txtIncaTag1.visibility = View.VISIBLE
                            txtIncaTag1.text = letterbox.tags!![0]
                            txtIncaTag2.visibility = View.VISIBLE
                            txtIncaTag2.text = letterbox.tags!![1]
                            txtMoreIncaMail.visibility = View.GONE
                        } else {
                            if (letterbox.tags!![0]!!.length > letterbox.tags!![1]!!.length) {
                                txtIncaTag1.visibility = View.GONE
                                txtIncaTag2.visibility = View.GONE
                                txtMoreIncaMail.visibility = View.VISIBLE
                                txtMoreIncaMail.text = ("+" + letterbox.tags!!.size)
                            } else {
                                txtIncaTag1.visibility = View.VISIBLE
                                txtIncaTag1.text = letterbox.tags!![0]
                                txtIncaTag2.visibility = View.GONE
                                txtMoreIncaMail.visibility = View.VISIBLE
                                txtMoreIncaMail.text = ("+" + (letterbox.tags!!.size - 1))
                            }
                        }
                    } else {
                        // For three or more tags, the two checks below set a tentative layout, and
                        // the sum-above-16 check may then override it. Example Work, Urgent, Misc:
                        // 4 is under 16 and 4+6=10 is under 16, giving Work, Urgent and '+1'.
                        // Example with a 17-character first tag, then HR and x: the first chip
                        // stays hidden, 17+2=19 hides the second, and the override hides both and
                        // shows '+3'.
                        if (letterbox.tags!![0]!!.length < 16) {
                            txtIncaTag1.visibility = View.VISIBLE
                            txtIncaTag1.text = letterbox.tags!![0]
                        }
                        if (letterbox.tags!![0]!!.length + letterbox.tags!![1]!!.length < 16) {
                            txtIncaTag2.visibility = View.VISIBLE
                            txtIncaTag2.text = letterbox.tags!![1]
                            txtMoreIncaMail.text = ("+" + (letterbox.tags!!.size - 2))
                        } else {
                            txtIncaTag2.visibility = View.GONE
                            txtMoreIncaMail.text = ("+" + (letterbox.tags!!.size - 1))
                        }

                        // A sum of exactly 16 skips this block, leaving the result of the two
                        // checks above.
                        if (letterbox.tags!![0]!!.length + letterbox.tags!![1]!!.length > 16) {
                            if (letterbox.tags!![0]!!.length > letterbox.tags!![1]!!.length) {
                                if (letterbox.tags!![0]!!.length > 16) {
                                    txtIncaTag1.visibility = View.GONE
                                    txtIncaTag2.visibility = View.GONE
                                    txtMoreIncaMail.visibility = View.VISIBLE
                                    txtMoreIncaMail.text = ("+" + letterbox.tags!!.size)
                                } else {
                                    txtIncaTag1.visibility = View.VISIBLE
                                    txtIncaTag1.text = letterbox.tags!![0]
                                    txtIncaTag2.visibility = View.GONE
                                    txtMoreIncaMail.text = ("+" + (letterbox.tags!!.size - 1))
                                }
                            } else {
                                txtIncaTag1.visibility = View.VISIBLE
                                txtIncaTag1.text = letterbox.tags!![0]
                                txtIncaTag2.visibility = View.GONE
                                txtMoreIncaMail.text = ("+" + (letterbox.tags!!.size - 1))
                            }
                        }
                        // For three or more tags the counter always shows, because at most two
                        // tags are ever displayed.
                        txtMoreIncaMail.visibility = View.VISIBLE
                    }
                } else {
                    txtMoreIncaMail.visibility = View.GONE
                }
            }
        } else if (letterbox.mediaType == "application/vnd.ch.klara.epost.smartletter.v1+json") {
            letterAnswerLayout.visibility = View.VISIBLE
            setLayoutVisible(false, layoutInca)
            txtIncaTag1.visibility = View.GONE
            txtIncaTag2.visibility = View.GONE
            txtMoreIncaMail.visibility = View.GONE

            imgAnswerArrow.setColorFilter(LibUtilities.parseColorSafe(letterbox.titleColor))
            txtAnswerSubTitle.setTextColor(LibUtilities.parseColorSafe(letterbox.titleColor))
            AppUiHelper.setRoundedBorder(letterAnswerLayout, LibUtilities.parseColorSafe(letterbox.titleColor), context)

            if (!letterbox.answerDate.isNullOrEmpty()) {
                imgAnswerReceive.visibility = View.VISIBLE
                imgAnswerReceive.setColorFilter(LibUtilities.parseColorSafe(letterbox.titleColor))
            } else {
                imgAnswerReceive.visibility = View.GONE
            }
        }

        // Each type is checked in order, and later entries overwrite earlier ones. An 'invoice'
        // entry followed by any other type ends with the amount hidden.
        if (!letterbox.types.isNullOrEmpty()) {
            for (type in letterbox.types!!) {
                when (type?.lowercase(Locale.ROOT)) {
                    "invoice" -> {
                        // With aiStatus set, the amount shows as currency, a space and the amount,
                        // with commas turned into dots. For example, CHF and 12,50 give 'CHF
                        // 12.50'. If either part is missing, the amount is hidden.
                        if (letterbox.aiStatus) {
                            textAmount.setForeground(null)
                            if (!letterbox.currency.isNullOrEmpty() && !letterbox.amount.isNullOrEmpty()) {
                                val amountStr = (letterbox.currency + " " + letterbox.amount).replace(",", ".")
                                LibUtilities.setTextOrGone(textAmount, amountStr, letterbox.backgroundColor)
                                textAmount.visibility = View.VISIBLE
                            } else {
                                textAmount.visibility = View.GONE
                            }
                        } else {
                            // Without aiStatus, a letter created in the last five minutes shows a
                            // dashed placeholder under a shimmer foreground. Older letters only
                            // have the foreground cleared and keep whatever text the view already
                            // has.
                            if (DateUtils.isWithinLastFiveMinutes(letterbox.letterCreatedDate!!)) {
                                textAmount.text = " -------- "
                                textAmount.foreground = ContextCompat.getDrawable(context, R.drawable.shimmer_effect)
                            } else {
                                textAmount.foreground = null
                            }
                        }
                    }
                    else -> textAmount.visibility = View.GONE
                }
            }
        } else {
            textAmount.visibility = View.GONE
        }

        // The created date is reformatted from the ISO millisecond UTC pattern to the EU date
        // pattern.
        val formattedDate = DateUtils.reformatDateOrEmpty(letterbox.letterCreatedDate, DateUtils.isoMillisUtcPattern, DateUtils.euDatePattern)
        LibUtilities.setTextOrGone(textCreateDate, formattedDate, letterbox.backgroundColor)
        // The new label and the transmission note are never shown together. bindRest reads these
        // two visibilities for the chip spacer, so this step must run before it.
        if (letterbox.isNewLetter && !letterbox.deletionStatus) {
            tvNewLabel.visibility = View.VISIBLE
            textViewTransmission.visibility = View.GONE
        } else {
            tvNewLabel.visibility = View.GONE
            textViewTransmission.visibility = if (letterbox.invoiceTransmitted) View.VISIBLE else View.GONE
        }

        // The mail type shows its attachment icon only when the mail has attachments, tinted with
        // the same branded or contrast color.
        if (letterbox.mediaType == "application/vnd.ch.klara.epost.v1+incamail") {
            if (letterbox.incaMail != null) {
                if (!letterbox.incaMail?.attachments.isNullOrEmpty()) {
                    imgAttachmentIncaMail.visibility = View.VISIBLE
                    imgAttachmentIncaMail.setColorFilter((
                            LibUtilities.parseColorSafe(
                                (if (letterbox.isBranded) letterbox.titleColor else LibUtilities.contrastHexColor(letterbox.backgroundColor))
                            ) ))
                } else {
                    imgAttachmentIncaMail.visibility = View.GONE
                }
            } else imgAttachmentIncaMail.visibility = View.GONE
        } else {
            imgAttachmentIncaMail.visibility = View.GONE
            // For other types, a reminder takes the tag row's place; tags are bound only when
            // there is no reminder.
            if (letterbox.reminderAt != "null" && !letterbox.reminderAt.isNullOrEmpty()) {
                styleReminder(reminderLayout, reminder_text, imgReminder, letterbox)
                tagLayout.visibility = View.GONE
                reminderLayout.visibility = View.VISIBLE
                reminder_text.text = DateUtils.convertUtcToLocal(letterbox.reminderAt.toString(), DateUtils.euDateTimeCommaPattern)
            } else {
                reminderLayout.visibility = View.GONE
                bindTags(textTag, textTag1, textTag2, textViewMore, tagLayout)
            }
        }
        // Colors and the signature chip are applied last, on top of every view the sections above
        // made visible.
        bindRest(textTitle, textFilename, textCreateDate, textViewAddress, textAmount,
            textTag, textTag1, textTag2, textViewMore,
            cardViewTag, tvNewLabel, textViewTransmission,
            txtIncaTag1, txtIncaTag2, txtMoreIncaMail, signedChip, chipSpacer, imgSignature)
    }

    private fun bindRest(
        title: TextView,
        filename: TextView,
        createDate: TextView,
        address: TextView,
        amount: TextView,
        tag: TextView,
        tag1: TextView,
        tag2: TextView,
        tagMore: TextView,
        cardCat: CardView,
        newLabel: TextView,
        transmission: TextView,
        tag1Inca: TextView,
        tag2Inca: TextView,
        moreTag: TextView,
        signedChip: TextView,
        chipSpacer: Space,
        imgSignature: ImageView
    ) {
        // The tag card gets the raw backgroundColor. All text and outlines share textColor, which
        // is chosen by the branded rule.
        cardCat.setCardBackgroundColor(LibUtilities.parseColorSafe(letterbox.backgroundColor))

        val textColor = if (letterbox.isBranded)
            LibUtilities.parseColorSafe(letterbox.titleColor)
        else
            LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(letterbox.backgroundColor))

        title.setTextColor(textColor)
        filename.setTextColor(textColor)
        createDate.setTextColor(textColor)
        address.setTextColor(textColor)
        amount.setTextColor(textColor)
        tag1Inca.setTextColor(textColor)
        tag2Inca.setTextColor(textColor)
        moreTag.setTextColor(textColor)
        imgSignature.setColorFilter(textColor)

        AppUiHelper.setOutlineColor(tag, textColor)
        AppUiHelper.setOutlineColor(tag1, textColor)
        AppUiHelper.setOutlineColor(tag2, textColor)
        AppUiHelper.setOutlineColor(tagMore, textColor)
        AppUiHelper.setOutlineColor(tag1Inca, textColor)
        AppUiHelper.setOutlineColor(tag2Inca, textColor)
        AppUiHelper.setOutlineColor(moreTag, textColor)

        // --- SES-driven chip logic ---
        if (!LibUtilities.hasSesSignature(letterbox)) {
            signedChip.visibility = View.GONE
            chipSpacer.visibility = View.GONE
        } else {
            // Check if current user signed -> hide chip
            val currentUserHasSigned =
                letterbox.documentSignature?.signatures?.any { it.user?.email == AppState.userEmail } == true


            // The match compares each signature's user email with AppState.userEmail. A null
            // signature list makes the check false, so the chip shows.
            if (!currentUserHasSigned) {  // show only when current user has not signed
                signedChip.visibility = View.VISIBLE
                // Small screens drop the leading plus icon and its padding.
                if(AppUiHelper.isSmallScreen(context)){
                    signedChip.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    signedChip.compoundDrawablePadding = 0

                }else{
                    signedChip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_green,0, 0, 0)
                    signedChip.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.spacing_sm)
                }
                // Label
                signedChip.setBackgroundResource(R.drawable.bg_plus_green_chip)
                signedChip.text = context.getString(R.string.complete_signature)
                // The spacer appears only when a new label or a transmission note sits beside the
                // chip.
                chipSpacer.visibility = if (newLabel.visibility == View.VISIBLE || transmission.visibility == View.VISIBLE)
                    View.VISIBLE else View.GONE

            } else {
                signedChip.visibility = View.GONE
                chipSpacer.visibility = View.GONE
            }
        }
    }

    /**
     * Both header maps hold the same three entries, built from AppState at the moment each
     * function is called.
     */
    private fun getLogoHeaders(): Map<String, String> {
        return mapOf(
            "Authorization" to "Bearer ${AppState.sessionToken}",
            "appName" to AppState.appName,
            "language" to AppState.defaultLanguage
        )
    }
    private fun getThumbnailHeaders(): Map<String, String> {
        return mapOf(
            "Authorization" to "Bearer ${AppState.sessionToken}",
            "appName" to AppState.appName,
            "language" to AppState.defaultLanguage
        )
    }


    /**
     * Unbranded letters get the default card style for appName. Branded letters use titleColor for
     * the border, text and icon. An exception in either path falls back to the default style.
     */
    private fun styleReminder(
        reminderLayout: RelativeLayout,
        reminderText: TextView,
        reminderImage: ImageView,
        letterbox: LetterboxModel
    ) {
        try {
            if (!letterbox.isBranded) {
                // If NOT branded, apply default app styling
                AppUiHelper.setCardStyle(reminderLayout, reminderText, reminderImage, appName, context)
            } else {
                // Only use letterbox colors if branded
                AppUiHelper.setRoundedBorder(reminderLayout, LibUtilities.parseColorSafe(letterbox.titleColor), context)
                reminderText.setTextColor(ColorStateList.valueOf(LibUtilities.parseColorSafe(letterbox.titleColor)))
                reminderImage.setColorFilter(LibUtilities.parseColorSafe(letterbox.titleColor))
            }
        } catch (e: Exception) {
            // If anything fails, fallback
            AppUiHelper.setCardStyle(reminderLayout, reminderText, reminderImage, appName, context)
        }
    }

    /**
     * Builds a fading tooltip whose arrow is aligned to the anchor and which is dismissed by a
     * touch outside. When isShowWidthRatio is set, its width is half the screen width. Text color
     * follows AppState.appName; a name outside the four listed keeps the library's default color.
     */
    private fun createBalloon(msg: String, isShowWidthRatio: Boolean): Balloon {
        val balloonBuilder = Balloon.Builder(context)
        if (isShowWidthRatio) {
            balloonBuilder.setWidthRatio(0.50f)
        }
        balloonBuilder.setArrowSize(10)
        balloonBuilder.setDismissWhenTouchOutside(true)
        balloonBuilder.setTextSize(18f)
        balloonBuilder.setText(msg)
        when (AppState.appName) {
            "e_post" -> {
                balloonBuilder.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_black_text))
            }
            "EPOST_APP" -> {
                balloonBuilder.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_black_text))
            }
            "my_life" -> {
                balloonBuilder.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue_0345fc))
            }

            "MYLIFE_APP" -> {
                balloonBuilder.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue_0345fc))
            }
        }
        balloonBuilder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white))
        balloonBuilder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        balloonBuilder.setBalloonAnimation(BalloonAnimation.FADE)
        return balloonBuilder.build()
    }

    /**
     * Returns the same Activity that was passed in as context.
     */
    fun getActivity(): Activity {
        return context
    }

    /**
     * Each tap builds a new balloon and shows it below the anchor.
     */
    private fun showTooltip(toolTipText: String, anchor: ImageView, view: View) {
        val balloon = createBalloon(toolTipText, true)
        balloon.showAlignBottom(anchor)
    }

    /**
     * Both branches clear the logo view with a null image. A non-empty address has each comma,
     * with or without a following space, turned into a line break, so 'Main St 1, 8000 Town'
     * becomes two lines. A null or empty address passes an empty string to setTextOrGone.
     */
    fun bindAddress(imgLogo: ImageView, txtAddress: TextView) {
        var address: String? = ""
        if (letterbox.address.isNullOrEmpty()) {
            LibUtilities.loadOptionalImage(context, imgLogo,  null)
        } else {
            LibUtilities.loadOptionalImage(context, imgLogo,  null)
            address = letterbox.address?.replace(", ", "\n")?.replace(",", "\n")?.trim()
        }
        LibUtilities.setTextOrGone(txtAddress, address, letterbox.backgroundColor)
    }

}

// Shows the thumbnail card only when the image loads
class CardVisibilityListener(private val card: CardView) : RequestListener<Drawable> {
    /**
     * Returning false in both callbacks leaves Glide's own handling of the target unchanged.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        card.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        card.visibility = View.VISIBLE
        return false
    }
}
