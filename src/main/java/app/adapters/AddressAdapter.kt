/*
 * Binds UserAddressData items to address rows in a RecyclerView list, built on BaseItemAdapter.
 * Each row shows a formatted address, a status label, a verification state, an optional scanning
 * switch and a nested list of former addresses that is rebuilt on every bind. User actions are
 * passed to an AddressClickListener rather than handled here. The status string set through
 * setStatus decides whether the scanning row can appear. Binding the last row also updates
 * AppState's locked flag and may post a delayed Balloon tooltip. Two builder helpers create those
 * tooltips with colours and text chosen from AppState.appName.
 */
package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ui.binding.ItemAddressBinding
import ui.binding.ItemUserAddressBinding
import com.valrelin.data.model.UserAddressData
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import java.util.Calendar
import res.ColorRes
import res.DrawableRes
import res.StringRes
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils
import app.state.AppState

/**
 * The constructor's appName is used only to fill the unverified-advice message. Colours and the
 * verify tooltip are chosen from AppState.appName instead.
 */
class AddressAdapter(val context: Context, private val appName: String) :
    BaseItemAdapter<UserAddressData, ItemAddressBinding>() {
    /**
     * Positions come from holder.adapterPosition for top-level rows. onRemove gets -1 when the tap
     * comes from a nested former-address row, so implementations must handle that value.
     */
    interface AddressClickListener {
        fun onRemove(model: UserAddressData, position: Int)
        fun onVerifyToggle(model: UserAddressData, position: Int, isShow: Boolean)
        fun onSelect(model: UserAddressData, position: Int)
    }

    private var listener: AddressClickListener? = null
    /**
     * Compared to "true" ignoring case. Any other value, including the empty default, keeps the
     * scanning row hidden.
     */
    private var status: String = ""
    /**
     * Overwritten with today's date in the ISO pattern at the start of every bind, and read only
     * inside bindItem.
     */
    private var currentDate: String = ""

    fun setItemClickListener(itemClickListener: AddressClickListener) {
        listener = itemClickListener
    }

    /**
     * Does not notify the adapter, so the new value only affects rows bound after this call.
     */
    fun setStatus(status: String) {
        this.status = status
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAddressBinding>,
        position: Int
    ) {
        bindItem(holder, items[position], position)
    }

    override fun createBindingViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<ItemAddressBinding> {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = ItemAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    @SuppressLint("InflateParams")
    private fun bindFormerAddresses(model: UserAddressData, itemView: ItemAddressBinding) {
        // Holders are recycled, so nested rows from an earlier binding must be cleared first, or
        // they would pile up.
        itemView.llFormerAddresses.removeAllViews()

        for (address in model.formerUserAddressList) {
            // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
            val item = ItemUserAddressBinding.inflate(
                LayoutInflater.from(context), null, false
            )

            item.viewVerified.visibility =
                if (address.addressVerificationStatus == "VERIFIED") View.VISIBLE else View.GONE

            bindDescription(address, item.txtDescription)
            bindAddressText(address, item.txtAddress)

            item.btnRemove.setOnClickListener {
                // Nested rows have no adapter position of their own, so -1 is passed.
                listener?.onRemove(address, -1)
            }

            itemView.llFormerAddresses.addView(item.root)
        }
    }

    private fun bindItem(
        holder: BindingViewHolder<ItemAddressBinding>,
        model: UserAddressData,
        position: Int
    ) {
        val itemView = holder.binding
        // Reapplied on every bind because a recycled holder may come from any row.
        LibUtilities.setSwitchColors(itemView.switchScanning)
        currentDate = DateUtils.formatDate(Calendar.getInstance().time, DateUtils.isoDatePattern)

        // Example: a HOME address that is VERIFIED, with status "TRUE", shows its own scanning
        // state. A row whose address does not qualify but has exactly one former address shows
        // that former address's state. In every other case the row is hidden.
        if (model.type == "HOME" &&
            model.addressVerificationStatus == "VERIFIED" &&
            status.equals("true", ignoreCase = true)
        ) {
            itemView.rlScanning.visibility = View.VISIBLE
            bindScanState(model, itemView)
        } else if (status.equals("true", ignoreCase = true)) {
            if (model.formerUserAddressList.size == 1) {
                itemView.rlScanning.visibility = View.VISIBLE
                bindScanState(model.formerUserAddressList[0], itemView)
            } else {
                itemView.rlScanning.visibility = View.GONE
            }
        } else {
            itemView.rlScanning.visibility = View.GONE
        }

        // Always reset to visible, since the holder may be reused from any row.
        itemView.btnRemove.visibility = View.VISIBLE
        bindDescription(model, itemView.tvDescription)
        bindAddressText(model, itemView.tvAddress)

        // Both the verify button and the address texts are themed by AppState.appName on every
        // bind.
        AppUiHelper.setBackgroundByApp(itemView.btnVerify, AppState.appName, context)
        AppUiHelper.setTextColorByApp(itemView.btnVerify, AppState.appName, context)

        AppUiHelper.setTextColorPrimary(itemView.tvAddress, AppState.appName, context)
        AppUiHelper.setTextColorPrimary(itemView.tvDescription, AppState.appName, context)

        // A null formerAddress counts as a current address.
        if (model.formerAddress == true) {
            // Former addresses cannot be verified from here, so the verify button and the
            // verification block are hidden. Only the verified marker can still show.
            itemView.tvStatusLabel.visibility = View.VISIBLE
            itemView.tvStatusLabel.text = context.getString(StringRes.former_address)
            itemView.tvStatusLabel.background = ContextCompat.getDrawable(context, DrawableRes.bg_former_address_label)
            itemView.btnVerify.visibility = View.GONE
            itemView.layoutVerification.visibility = View.GONE

            itemView.viewVerified.visibility =
                if (model.addressVerificationStatus == "VERIFIED") View.VISIBLE else View.GONE
        } else {
            // True only when DateUtils.daysBetween reports a positive count from today to
            // activationDate. When true, the row shows the activation date and the verify button
            // is hidden further down.
            val isActivated = DateUtils.daysBetween(currentDate, model.activationDate) > 0

            itemView.layoutVerification.visibility = View.VISIBLE
            // The current/former label appears only when the address has former addresses to tell
            // it apart from.
            if (model.formerUserAddressList.isEmpty()) {
                itemView.tvStatusLabel.visibility = View.GONE
            } else {
                itemView.tvStatusLabel.visibility = View.VISIBLE
                itemView.tvStatusLabel.background = ContextCompat.getDrawable(context, DrawableRes.bg_current_address_label)

                if (isActivated) {
                    // The activation date is converted from the ISO pattern to the EU pattern
                    // before it is inserted into the label text.
                    val activationDate = DateUtils.reformatDateOrEmpty(
                        model.activationDate, DateUtils.isoDatePattern, DateUtils.euDatePattern
                    )
                    itemView.tvStatusLabel.text = context.getString(StringRes.address_active_from, activationDate)
                } else {
                    itemView.tvStatusLabel.text = context.getString(StringRes.address_active_now)
                }
            }

            // Any other value, including null, changes none of these four views, so they keep
            // whatever state the recycled holder had.
            when (model.addressVerificationStatus) {
                "VERIFIED" -> {
                    itemView.llNotVerified.visibility = View.GONE
                    itemView.viewProcessing.visibility  = View.GONE
                    itemView.viewVerified.visibility  = View.VISIBLE
                    itemView.btnVerify.visibility  = View.GONE
                    // A verified address hides the label even though it was just set above.
                    itemView.tvStatusLabel.visibility  = View.GONE
                }
                "NOT_VERIFIED" -> {
                    itemView.llNotVerified.visibility    = View.VISIBLE
                    itemView.viewProcessing.visibility  = View.GONE
                    itemView.viewVerified.visibility  = View.GONE
                    itemView.btnVerify.visibility  = View.VISIBLE
                    itemView.btnVerify.text      = context.getString(StringRes.verify_address)
                }
                "PROCESSING" -> {
                    itemView.llNotVerified.visibility    = View.GONE
                    itemView.viewProcessing.visibility  = View.VISIBLE
                    itemView.viewVerified.visibility  = View.GONE
                    itemView.btnVerify.visibility  = View.VISIBLE
                    itemView.btnVerify.text      = context.getString(StringRes.verification_processing)
                }
            }

            // Runs after the verification switch on purpose, so an activation date overrides the
            // button visibility chosen there.
            if (isActivated) {
                itemView.viewActivationDate.visibility = View.VISIBLE
                itemView.btnVerify.visibility = View.GONE
            } else {
                itemView.viewActivationDate.visibility = View.GONE
            }
        }

        // Applied last, so a POBOX row never shows the label, whatever the branches above set.
        if (model.type == "POBOX") itemView.tvStatusLabel.visibility = View.GONE

        itemView.viewScanningToggle.setOnClickListener {
            // The target follows the same choice as the scanning row: the verified HOME address itself,
            // or else the single former address. With zero or several former addresses the click
            // does nothing. The requested state is the inverse of the switch, and the switch
            // itself is not changed here.
            val target = if (model.type == "HOME" && model.addressVerificationStatus == "VERIFIED") {
                model
            } else {
                if (model.formerUserAddressList.size == 1) model.formerUserAddressList[0] else null
            }
            target?.let { addr ->
                listener?.onVerifyToggle(addr, holder.adapterPosition, !itemView.switchScanning.isChecked)
            }
        }

        // After the last item is bound, the verify tooltip is shown once
        if (position == items.size - 1) {
            // Only checked when the last item is bound. When both AppState flags are set, locked
            // is cleared and the tooltip is built 1500 ms later on the main looper, anchored to
            // this row's verify button.
            if (AppState.isLocked && AppState.isInitialized) {
                AppState.locked = false
                Handler(Looper.getMainLooper()).postDelayed({
                    val balloon = createVerifyBalloon()
                    balloon.showAlignBottom(itemView.btnVerify)
                }, 1500)
            } else {
                // The flag is cleared even when no tooltip is shown.
                AppState.locked = false
            }
        }

        itemView.btnRemove.setOnClickListener {
            listener?.onRemove(model, holder.adapterPosition)
        }

        itemView.llNotVerified.setOnClickListener {
            // The template is filled with the constructor's appName through String.format, so it
            // is expected to hold a single placeholder.
            val msgTemplate = context.resources.getString(StringRes.address_unverified_advice)
            val msg         = String.format(msgTemplate, appName)
            // true makes the balloon half the screen width.
            createBalloon(msg, true).showAlignTop(itemView.llNotVerified)
        }

        itemView.btnVerify.setOnClickListener {
            listener?.onSelect(model, holder.adapterPosition)
        }

        // Runs at the end of every bind, replacing any nested rows from the holder's earlier use.
        bindFormerAddresses(model, holder.binding)
    }

    private fun bindDescription(model: UserAddressData, view: TextView) {
        // Both branches set visibility, because a recycled view may have been hidden or shown by
        // an earlier row.
        if (model.description.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = model.description
        }
    }

    /**
     * Expects scanningAddress to be non-null on the address passed in. The switch is set to match
     * the stored value, and the toggle click handler reads it back to request the opposite state.
     */
    private fun bindScanState(model: UserAddressData, itemView: ItemAddressBinding) {
        if (model.scanningAddress!!) {
            // The on state uses app-specific tint and accent colours from AppUiHelper, while the
            // off state below uses fixed colour resources.
            AppUiHelper.setBackgroundTintForApp(itemView.rlScanning, AppState.appName, context)
            AppUiHelper.setTextColorAccent(itemView.tvScanningStatus, AppState.appName, context)
            itemView.tvScanningStatus.text = context.getString(StringRes.scanning_on)
            itemView.switchScanning.isChecked = true
        } else {
            itemView.rlScanning.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.scanning_off_tint))
            itemView.tvScanningStatus.setTextColor(ContextCompat.getColor(context, ColorRes.scanning_off_text))
            itemView.tvScanningStatus.text = context.getString(StringRes.scanning_off)
            itemView.switchScanning.isChecked = false
        }
    }

    /**
     * Example for HOME: a first name F, a last name L, no suffix, street S, house number 5, zip Z
     * and city C give "F L\nS 5\nZ C", with only L in italics. An empty house number drops the
     * leading space too.
     */
    private fun bindAddressText(model: UserAddressData, view: TextView) {
        val addressString: CharSequence? = when (model.type) {

            "HOME" -> {
                val builder = SpannableStringBuilder()
                    .append(model.firstName)
                    .append(" ")
                    .apply {
                        val italic = StyleSpan(Typeface.ITALIC)
                        val lastNameStart = length
                        append(model.lastName)
                        // The span covers exactly the last name. With INCLUSIVE_EXCLUSIVE, text
                        // inserted at its start would take the italic style, but text appended
                        // after it does not.
                        setSpan(italic, lastNameStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    .append("\n")
                    // add addressSuffix only if not null or empty
                    .append(
                        if (model.addressSuffix.isNullOrEmpty()) ""
                        else "${model.addressSuffix}\n"
                    )
                    .append(model.street)
                    .append(if (model.houseNumber.isNullOrEmpty()) "" else " ${model.houseNumber}")
                    .append("\n").append(model.zipCode).append(" ").append(model.city)
                builder
            }

            "POBOX" -> {
                // The same name block as HOME, followed by the box number on its own line when
                // present, then the post-office zip code and town.
                SpannableStringBuilder()
                    .append(model.firstName)
                    .append(" ")
                    .apply {
                        val italic = StyleSpan(Typeface.ITALIC)
                        val start = length
                        append(model.lastName)
                        setSpan(italic, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    .append("\n")
                    .append(
                        if (model.postOfficeBoxNumber.isNullOrEmpty()) {
                            ""
                        } else {
                            "${model.postOfficeBoxNumber}\n"
                        }
                    )
                    .append(model.postOfficeZipCode)
                    .append(" ")
                    .append(model.postOfficeTownName)
            }

            else -> ""
        }

        // Types other than HOME and POBOX get empty text.
        view.text = addressString
    }

    /**
     * Text colour is set only for the four app names listed. Any other name keeps the Balloon
     * library's default colour. Without the width ratio, the balloon is sized by its content.
     */
    private fun createBalloon(msg: String, isShowWidthRatio: Boolean): Balloon {
        val builder = Balloon.Builder(context)
         if(isShowWidthRatio){
             builder.setWidthRatio(0.5f)
         }
        builder.setPadding(10)
        builder.setDismissWhenTouchOutside(true)
        builder.setTextSize(18f)
        builder.setText(msg)
        when (AppState.appName) {
            "e_post", "EPOST_APP" -> builder.setTextColor(
                ContextCompat.getColor(context, ColorRes.epost_primary)
            )

            "my_life", "MYLIFE_APP" -> builder.setTextColor(
                ContextCompat.getColor(context, ColorRes.mylife_primary)
            )
        }

        builder.setBackgroundColor(ContextCompat.getColor(context, ColorRes.tooltip_color))
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setBalloonAnimation(BalloonAnimation.FADE)

        return builder.build()
    }

    /**
     * Builds the tooltip posted after the last row is bound, at 70% of the screen width. The
     * message names the app through the tooltip_verify_address format. For an app name outside the
     * two listed groups, neither text nor text colour is set.
     */
    private fun createVerifyBalloon(): Balloon {
        val builder = Balloon.Builder(context)
        builder.setWidthRatio(0.7f)
        builder.setArrowSize(8)
        builder.setArrowPosition(0.5f)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setCornerRadius(8f)
        builder.setPadding(10)
        builder.setElevation(12)
        builder.setDismissWhenTouchOutside(true)
        builder.setTextSize(12f)
        when (AppState.appName) {
            "e_post", "EPOST_APP" -> {
                builder.setTextColor(
                    ContextCompat.getColor(context, ColorRes.epost_primary)
                )
                val msg = context.getString(StringRes.tooltip_verify_address, "ePost")
                builder.setText(msg)
            }
            "my_life", "MYLIFE_APP" -> {
                builder.setTextColor(
                    ContextCompat.getColor(context, ColorRes.mylife_primary)
                )
                val msg = context.getString(StringRes.tooltip_verify_address, "myLife")
                builder.setText(msg)
            }
        }
        builder.setBackgroundColor(
            ContextCompat.getColor(context, ColorRes.tooltip_color)
        )
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setBalloonAnimation(BalloonAnimation.FADE)

        return builder.build()
    }
}
