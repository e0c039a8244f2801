/*
 * Shows scanning subscriptions as two-line rows: the title, plus a status line with the start date
 * for a running subscription or the end date otherwise. onBindViewHolder passes each item to
 * bindData. bindData parses the stored UTC timestamp with DateUtils and reformats it with
 * euDatePattern after a localized label.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.RelativeTwoTextBinding
import com.valrelin.data.model.ScanningWidgetDetailData
import res.ColorRes
import res.DrawableRes
import res.StringRes
import app.security.AppUiHelper
import app.security.DateUtils
import app.state.AppState

class ScanningWidgetAdapter(private val context: Context) : BaseItemAdapter<ScanningWidgetDetailData, RelativeTwoTextBinding>() {

    private fun bindData(
        holder: BindingViewHolder<RelativeTwoTextBinding>,
        data: ScanningWidgetDetailData
    ) {
        holder.binding.apply {
            // The title colour depends on AppState.appName and is applied again on every bind.
            AppUiHelper.setTextColorPrimary(titleText, AppState.appName,context)
            // Each branch sets both the text colour and the background, so a recycled row never
            // keeps the other state's styling. Running rows use status_light text on the
            // bg_status_active drawable.
            if(data.running){
                // Falls back to the pattern with milliseconds when the plain UTC pattern does not match
                val date  = DateUtils.parseGmtDate(data.subscriptionFrom,DateUtils.isoUtcPattern)
                val fromDate = DateUtils.formatDate((date ?: DateUtils.parseGmtDate(data.subscriptionFrom,DateUtils.isoMillisUtcPattern)),DateUtils.euDatePattern)
                titleText.text = data.title
                subtitleText.text = context.getString(StringRes.lbl_subscription_from)+ " "+fromDate
                subtitleText.setTextColor(ContextCompat.getColor(context, ColorRes.status_light))
                subtitleText.background = ContextCompat.getDrawable(context, DrawableRes.bg_status_active)
            }else{
                // As in the running branch, falls back to the pattern with milliseconds when the
                // plain UTC pattern does not match.
                val date  = DateUtils.parseGmtDate(data.subscriptionUntil,DateUtils.isoUtcPattern)
                val toDate = DateUtils.formatDate((date ?: DateUtils.parseGmtDate(data.subscriptionUntil,DateUtils.isoMillisUtcPattern)),DateUtils.euDatePattern)
                titleText.text = data.title
                subtitleText.text = context.getString(StringRes.lbl_subscription_until)+ " "+toDate
                // The inactive branch replaces any bg_status_active drawable with a plain
                // status_light colour behind the status_inactive text.
                subtitleText.setTextColor(ContextCompat.getColor(context, ColorRes.status_inactive))
                subtitleText.setBackgroundColor(ContextCompat.getColor(context, ColorRes.status_light))
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<RelativeTwoTextBinding> {
        val binding = RelativeTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RelativeTwoTextBinding>, position: Int) {
        val item = items[position]
        bindData(holder, item)
    }
}
