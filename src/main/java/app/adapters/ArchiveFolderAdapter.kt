/*
 * Shows archive folders as coloured cards and lets the user pick folders, recording each pick in
 * the shared AppState.archiveFolders map, keyed by folder id. onBindViewHolder passes each item to
 * bindData, which sets the text, tint and visibility and installs a click handler that calls
 * onFolderClicked. In multi-selection mode, bindData hides rows whose id is already in that map,
 * and it treats the current folder according to the selection type. A click marks the item
 * selected, stores it in the map and then notifies the listener registered through
 * setOnItemClickListener.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.CardDualImageBinding
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.MultiSelectionType
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.FolderDisplayHelper
import app.state.AppState
import views.ViewUtils

/**
 * A null multiSelectionType means normal browsing, so currentFolderID and
 * currentFolderHasSubFolder only matter when it is non-null. showPrivateFolderStatus decides
 * whether imageTwo can appear for private folders.
 */
class ArchiveFolderAdapter(private val context: Context, private val multiSelectionType: MultiSelectionType?,private val currentFolderID:String,
                           private val currentFolderHasSubFolder:Boolean,private val showPrivateFolderStatus:Boolean
    ) : BaseItemAdapter<ArchiveFolderData, CardDualImageBinding>() {

    /**
     * Stays null until setOnItemClickListener is called. It is read at click time, so rows bound
     * earlier still reach a listener that is set later.
     */
    private var clickListener: ArchiveFolderClickListener? = null

    private fun bindData(
        holder: BindingViewHolder<CardDualImageBinding>,
        data: ArchiveFolderData
    ) {
        holder.binding.apply {
            layoutTwo.isVisible = false
            titleText.text = data.directory

            val formattedCount = FolderDisplayHelper.formatItemCount(context, data.noOfDoc)

            subtitleText.text = formattedCount

            // A blank count string hides the subtitle, and any other value shows it again, which
            // resets a recycled row either way.
            if (formattedCount.isBlank()) {
                ViewUtils.hide(subtitleText)
            } else {
                ViewUtils.show(subtitleText)
            }

            // The title, subtitle, icon and checkbox share one colour, derived by contrastHexColor
            // from the same backgroundColor that fills the card.
            val color = LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(data.backgroundColor))
            titleText.setTextColor(color)
            subtitleText.setTextColor(color)
            imageOne.setColorFilter(color)
            checkBox.buttonTintList = ColorStateList.valueOf(color)
            cardView.setCardBackgroundColor(LibUtilities.parseColorSafe(data.backgroundColor))
            // Multi-selection mode

            if (multiSelectionType!= null){
                // Folders already stored by a click are hidden. The early return skips the rest of
                // the binding for that row: the checkbox sync, imageTwo, the divider and the click
                // handler.
                if(AppState.archiveFolders.contains(data.id)){
                    ViewUtils.hide(root)
                    return
                }else{
                    // Every other row is made visible again first, because a recycled view may
                    // have been hidden while it showed a different folder.
                    ViewUtils.show(root)
                }
                if(data.id == this@ArchiveFolderAdapter.currentFolderID){
                    // For ONLY_DOC the current folder stays listed, but disabled and unselected,
                    // and only when it has subfolders. For any other non-null selection type it is
                    // hidden.
                    if (multiSelectionType == MultiSelectionType.ONLY_DOC){
                        //Disable itself
                        data.isFolderSelected = false
                        data.isFolderDisabled = true
                        if (this@ArchiveFolderAdapter.currentFolderHasSubFolder){
                            ViewUtils.show(root)
                        }else{
                            ViewUtils.hide(root)
                        }

                    }else {
                        ViewUtils.hide(root)
                    }
                }
                // Synced here too, so a recycled row ticked for another folder is reset.
                checkBox.isChecked = data.isFolderSelected
            }else{
                // Outside multi-selection mode the checkbox is synced from the data as well.
                checkBox.isChecked = data.isFolderSelected
            }



            if(data.isPrivate && showPrivateFolderStatus){
                imageTwo.apply {
                    setColorFilter(LibUtilities.parseColorSafe(LibUtilities.contrastHexColor(data.backgroundColor)))
                    ViewUtils.show(this)
                }
                divider.apply {
                    // layoutTwo was made invisible at the top of bindData, so on this branch the
                    // divider is always shown alongside imageTwo.
                    isVisible = !layoutTwo.isVisible
                }
            }else{
                ViewUtils.hide(imageTwo)
                ViewUtils.hide(divider)
            }

            layoutOne.setOnClickListener {
              onFolderClicked(data, this, this@ArchiveFolderAdapter, holder)

            }
        }
    }

    private fun onFolderClicked(
        data: ArchiveFolderData,
        itemView: CardDualImageBinding,
        adapter: ArchiveFolderAdapter,
        holder: BindingViewHolder<CardDualImageBinding>
    ) {
        // Only an unselected folder reacts, so a second click does not deselect it. The item goes
        // into AppState.archiveFolders before the listener runs. A later rebind in multi-selection
        // mode then finds its id there and hides the row.
        if(!data.isFolderSelected){
            itemView.checkBox.isChecked = true
            data.isFolderSelected = true
            AppState.archiveFolders[data.id] = data
            // adapterPosition is read at click time. It is RecyclerView.NO_POSITION (-1) if the
            // holder has no position then.
            adapter.clickListener?.onItemClick(data,holder.adapterPosition)
        }

    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<CardDualImageBinding> {
        val binding = CardDualImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CardDualImageBinding>, position: Int) {
        val item = items[position]
        bindData(holder, item)
    }

    fun setOnItemClickListener(itemClickListener: ArchiveFolderClickListener) {
        this.clickListener = itemClickListener
    }

    interface ArchiveFolderClickListener{

        fun onItemClick(archiveFolderData: ArchiveFolderData,position:Int)
    }
}
