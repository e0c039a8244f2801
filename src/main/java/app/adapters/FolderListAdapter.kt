package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppState
import views.ViewUtils
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.MultiSelectionType
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import gb.ColorRes
import gb.DrawableRes
import ui.binding.ListItemBinding

/**
 * Adapter for displaying archive folders in a multi-select list UI.
 *
 * <h3>Overview</h3>
 *
 * This adapter renders {@link ArchiveFolderData} items using a single list row
 * layout (via {@code ListItemBinding}) and supports selection logic via
 * {@link MultiSelectionType}.
 *
 * Selected folders are tracked in {@link AppState#archiveFolders}; theme colors
 * and drawables are applied via {@code AppUiHelper}.
 *
 * <h3>Key UI features</h3>
 *
 * <ul>
 *   <li>Displays folder {@code directory} name and {@code noOfDoc} count</li>
 *   <li>Applies a background drawable based on row position (top/bottom/middle)
 *       and the folder background color</li>
 *   <li>Optionally shows the "private folder" icon based on
 *       {@code showPrivateFolderStatus}</li>
 *   <li>Supports selection through {@code selectBox} checkbox and {@link #listener}</li>
 *   <li>Supports opening folders via tapping {@code rlNext} (shown if
 *       {@code ArchiveFolderData#hasSubFolders == true})</li>
 * </ul>
 *
 * <h3>Selection behavior (MultiSelectionType)</h3>
 *
 * Selection behavior depends on the branch logic implemented in {@link #bindFolder}:
 *
 * <ul>
 *   <li>If {@code selectionType} is {@code null}:
 *       <ul>
 *         <li>The checkbox state reflects {@code folder.isFolderSelected}.</li>
 *       </ul>
 *   </li>
 *   <li>If {@code selectionType} is not {@code null}:
 *       <ul>
 *         <li>Folders found in {@link AppState#archiveFolders} are hidden.</li>
 *         <li>If {@code MultiSelectionType.ONLY_DOC} and the current folder has
 *             subfolders ({@code currentFolderID == folder.id} and
 *             {@code currentFolderHasSubFolders == true}), the folder is disabled and the
 *             checkbox is disabled/unchecked.</li>
 *       </ul>
 *   </li>
 * </ul>
 *
 * Tapping the row of an enabled, unselected folder selects it (sets {@code isFolderSelected=true},
 * calls {@link AppState#setApiKey(String)}, and adds the folder to {@link AppState#archiveFolders}).
 *
 * <h3>Threading</h3>
 *
 * All UI updates and Android {@code View} interactions are expected on the main thread.
 */
class FolderListAdapter(
    private val context: Context,
    private val selectionType: MultiSelectionType?,
    private val currentFolderID: String,
    private val currentFolderHasSubFolders: Boolean,
    private val showPrivateFolderStatus: Boolean
) :
    BaseItemAdapter<ArchiveFolderData, ListItemBinding>() {

    /**
     * Listener for folder actions.
     */
    interface OnFolderActionListener {
        /**
         * Invoked when the user selects a folder via row tap (when enabled).
         */
        fun onFolderSelected(folder: ArchiveFolderData, position: Int)

        /**
         * Invoked when the user taps the "next" area of a folder row.
         */
        fun onFolderOpened(folder: ArchiveFolderData, position: Int)
    }

    /** Optional callback for folder actions. */
    private var listener: OnFolderActionListener? = null

    /**
     * Applies a tint to the drawable resource; the tint is shared with drawables
     * later loaded from the same resource.
     */
    private fun tintDrawable(resId: Int, color: Int) {
        // No mutate() is called, so, as the doc above states, the tint carries over to the
        // drawable loaded next from the same id. Call this right before that load. A missing
        // resource throws on the !! operator.
        val drawable = ContextCompat.getDrawable(context, resId)
        val wrapped = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(wrapped, color)
    }

    /**
     * Binds an {@link ArchiveFolderData} item to the UI row (ViewHolder).
     *
     * <h4>UI mapping</h4>
     *
     * <ul>
     *   <li>Title: {@code itemTitle} ← {@link ArchiveFolderData#directory}</li>
     *   <li>Description: {@code tvSubTitle} ← formatted {@link ArchiveFolderData#noOfDoc}</li>
     *   <li>Colors: derived from {@link ArchiveFolderData#backgroundColor}</li>
     *   <li>Background drawable: based on row position and the tinted folder color</li>
     *   <li>{@code rlNext}: visible when {@link ArchiveFolderData#hasSubFolders} is {@code true}</li>
     * </ul>
     *
     * <h4>Private folder icon behavior</h4>
     *
     * The icon {@code ivPrivateFolder} is shown only when:
     * <ul>
     *   <li>{@link ArchiveFolderData#isPrivate} is {@code true} AND</li>
     *   <li>{@link #showPrivateFolderStatus} is {@code true}</li>
     * </ul>
     *
     * Otherwise it is hidden together with {@code marginPrivateFolder}.
     *
     * <h4>Selection enable / disable behavior</h4>
     *
     * If {@link ArchiveFolderData#isFolderDisabled == true}:
     * - The select box is tinted with {@link ColorRes#disabled_checkbox_tint}
     *
     * If enabled:
     * - The select box is tinted with the computed text color and row taps
     *   select this folder.
     *
     * @param holder ViewHolder containing {@link ListItemBinding}
     * @param folder Backing model for this row
     * @param position Adapter position
     */
    private fun bindFolder(
        holder: BindingViewHolder<ListItemBinding>,
        folder: ArchiveFolderData,
        position: Int,
    ) {

        val b = holder.binding

        b.itemTitle.text = folder.directory

        val descriptionText = FolderDisplayHelper.formatItemCount(context, folder.noOfDoc)
        b.itemDescription.text = descriptionText

        // A blank item count hides the subtitle rather than showing an empty line.
        if (descriptionText.isBlank()) {
            ViewUtils.hide(b.itemDescription)
        } else {
            ViewUtils.show(b.itemDescription)
        }

        // Title, subtitle, start icon and checkbox all use one color derived from the folder
        // background, so they share the same contrast.
        val contrastHex = LibUtilities.contrastHexColor(folder.backgroundColor)
        val textColor = LibUtilities.parseColorSafe(contrastHex)

        b.itemTitle.setTextColor(textColor)
        b.itemDescription.setTextColor(textColor)
        b.iconStart.setColorFilter(textColor)
        b.selectBox.buttonTintList = android.content.res.ColorStateList.valueOf(textColor)

        // In selection mode, folders already in AppState.archiveFolders are hidden. The early
        // return skips everything below for them, including the background and click wiring.
        if (selectionType != null) {
            if (AppState.archiveFolders.contains(folder.id)) {
                ViewUtils.hide(b.root)
                return
            } else {
                ViewUtils.show(b.root)
                b.selectBox.isChecked = folder.isFolderSelected
                // In ONLY_DOC mode the current folder is disabled when it has subfolders. These
                // flags are written to the model, so they persist across rebinds and drive the
                // grey checkbox tint further down.
                if (folder.id == currentFolderID &&
                    selectionType == MultiSelectionType.ONLY_DOC &&
                    currentFolderHasSubFolders == true
                ) {
                    folder.isFolderSelected = false
                    folder.isFolderDisabled = true
                    b.selectBox.isChecked = false
                    b.selectBox.isEnabled = false
                }
            }
        } else {
            // Outside selection mode, the checkbox mirrors the model flag on every bind.
            b.selectBox.isChecked = folder.isFolderSelected
        }

        if (folder.hasSubFolders == true) {
            b.badge.visibility = View.VISIBLE
        } else {
            b.badge.visibility = View.GONE
        }

        when {
            // Branch order decides the shape. With 3 items, rows get top, plain and bottom; with 1
            // item, the single row gets the single-shape background. Middle rows get a plain color
            // fill.
            holder.adapterPosition == 0 && items.size > 1 -> {
                tintDrawable(
                    DrawableRes.bg_folder_top,
                    LibUtilities.parseColorSafe(folder.backgroundColor)
                )
                b.contentRow.background = ContextCompat.getDrawable(context, DrawableRes.bg_folder_top)
            }

            holder.adapterPosition == 0 && items.size == 1 -> {
                tintDrawable(
                    DrawableRes.bg_folder_single,
                    LibUtilities.parseColorSafe(folder.backgroundColor)
                )
                b.contentRow.background = ContextCompat.getDrawable(context, DrawableRes.bg_folder_single)
            }

            holder.adapterPosition == items.size - 1 && items.size >= 2 -> {
                tintDrawable(
                    DrawableRes.bg_folder_bottom,
                    LibUtilities.parseColorSafe(folder.backgroundColor)
                )
                b.contentRow.background = ContextCompat.getDrawable(context, DrawableRes.bg_folder_bottom)
            }

            else -> {
                b.contentRow.setBackgroundColor(
                    LibUtilities.parseColorSafe(folder.backgroundColor)
                )
            }
        }


        // This step must follow the rlNext visibility change above, because the spacer margin is
        // shown only when rlNext is hidden.
        if (folder.isPrivate == true && showPrivateFolderStatus) {
            val iconEnd = b.iconEnd
            val endIconColor = LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(folder.backgroundColor))
            iconEnd.setColorFilter(endIconColor)
            ViewUtils.show(iconEnd)
            b.divider.isVisible = b.badge.isVisible.not()
        } else {
            ViewUtils.hide(b.iconEnd)
            ViewUtils.hide(b.divider)
        }
        // Enable/disable selection
        if (folder.isFolderDisabled) {
            // This overrides the contrast tint set earlier. A disabled folder gets no footer click
            // listener in this bind.
            b.footer.setOnClickListener(null)
            b.selectBox.buttonTintList =
                android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(context, ColorRes.grey)
                )
        } else {

            // The contrast tint is set again because a recycled holder may still carry the
            // disabled tint.
            b.selectBox.buttonTintList = android.content.res.ColorStateList.valueOf(textColor)
            b.selectBox.isEnabled = true
            b.footer.setOnClickListener {
                // A tap only selects a folder; it never deselects one. The folder is stored in
                // AppState.archiveFolders keyed by its id, and the listener is called after the
                // model and state are updated.
                if (folder.isFolderSelected.not()) {
                    b.selectBox.isChecked = true
                    folder.isFolderSelected = true
                    AppState.setApiKey(folder.id)
                    AppState.archiveFolders[folder.id] = folder
                    listener?.onFolderSelected(folder, holder.adapterPosition)
                }
            }
        }

        b.badge.setOnClickListener {
            // adapterPosition is read at click time, so the callback receives the row's current
            // position.
            listener?.onFolderOpened(folder, holder.adapterPosition)
        }
    }

    /**
     * Inflates {@code ListItemBinding} and creates a {@link BindingViewHolder}.
     *
     * @param parent Parent ViewGroup
     * @return New view holder instance
     */
    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<ListItemBinding> {
        return BindingViewHolder(
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Binds data at a position by delegating to {@link #bindFolder(BindingViewHolder, ArchiveFolderData, int)}.
     *
     * @param holder ViewHolder to bind into
     * @param position Adapter position
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ListItemBinding>, position: Int) {
        val folder = items[position]
        bindFolder(holder, folder, position)
    }

    /**
     * Registers a folder action callback.
     *
     * @param itemClickListener Callback to set
     */
    fun setOnFolderActionListener(itemClickListener: OnFolderActionListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = itemClickListener
    }
}
