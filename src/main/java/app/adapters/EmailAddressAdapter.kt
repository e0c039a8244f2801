/*
 * Lists additional email addresses as editable rows, each with a verification status icon and
 * actions to remove the address or to ask for verification. onBindViewHolder hands each model to
 * bindItem. bindItem fills the field, styles it per AppState.appName, picks which of valueText and
 * subtitleText is visible, and attaches the handlers. These handlers read the edited text at click
 * time, build a new AdditionalEmailModel with the same id and report it through the
 * EmailClickListener set by setOnItemClickListener. Removal goes through a confirmation dialog,
 * and the status icon shows a Balloon tooltip built by createBalloon.
 */
package app.adapters

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.SearchItemBinding
import com.valrelin.data.model.AdditionalEmailModel
import com.skydoves.balloon.Balloon
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import res.ColorRes
import res.DrawableRes
import res.StringRes
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

class EmailAddressAdapter(val context: Context) : BaseItemAdapter<AdditionalEmailModel, SearchItemBinding>() {

    private var clickListener: EmailClickListener? = null

    /**
     * Each bind creates a fresh link and listener over valueText, so the captured model and holder
     * always belong to the row's current item.
     */
    private fun setupVerificationLink(
        view: TextView,
        holder: BindingViewHolder<SearchItemBinding>,
        model: AdditionalEmailModel
    ) {
        val binding = holder.binding

        // The link is the resend label string, coloured with link_text. LinkBuilder makes that
        // text clickable where it appears inside the view's text.
        val linkText = Link(context.getString(StringRes.lbl_resend_verification_mail))
            .setTextColor(context.getColor(ColorRes.link_text))
            .setOnClickListener(
                EmailLinkClickListener(
                    itemData = model,
                    itemView = binding,
                    adapter = this,
                    holder = holder
                )
            )

        LinkBuilder.on(view).addLink(linkText).build()
    }

    /* --------------------------------------------------
       ITEM BINDING
     -------------------------------------------------- */
    private fun bindItem(
        holder: BindingViewHolder<SearchItemBinding>,
        model: AdditionalEmailModel
    ) {
        holder.binding.apply {

            setupVerificationLink(
                view = valueText,
                holder = holder,
                model = model
            )

            // The field is reset from the model on each bind, so an unsubmitted edit left in a
            // recycled view is discarded.
            input.setText(model.email)

            iconStart.setOnClickListener {
                onResendClicked(this@EmailAddressAdapter, holder, it)
            }

            AppUiHelper.setButtonBackground(subtitleText, AppState.appName, context)
            AppUiHelper.setSecondaryTextColor(subtitleText,AppState.appName,context)
            AppUiHelper.setTextColorPrimary(titleText,AppState.appName,context)

            // There are three states. A verified address hides both actions. An unverified address
            // with isSend false shows subtitleText. An unverified address with isSend true shows
            // the valueText resend link instead.
            if (model.isVerified) {
                iconEnd.setImageResource(DrawableRes.ic_verified)
                valueText.visibility = View.GONE
                subtitleText.visibility = View.GONE
            } else {
                iconEnd.setImageResource(DrawableRes.ic_not_verified)

                if(!model.isSend){
                    valueText.visibility = View.GONE
                    subtitleText.visibility = View.VISIBLE
                }
                else{
                    valueText.visibility = View.VISIBLE
                    subtitleText.visibility = View.GONE
                }
            }

            iconEnd.setOnClickListener {
                onStatusIconClicked(model, this@EmailAddressAdapter, this, it)
            }

            input.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(model, this, this@EmailAddressAdapter, holder, v, actionId, event)
            }
            subtitleText.setOnClickListener {
                onVerifyRequested(model, this, this@EmailAddressAdapter, holder, it)

            }
        }
    }

    private fun onResendClicked(
        adapter: EmailAddressAdapter,
        holder: BindingViewHolder<SearchItemBinding>,
        view: View
    ) {
        AppUiHelper.showConfirmDialog(
            adapter.context,
            null,
            adapter.context.getString(StringRes.dialog_remove_email_title),
            adapter.context.getString(StringRes.dialog_remove_email_message),
            adapter.context.getString(StringRes.dialog_remove_email_confirm),
            object : AppUiHelper.ConfirmListener {

                override fun onConfirm() {
                    // The position is taken when the user confirms, not at bind time, so it
                    // accounts for moves made since binding. It is -1 if the row was detached in
                    // the meantime.
                    adapter.removeItemAt(holder.adapterPosition)
                }

                override fun onCancel() {
                    // no-op
                }
            }
        )
    }

    private fun onStatusIconClicked(
        itemData: AdditionalEmailModel,
        adapter: EmailAddressAdapter,
        itemView: SearchItemBinding,
        view: View
    ) {
        // The tooltip text depends only on isVerified, so sent and unsent unverified addresses
        // show the same label.
        val code = if (itemData.isVerified) {
            adapter.context.getString(StringRes.lbl_verified)
        } else {
            adapter.context.getString(StringRes.lbl_not_verified)
        }

        val balloon = adapter.createBalloon(code)
        balloon.showAlignTop(itemView.iconEnd)
    }

    private fun onEditorAction(
        itemData: AdditionalEmailModel,
        itemView: SearchItemBinding,
        adapter: EmailAddressAdapter,
        holder: BindingViewHolder<SearchItemBinding>,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the Done action is handled and consumed by returning true. Any other action returns
        // false, so the default editor behaviour still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // Keeps id, isVerified and host from the bound model and takes the field text with
            // leading and trailing spaces removed. isSend is not passed along.
            val updatedModel = AdditionalEmailModel(
                itemData.id,
                itemView.input.text
                    .toString()
                    .trim(),
                itemData.isVerified,
                itemData.host
            )

            // The listener is told before the keyboard is hidden, and it gets the position as it
            // stands at the moment Done is pressed.
            adapter.clickListener?.onItemClick(
                itemModel = updatedModel,
                position = holder.adapterPosition
            )

            (adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
            return true
        }
        return false
    }

    private fun onVerifyRequested(
        itemData: AdditionalEmailModel,
        itemView: SearchItemBinding,
        adapter: EmailAddressAdapter,
        holder: BindingViewHolder<SearchItemBinding>,
        view: View
    ) {

        // Unlike the Done path, host is not carried over from the bound model here. Only id, the
        // trimmed text and isVerified are passed.
        val updatedModel = AdditionalEmailModel(
            itemData.id,
            itemView.input.text
                .toString()
                .trim(),
            itemData.isVerified
        )

        // Reports through onItemResend, the same callback that the resend link in
        // EmailLinkClickListener uses.
        adapter.clickListener?.onItemResend(
            itemModel = updatedModel,
            position = holder.adapterPosition
        )
    }


    /**
     * When isShowWidthRatio is true, the balloon width is set to half the screen width. Otherwise
     * the width follows the content.
     */
    private fun createBalloon(msg: String, isShowWidthRatio : Boolean = false): Balloon {
        return Balloon.Builder(context).apply {
            if (isShowWidthRatio) setWidthRatio(0.5f)
            setPadding(10)
            setDismissWhenTouchOutside(true)
            setTextSize(18f)
            setText(msg)
            // Each text colour is chosen by two appName spellings. Any other appName leaves the
            // Balloon's default text colour.
            when (AppState.appName) {
                "e_post" -> {
                    setTextColor(ContextCompat.getColor(context, ColorRes.tooltip_text_primary))
                }
                "EPOST_APP" -> {
                    setTextColor(ContextCompat.getColor(context, ColorRes.tooltip_text_primary))
                }
                "my_life" -> {
                    setTextColor(ContextCompat.getColor(context, ColorRes.tooltip_text_secondary))
                }
                "MYLIFE_APP" -> {
                    setTextColor(ContextCompat.getColor(context, ColorRes.tooltip_text_secondary))
                }
            }
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.status_light))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
        }.build()
    }


    override fun createBindingViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<SearchItemBinding> {
        return BindingViewHolder(
            SearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SearchItemBinding>,
        position: Int
    ) {
        bindItem(holder, items[position])
    }

    fun setOnItemClickListener(itemClickListener: EmailClickListener) {
        this.clickListener = itemClickListener
    }

    interface EmailClickListener{

        fun onItemClick(itemModel: AdditionalEmailModel,position:Int)

        fun onItemResend(itemModel: AdditionalEmailModel,position:Int)
    }
    /**
     * Holds the row it was created for. onClick reads the field's current text rather than the
     * bound email, so an edited but unsubmitted address is the one reported. As in
     * onVerifyRequested, host is not passed.
     */
    class EmailLinkClickListener(
        private val itemData: AdditionalEmailModel,
        private val itemView: SearchItemBinding,
        private val adapter: EmailAddressAdapter,
        private val holder: BindingViewHolder<SearchItemBinding>
    ) : Link.OnClickListener {

        override fun onClick(clickedText: String) {

            val updatedModel = AdditionalEmailModel(
                itemData.id,
                itemView.input.text.toString().trim(),
                itemData.isVerified
            )

            adapter.clickListener?.onItemResend(
                itemModel = updatedModel,
                position = holder.adapterPosition
            )
        }
    }
}
