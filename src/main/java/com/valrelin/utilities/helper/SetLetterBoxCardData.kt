/*
 * Fills one letterbox card view from a LetterboxModel as soon as the object is built, because the
 * init block runs bindViews. bindViews looks up the card's child views, then sets their
 * visibility, text, tints and click handlers from the model's fields. Logo and thumbnail images
 * load asynchronously through LibUtilities.loadEncryptedImage, and their callbacks hop to the
 * Activity's UI thread before touching views; a failed logo load falls back to bindAddress.
 * Several steps read what earlier steps in the same pass set, such as the signature spacer reading
 * the badge visibilities. Chip group taps go to the optional ChipClickListener and do nothing when
 * it is null.
 */
package com.valrelin.utilities.helper

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.google.android.material.chip.ChipGroup
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.DateFormatUtils
import com.valrelin.utilities.utils.LibUtilities
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import de.ImageRequest

import java.util.Locale

/**
 * itemData is read once during the init pass, so later changes to the model do not reach the views
 * unless a new instance binds the layout again.
 */
class SetLetterBoxCardData(
    val context: Activity,
    private val letterCardLayout: View,
    val itemData: LetterboxModel,
    val appName: String,
    private val chipClickListener: ChipClickListener? = null
) {
    init {
        bindViews()
    }

    /**
     * Runs top to bottom in one pass, and several views get their visibility set more than once,
     * so the last assignment wins and moving blocks can change what is shown.
     */
    private fun bindViews() {
        val logoImageView = letterCardLayout.findViewById<ImageView>(or.ErrorCode.id.ua)
        val logoLabel = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.kn)
        val thumbnailView = letterCardLayout.findViewById<ImageView>(or.ErrorCode.id.na)
        val thumbnailCard = letterCardLayout.findViewById<CardView>(or.ErrorCode.id.G4)
        val titleView = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.no)
        val subtitleView = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.lo)
        val dateView = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.wn)
        val amountView = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.pn)
        val chipGroup = letterCardLayout.findViewById<ChipGroup>(or.ErrorCode.id.j3)
        val cardView = letterCardLayout.findViewById<CardView>(or.ErrorCode.id.F4)
        val invoiceTransmittedView = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.qo)
        val newLetterView = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.Cl)
        val physicalOrderedView = letterCardLayout.findViewById<ImageView>(or.ErrorCode.id.Ea)
        val answerDateView = letterCardLayout.findViewById<ImageView>(or.ErrorCode.id.Sa)

        val mediaLayout = letterCardLayout.findViewById<RelativeLayout>(or.ErrorCode.id.ph)
        val smartLetterIcon = letterCardLayout.findViewById<ImageView>(or.ErrorCode.id.Ua)
        val smartLetterText = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.mo)
        val incaAttachmentIcon = letterCardLayout.findViewById<ImageView>(or.ErrorCode.id.O7)
        val signatureView = letterCardLayout.findViewById<TextView>(or.ErrorCode.id.im)
        val signatureSpace = letterCardLayout.findViewById<Space>(or.ErrorCode.id.wi)
        val iconView = letterCardLayout.findViewById<ImageView>(or.ErrorCode.id.U8)

        // Both icons start hidden and are shown only by the physical-order and smart-letter
        // branches below.
        answerDateView.visibility = View.GONE
        physicalOrderedView.visibility = View.GONE

        chipGroup.setOnClickListener {
            if (chipClickListener != null) {
                chipClickListener.onChipClick()
            }
        }


        val color = itemData.backgroundColor
        if (!itemData.logoImage.isNullOrEmpty()) {
            // The logo URL includes the tenant id from UserSharedPreference, unlike the thumbnail
            // URL below, and the headers are supplied through a lambda rather than computed here.
            val headers = ImageRequest(
                LibConstants.baseUrl + "luz_mylife_epost_adapter/api/${UserSharedPreference.tenantId}/${itemData.logoImage}"
            ) {
                LibUtilities.getAuthHeaders()
            }
            LibUtilities.loadEncryptedImage(logoImageView,
                context ,
                headers,
                { _ ->
                    context.runOnUiThread {
                        // On success the logo is shown and the label is cleared with null, so the
                        // logo and the address text never appear together.
                        logoImageView.visibility = View.VISIBLE
                        LibUtilities.setTextOrGone(logoLabel, null, color)
                    }
                }) {
                // On failure the address text replaces the logo, giving the same result as a
                // letter with no logoImage.
                context.runOnUiThread {
                    bindAddress(logoImageView, logoLabel)
                }
            }
        } else {
            bindAddress(logoImageView, logoLabel)
        }

        if (!itemData.thumbnailImage.isNullOrEmpty()) {
            val headers = ImageRequest(
                LibConstants.baseUrl + "luz_mylife_epost_adapter/api/${itemData.thumbnailImage}"
            ) {
                LibUtilities.getAuthHeaders()
            }
            // No success callback is passed, so a loaded thumbnail keeps the card's layout
            // visibility; only a failed load hides the card.
            LibUtilities.loadEncryptedImage(thumbnailView, context, headers, null) {
                context.runOnUiThread {
                    thumbnailCard.visibility = View.GONE
                }
            }

        } else {
            thumbnailCard.visibility = View.GONE
        }

        // The tooltip text is built once here, but a new balloon is created on every tap of the
        // icon.
        if (!itemData.physicalOrderedDate.isNullOrEmpty()) {
            physicalOrderedView.visibility= View.VISIBLE
            if (!itemData.physicalOrderedDate.isNullOrEmpty()){
                // Reformats the ISO date into the display pattern and inserts it into the string
                // resource's format placeholder.
                val msg = String.format(
                    context.resources.getString(or.ErrorCode.StringIds.lt),
                    DateFormatUtils.formatDate(
                        itemData.physicalOrderedDate,
                        DateFormatUtils.isoPattern(),
                        DateFormatUtils.displayPattern()
                    )
                )

                physicalOrderedView.setOnClickListener {
                    val balloon = createBalloon(msg, true)
                    balloon.O0(physicalOrderedView)
                }
            }

        } else {
            physicalOrderedView.visibility= View.GONE
        }

        LibUtilities.setTextOrGone(titleView, itemData.title, color)
        LibUtilities.setTextOrGone(subtitleView, itemData.subtitle, color)

        // Branded letters use their own titleColor and others get a color contrasting with
        // backgroundColor; the value is applied near the end, after all text has been set.
        val textColor =
            if (itemData.isBranded) LibUtilities.parseColorSafe(itemData.titleColor) else LibUtilities.parseColorSafe(
                LibUtilities.contrastColor(itemData.backgroundColor)
            )

        // Each media branch overwrites title or subtitle text set just above, so this block must
        // stay after those calls; a non-empty type that matches none of the three branches leaves
        // mediaLayout's visibility untouched.
        if (!itemData.mediaType.isNullOrEmpty()) {
            // Short messages show their message body in the subtitle, limited to two lines, in
            // place of the subtitle field.
            if (itemData.mediaType == "application/vnd.ch.klara.epost.v1+simple_short_message") {
                mediaLayout.visibility = View.GONE
                subtitleView.maxLines = 2
                LibUtilities.setTextOrGone(
                    subtitleView,
                    itemData.documentMessage,
                    itemData.backgroundColor
                )
            } else if (itemData.mediaType == "application/vnd.ch.klara.epost.v1+incamail" || itemData.mediaType == "application/vnd.ch.klara.epost.v1+securesend") {
                // Mail-type letters replace the title and subtitle with the mail subject and
                // sender address, one line each; a null incaMail passes null to setTextOrGone.
                mediaLayout.visibility = View.GONE
                titleView.maxLines = 1
                LibUtilities.setTextOrGone(titleView, itemData.incaMail?.subject, color)
                subtitleView.maxLines = 1
                LibUtilities.setTextOrGone(subtitleView, itemData.incaMail?.senderEmailID, color)
            }
            else if (itemData.mediaType == "application/vnd.ch.klara.epost.smartletter.v1+json") {
                // Smart letters tint the icon, the text and the border with titleColor whether or
                // not the letter is branded.
                mediaLayout.visibility = View.VISIBLE
                smartLetterIcon.setColorFilter(LibUtilities.parseColorSafe(itemData.titleColor))
                smartLetterText.setTextColor(LibUtilities.parseColorSafe(itemData.titleColor))

                LibUtilities.styleRelativeLayoutBorder(mediaLayout, LibUtilities.parseColorSafe(itemData.titleColor), context)
                //Smart letter Type
                if (!itemData.answerDate.isNullOrEmpty()) {
                    // The answer-date icon appears only for smart letters that have an answerDate.
                    answerDateView.visibility = View.VISIBLE
                    answerDateView.setColorFilter(LibUtilities.parseColorSafe(itemData.titleColor))
                } else {
                    answerDateView.visibility = View.GONE
                }
            }

        } else {
            mediaLayout.visibility = View.GONE
        }


        // Entries are processed in order and each non-invoice entry hides the amount, so types
        // ["invoice", "letter"] first show the amount and then hide it; a null entry also takes
        // the else branch.
        itemData.types?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { type ->
                when (type?.lowercase(Locale.ROOT)) {
                    "invoice" -> {
                        // With aiStatus both currency and amount are needed; currency CHF and
                        // amount 12,50 give "CHF 12.50", since every comma becomes a dot.
                        if (itemData.aiStatus) {
                            amountView.foreground = null
                            if (!itemData.currency.isNullOrEmpty() && !itemData.amount.isNullOrEmpty()) {
                                val amount = "${itemData.currency} ${itemData.amount}"
                                val finalAmount = amount.replace(",", ".")
                                LibUtilities.setTextOrGone(
                                    amountView,
                                    finalAmount,
                                    itemData.backgroundColor
                                )
                                amountView.visibility = View.VISIBLE
                            } else {
                                amountView.visibility = View.GONE
                            }
                        } else {
                            // Without aiStatus only the past-due check runs, and the !! requires
                            // letterCreatedDate to be non-null here.
                            val letterCreatedDate = itemData.letterCreatedDate

                            // Past-due letters get a dashed placeholder and a drawable foreground;
                            // otherwise only the foreground is cleared, and the text and
                            // visibility stay as they were.
                            if (DateFormatUtils.isPastDue(letterCreatedDate!!)) {
                                amountView.text = " -------- "
                                val mIcon =
                                    ContextCompat.getDrawable(
                                        context,
                                        or.ErrorCode.drawable.p2
                                    )
                                //set the icon foreground
                                amountView.foreground = mIcon

                            } else {
                                amountView.foreground = null
                            }
                        }
                    }
                    else -> {
                        amountView.visibility = View.GONE
                    }
                }
            }
        } ?: run {
            // Null or empty types hide the amount.
            amountView.visibility = View.GONE
        }

        // The creation date is parsed with the short pattern here, while the past-due check above
        // receives the raw string.
        val created = itemData.letterCreatedDate

        LibUtilities.setTextOrGone(
            dateView,
            DateFormatUtils.formatDate(
                created,
                DateFormatUtils.shortPattern(),
                DateFormatUtils.displayPattern()
            ),
            itemData.backgroundColor
        )


        // The two badges never show together; a letter marked for deletion never gets the new
        // badge and falls through to the transmitted check.
        if (itemData.isNewLetter && !itemData.deletionStatus) {
            newLetterView.visibility = View.VISIBLE
            invoiceTransmittedView.visibility = View.GONE
        } else {
            newLetterView.visibility = View.GONE
            if (itemData.invoiceTransmitted) {
                invoiceTransmittedView.visibility = View.VISIBLE
            } else {
                invoiceTransmittedView.visibility = View.GONE
            }
        }

        // The attachment icon appears only for the two mail media types when incaMail is non-null
        // and has attachments; its tint follows the same branded rule as textColor.
        if (itemData.mediaType == "application/vnd.ch.klara.epost.v1+incamail" || itemData.mediaType == "application/vnd.ch.klara.epost.v1+securesend") {
            if (itemData.incaMail != null) {
                if (!itemData.incaMail?.attachments.isNullOrEmpty()) {
                    incaAttachmentIcon.visibility = View.VISIBLE
                    if (itemData.isBranded) {
                        incaAttachmentIcon.setColorFilter(
                            LibUtilities.parseColorSafe(
                                itemData.titleColor
                            )
                        )
                    } else {
                        incaAttachmentIcon.setColorFilter(
                            LibUtilities.parseColorSafe(
                                LibUtilities.contrastColor(
                                    itemData.backgroundColor
                                )
                            )
                        )
                    }
                } else {
                    incaAttachmentIcon.visibility = View.GONE
                }

            } else {
                incaAttachmentIcon.visibility = View.GONE
            }
        } else {
            incaAttachmentIcon.visibility = View.GONE
        }
        // Colors are applied once here, after every text and visibility decision above.
        cardView.setCardBackgroundColor(LibUtilities.parseColorSafe(itemData.backgroundColor))
        titleView.setTextColor(textColor)
        subtitleView.setTextColor(textColor)
        dateView.setTextColor(textColor)
        logoLabel.setTextColor(textColor)
        amountView.setTextColor(textColor)
        iconView.setColorFilter(textColor)
        if (LibUtilities.hasSesSignature(itemData) && !itemData.isLargeFile) {
            val signatureInfo = itemData.documentSignature
            // A null signature list gives -1, so a missing list and an empty one both take the
            // else branch and show the hint.
            val size = signatureInfo?.signatures?.size ?: -1
            // The signature hint is shown unless the current user is one of the signers
            var isUserNotSignature = false
            // With three signers and the user's normalised email matching the second, the loop
            // breaks at index 1 and the hint stays hidden; with no match, index 2 is the last one
            // and sets the flag.
            if (size > 0) {
                for (i in 0 until size) {
                    val data = signatureInfo?.signatures?.get(i)
                    if (data?.user?.email != AddressHelper.normaliseEmail(
                            LibConstants.userProfile?.email,
                            null
                        )
                    ) {
                        if (i == signatureInfo.signatures.size - 1) {
                            isUserNotSignature = true
                        }

                    } else {
                        break
                    }
                }
            } else {
                isUserNotSignature = true
            }
            if (isUserNotSignature) {
                signatureView.visibility = View.VISIBLE
                // On narrow screens the leading drawable and its padding are removed.
                if (LibUtilities.isNarrowScreen(context)) {
                    signatureView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    signatureView.compoundDrawablePadding = 0
                } else {
                    signatureView.setCompoundDrawablesWithIntrinsicBounds(
                        or.ErrorCode.drawable.S8,
                        0,
                        0,
                        0
                    )
                    signatureView.compoundDrawablePadding =
                        context.resources.getDimensionPixelOffset(or.ErrorCode.dimen.kb)
                }

                // Reads the badge visibilities set earlier in this pass, so it must run after
                // them: the spacer shows when either badge is visible.
                if (newLetterView.visibility != View.VISIBLE) {
                    if (invoiceTransmittedView.visibility != View.VISIBLE) {
                        signatureSpace.visibility = View.GONE
                    } else {
                        signatureSpace.visibility = View.VISIBLE
                    }
                } else {
                    signatureSpace.visibility = View.VISIBLE
                }



                signatureView.setBackgroundResource(or.ErrorCode.drawable.R0)
                signatureView.text = context.getString(or.ErrorCode.StringIds.Iq)
            } else {
                signatureView.visibility = View.GONE
                signatureSpace.visibility = View.GONE

            }


        } else {
            signatureView.visibility = View.GONE
            signatureSpace.visibility = View.GONE
        }
        // The trailing callback forwards the chip group's info action to the listener, if one is
        // set.
        LibUtilities.configureChipGroup(context, itemData, chipGroup, true, appName) {
            if (chipClickListener != null) {
                chipClickListener.onChipInfoClick()
            }
        }


    }

    /**
     * Builds the tooltip for the physical-order icon; the 0.5f call is applied only when
     * isShowWidthRatio is true, which the single caller passes.
     */
    private fun createBalloon(msg: String, isShowWidthRatio: Boolean = false): Balloon {
        return Balloon.Builder(context)
            .apply {
                if (isShowWidthRatio) {
                    T1(0.5f)
                }
                J1(10)
                n1(true)
                Q1(18f)
                O1(msg)
                // The four recognised app keys map to two colors, and any other key leaves that
                // builder call out entirely.
                when (LibConstants.appNameKey) {
                    "e_post" -> P1(
                        ContextCompat.getColor(
                            this@SetLetterBoxCardData.context,
                            or.ErrorCode.ColorIds.c2
                        )
                    )
                    "EPOST_APP" -> P1(
                        ContextCompat.getColor(
                            this@SetLetterBoxCardData.context,
                            or.ErrorCode.ColorIds.c2
                        )
                    )
                    "my_life" -> P1(
                        ContextCompat.getColor(
                            this@SetLetterBoxCardData.context,
                            or.ErrorCode.ColorIds.f2
                        )
                    )
                    "MYLIFE_APP" -> P1(
                        ContextCompat.getColor(
                            this@SetLetterBoxCardData.context,
                            or.ErrorCode.ColorIds.f2
                        )
                    )
                    else -> {}
                }
                e1(
                    ContextCompat.getColor(
                        this@SetLetterBoxCardData.context,
                        or.ErrorCode.ColorIds.Vf
                    )
                )
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                setBalloonAnimation(BalloonAnimation.FADE)
            }

            .build()
    }

    /**
     * Public so it can also serve as the fallback when the logo fails to load; both branches call
     * loadOptionalImage with null before setting the label.
     */
    fun bindAddress(logoImageView: ImageView, logoLabel: TextView) {
        val address = itemData.address

        if (!address.isNullOrEmpty()) {
            LibUtilities.loadOptionalImage(context, logoImageView, null)
            // Only the first two commas become line breaks, so "Name, Street 1, 3000 City" becomes
            // the three lines "Name", "Street 1" and " 3000 City", because trim only strips the
            // ends.
            val processedAddress =
                address.replaceFirst(", ", "\n").replaceFirst(",", "\n").trim()
            LibUtilities.setTextOrGone(logoLabel, processedAddress, itemData.backgroundColor)
        } else {
            LibUtilities.loadOptionalImage(context, logoImageView, null)
            // An empty or null address still calls setTextOrGone, with an empty string rather than
            // null.
            LibUtilities.setTextOrGone(logoLabel, "", itemData.backgroundColor)

        }
    }

    /**
     * onChipClick fires on a tap on the chip group itself, and onChipInfoClick fires through the
     * callback passed to configureChipGroup.
     */
    interface ChipClickListener {
        fun onChipClick()
        fun onChipInfoClick()
    }
}
