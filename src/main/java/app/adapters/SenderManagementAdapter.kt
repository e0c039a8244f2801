/*
 * Shows a mixed list of sender companies, Klara companies and plain string section headers in one
 * list. getItemViewType maps each element's runtime class to a view type, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder then casts both the item and the binding back
 * under that type, so these three places must agree. The adapter keeps its own list, which
 * addItems and clearItems change with matching notifications, while updateStatus edits matching
 * items in place and rebinds them. Taps on company rows go to the shared ItemClickListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.click.ItemClickListener
import app.prefs.SecurePreferences2
import app.res.ColorRes
import app.res.DrawableRes
import app.security.AppUiHelper
import app.state.AppState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.valrelin.data.model.SenderManagementCompanyData
import com.valrelin.data.model.SenderManagementKlaraCompany
import com.valrelin.databinding.ItemSectionHeaderBinding
import com.valrelin.databinding.ItemSenderManagementCompanyListBinding
import com.valrelin.databinding.ItemSenderManagementKlaraCompanyBinding

class SenderManagementAdapter(
    val context: Context,
    val appName: String,
    itemList: List<Any>,
    val listener: ItemClickListener<Any>
) : RecyclerView.Adapter<SenderManagementAdapter.ItemViewHolder>() {

    /**
     * The adapter's own list, filled from itemList; every later change goes through the methods
     * below with a notify call.
     */
    private val items: ArrayList<Any> = ArrayList<Any>().apply { addAll(itemList) }

    /**
     * Appends at the end and notifies only the new range; for example, 10 existing items plus 3
     * new ones notify positions 10 to 12.
     */
    fun addItems(newItems: List<Any>) {
        // An empty list returns before any notification is sent.
        if (newItems.isEmpty()) return
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }


    fun clearItems() {
        items.clear()
        // Every row is gone, so the whole data set is reported as changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The branch comes from the item's own type, so each cast matches the check in
        // getItemViewType.
        when (getItemViewType(position)) {
            0 -> holder.bindCompany(items[position] as SenderManagementCompanyData, position)
            1 -> holder.bindKlaraCompany(items[position] as SenderManagementKlaraCompany, position)
            else -> holder.bindSectionHeader(items[position] as String, position)
        }
    }

    override fun getItemCount(): Int = items.size

    // 0 = sender company, 1 = Klara company, 2 = section header
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SenderManagementCompanyData -> 0
        is SenderManagementKlaraCompany -> 1
        is String -> 2
        else -> throw RuntimeException("View not supported")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any view type other than 0 or 1 inflates the section header, which covers type 2.
        val binding = when (viewType) {
            0 -> ItemSenderManagementCompanyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            1 -> ItemSenderManagementKlaraCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ItemViewHolder(binding)
    }

    /**
     * Holds the binding as a plain ViewBinding; each bind method casts it to the binding its view
     * type produced.
     */
    inner class ItemViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindKlaraCompany(item: SenderManagementKlaraCompany, position: Int) {
            val b = binding as ItemSenderManagementKlaraCompanyBinding
            b.titleText.text = item.companyName
            // The click reports the position captured at bind time together with the item.
            b.root.setOnClickListener { listener.onItemClick(position, item) }
            // Klara rows take their title color from the adapter's appName, while company rows use
            // AppState.appName.
            AppUiHelper.setTextColorPrimary(b.titleText, appName, context)
            applyStatusIcon(item.status, b.ivSenderStatus)
        }

        fun bindCompany(item: SenderManagementCompanyData, position: Int) {
            val b = binding as ItemSenderManagementCompanyListBinding

            AppUiHelper.setTextColorPrimary(b.label, AppState.appName, context)
            b.label.text = item.senderName

            // A missing or empty href hides the logo view and starts no load.
            if (!item.href.isNullOrEmpty()) {
                // The logo URL joins the base URL, a fixed API path, the tenant id and the item's
                // href.
                val fullUrl =
                    AppState.baseUrl +
                            "luz_mylife_epost_adapter/api/" +
                            SecurePreferences2.getTenantId() + "/" +
                            item.href

                // The function reference converts to Glide's Headers interface, so the header map
                // is built when Glide asks for it rather than here.
                val gUrl: GlideUrl = GlideUrl(fullUrl, ::buildAuthHeaders)
                b.imageOne.visibility = View.VISIBLE
                Glide.with(context).load(gUrl).into(b.imageOne)

            } else {
                b.imageOne.visibility = View.GONE
            }

            applyStatusIcon(item.status, b.ivSenderStatus)

            b.root.setOnClickListener {
                listener.onItemClick(position, item)
            }
        }

        // Headers sent with the authenticated logo request
        private fun buildAuthHeaders(): Map<String, String> {
            return mapOf(
                "Authorization" to "Bearer ${AppState.sessionToken}",
                "appName" to AppState.appName,
                "language" to AppState.defaultLanguage
            )
        }


        fun bindSectionHeader(item: String, position: Int) {
            val b = binding as ItemSectionHeaderBinding
            // Kotlin's uppercase() uses invariant locale rules, so "Active senders" shows as
            // "ACTIVE SENDERS" on every device.
            b.headerText.text = item.uppercase()
            AppUiHelper.setTextColorPrimary(b.headerText, appName, context)

        }

        /**
         * A null or empty status hides the icon; SEMI_ACTIVE and BLOCK, matched ignoring case,
         * show the same drawable in two tints; any other value hides it.
         */
        private fun applyStatusIcon(status: String?, icon: android.widget.ImageView) {
            if (status.isNullOrEmpty()) {
                icon.visibility = View.GONE
                return
            }

            // Made visible first, and the last branch hides it again for unknown values, so a
            // recycled icon always reflects the current status.
            icon.visibility = View.VISIBLE

            if (status.equals("SEMI_ACTIVE", ignoreCase = true)) {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(icon.context, DrawableRes.senderStatusIcon)
                )
                icon.setColorFilter(
                    ContextCompat.getColor(icon.context, ColorRes.senderSemiActive)
                )
            } else if (status.equals("BLOCK", ignoreCase = true)) {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(icon.context, DrawableRes.senderStatusIcon)
                )
                icon.setColorFilter(
                    ContextCompat.getColor(icon.context, ColorRes.senderBlocked)
                )
            } else {
                icon.visibility = View.GONE
            }
        }

    }

    /**
     * Scans all items, so every row whose tenant id matches (ignoring case) is updated, not only
     * the first. String headers match neither branch and are skipped. Each match changes the item
     * object itself and rebinds only that row.
     */
    fun updateStatus(tenantId: String, newStatus: String) {
        items.forEachIndexed { index, item ->
            when (item) {

                is SenderManagementCompanyData -> {
                    if (item.tenantId.equals(tenantId, ignoreCase = true)) {
                        item.status = newStatus
                        notifyItemChanged(index)
                    }
                }

                is SenderManagementKlaraCompany -> {
                    if (item.tenantId.equals(tenantId, ignoreCase = true)) {
                        item.status = newStatus
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

}
