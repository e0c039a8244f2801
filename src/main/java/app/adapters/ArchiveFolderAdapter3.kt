/*
 * Shows archive folders as list items in one of three layouts, chosen once by listLook for the
 * whole adapter. createBindingViewHolder inflates the binding for that look, and bindFolder casts
 * it back under the same listLook switch, so the two switches must stay in step. Each bind tints
 * the folder image with the item's background color and gives the count text and more-options icon
 * a contrasting color. It also loads the logo with headers from buildAuthHeaders and forwards taps
 * to the listener set through setItemClickListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppState
import com.bumptech.glide.Glide
import com.valrelin.customUI.ElevationImageView
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import ui.binding.ItemArchiveEnvelopeBinding
import ui.binding.ItemBrandedFolderBinding
import ui.binding.ItemBrandedFolderSmallBinding
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import app.network.AuthenticatedGlideUrl

class ArchiveFolderAdapter3(
    private val context: Context,
    private val listLook: Int
) : BaseItemAdapter<ArchiveBrandedUnbrandedFolderData, ViewBinding>() {

    /**
     * Callback for item taps; both methods receive the bound item and its adapter position at the
     * moment of the tap.
     */
    interface ArchiveFolderClickListener {
        fun onFolderClick(item: ArchiveBrandedUnbrandedFolderData, position: Int)
        fun onMoreOptionClick(item: ArchiveBrandedUnbrandedFolderData, position: Int)
    }

    /**
     * Stays null until setItemClickListener is called, and the safe calls in bindFolder ignore
     * taps until then.
     */
    private var listener: ArchiveFolderClickListener? = null

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<ViewBinding> {
        // Look 4 gives the branded layout, 5 the small branded one, and 3 or any other value the
        // plain envelope layout.
        return when (listLook) {
            4 -> {
                val binding = ItemBrandedFolderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BindingViewHolder(binding)
            }
            3 -> {
                val binding = ItemArchiveEnvelopeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BindingViewHolder(binding)
            }
            5 -> {
                val binding = ItemBrandedFolderSmallBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BindingViewHolder(binding)
            }
            else -> {
                val binding = ItemArchiveEnvelopeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BindingViewHolder(binding)
            }
        }
    }

    /**
     * Picks the six views out of whichever binding the current look produced, then fills them from
     * data.
     */
    private fun bindFolder(holder: BaseItemAdapter.Companion.BindingViewHolder<ViewBinding>, data: ArchiveBrandedUnbrandedFolderData) {
        val binding = holder.binding
        val icon1: ImageView
        val subtitle: View
        val title: TextView
        val icon2: ImageView

        val image: ElevationImageView

        val root: View

        // Branded layouts wrap the envelope layout
        when (listLook) {
            4 -> {
                // This cast holds only because createBindingViewHolder inflated
                // ItemBrandedFolderBinding for the same look; a mismatch throws
                // ClassCastException.
                val cb = binding as ItemBrandedFolderBinding
                icon1 = cb.itemArchiveEnvelope.ivLogoSmall
                subtitle = cb.itemArchiveEnvelope.tvTitle
                title = cb.itemArchiveEnvelope.tvDesc
                icon2 = cb.itemArchiveEnvelope.ivMoreOption
                image = cb.itemArchiveEnvelope.bgFolder
                root = cb.itemArchiveEnvelope.root
            }

            5 -> {
                val cb = binding as ItemBrandedFolderSmallBinding

                icon1 = cb.itemArchiveEnvelope.ivLogoSmall
                subtitle = cb.itemArchiveEnvelope.tvTitle
                title = cb.itemArchiveEnvelope.tvDesc
                icon2 = cb.itemArchiveEnvelope.ivMoreOption
                image = cb.itemArchiveEnvelope.bgFolder
                root = cb.itemArchiveEnvelope.root
            }

            else -> {
                // Look 3 and any unknown look arrive here, matching the envelope inflate in
                // createBindingViewHolder.
                val cb = binding as ItemArchiveEnvelopeBinding
                icon1 = cb.ivLogoSmall
                subtitle = cb.tvTitle
                title = cb.tvDesc
                icon2 = cb.ivMoreOption
                image = cb.bgFolder
                root = cb.root
            }
        }

        // Set on every bind because recycled holders keep view state from the item they showed
        // before.
        icon2.visibility = View.VISIBLE

        // The defaulted color is written back into data, so every later read of this item sees it
        // instead of the original value.
        data.backgroundColor = AppUiHelper.defaultColorIfEmpty(data.backgroundColor)

        if (!data.logo.isNullOrEmpty()) {
            // The logo URL joins the base URL, a fixed API path, the tenant id and the item's logo
            // path in that order.
            val imageUrl = AppState.baseUrl + "luz_mylife_epost_adapter/api/" + SecurePreferences2.getTenantId() + "/" + data.logo
            // The header builder is passed as a function reference rather than as a built map.
            val glideUrl = AuthenticatedGlideUrl(imageUrl, ::buildAuthHeaders)
            icon1.visibility = View.VISIBLE
            Glide.with(context).load(glideUrl).into(icon1)
        } else {
            // Clearing the pending request and the drawable keeps a recycled view from showing the
            // previous item's logo or receiving its late load.
            Glide.with(context).clear(icon1)
            icon1.setImageDrawable(null)
            icon1.visibility = View.GONE
        }

        subtitle.visibility = View.GONE
        // The tvTitle view is hidden above, so only this row shows text: the document count
        // formatted by FolderDisplayHelper.
        title.text = FolderDisplayHelper.formatItemCount(context, data.noOfDoc)

        // contrastHexColor derives a readable color from the background hex string, and
        // parseColorSafe turns that hex string into a color int.
        title.setTextColor(LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(data.backgroundColor)))
        icon2.setColorFilter(LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(data.backgroundColor)))

        image.setColorFilter(LibUtilities.parseColorSafe(data.backgroundColor))
        // The small branded look (5) gets 20 dp of elevation; every other look gets 30 dp.
        image.setElevationDp(if (listLook == 5) 20f else 30f)

        icon2.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it reflects
            // inserts or removals made since the bind.
            listener?.onMoreOptionClick(data, holder.adapterPosition)
        }

        root.setOnClickListener {
            listener?.onFolderClick(data, holder.adapterPosition)
        }
    }

    // Headers sent with the authenticated logo request
    private fun buildAuthHeaders(): Map<String, String> {
        // AppState is read each time this runs, so the token and language are the current ones.
        return mapOf(
            "Authorization" to "Bearer ${AppState.sessionToken}",
            "appName" to AppState.appName,
            "language" to AppState.defaultLanguage
        )
    }

    override fun onBindViewHolder(holder: BaseItemAdapter.Companion.BindingViewHolder<ViewBinding>, position: Int) {
        bindFolder(holder, items[position])
    }

    fun setItemClickListener(listener: ArchiveFolderClickListener) {
        this.listener = listener
    }
}
