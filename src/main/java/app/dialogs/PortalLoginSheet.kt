/*
 * Shows a bottom sheet for one folder item with a sender label, an optional subtitle row and a
 * title row. Taps are passed to a registered listener after the sheet closes. onViewCreated
 * installs a show listener that restyles the sheet, fills in a default background colour, sets
 * subtitle and divider visibility, fills the labels and wires the clicks. The sheet dismisses
 * itself in onPause, so it does not stay open across a pause.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import resources.ColorRes
import resources.IdRes
import resources.StringRes
import ui.binding.FrameDividerBinding
import app.state.AppState
import app.security.AppUiHelper
import app.security.FolderDisplayHelper

class PortalLoginSheet(private val itemData: ArchiveBrandedUnbrandedFolderData,private  val appFlag: String,private val showLogin:Boolean): BottomSheetDialogFragment() {

    private var _binding: FrameDividerBinding? = null
    private val binding get() = _binding!!

    private var clickListener: PortalLoginSheetListener? = null

    fun setItemClickListener(itemClickListener: PortalLoginSheetListener) {

        this.clickListener = itemClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

       _binding = FrameDividerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        this.dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installShowListener()
        // Writes the result back into itemData, so the same object later sent to onOpenRequested
        // carries the defaulted colour.
        itemData.backgroundColor = AppUiHelper.defaultColorIfEmpty(itemData.backgroundColor)
        // The subtitle shows when the sender is activated or showLogin is true. hasActivatedSender
        // is an extension declared inside FolderDisplayHelper, so with() is needed to call it.
        binding.subtitleText.visibility = if(with(FolderDisplayHelper) { itemData.hasActivatedSender() } || showLogin) View.VISIBLE else View.GONE
        binding.subtitleText.text = FolderDisplayHelper.formatSenderLabel(requireContext(),itemData.senderName)
        // Must follow the visibility line above, because dividerTop mirrors the label's visibility
        // just computed.
        binding.dividerTop.visibility = if(binding.subtitleText.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // A null or blank sender name falls back to the default sender string resource.
        binding.label.text =  if (itemData.senderName.isNullOrBlank()) requireContext().getString(StringRes.default_sender_name ) else itemData.senderName
        AppUiHelper.setTextColorPrimary(binding.label,
            appName = AppState.appName, context = requireContext())
        AppUiHelper.setTextColorPrimary(binding.titleText, appName = AppState.appName, context = requireContext())

        AppUiHelper.setTextColorPrimary(binding.subtitleText, appName = AppState.appName, context = requireContext())

        binding.subtitleText.setOnClickListener {

            onOpenPortalClicked(it)
        }

        binding.titleText.setOnClickListener {

            onLoginClicked(it)
        }

    }
    /**
     * Dismisses first, then reports onCloseRequested; with no listener, only the dismiss happens.
     */
    private fun onOpenPortalClicked(view: View) {

        dismiss()
        clickListener?.onCloseRequested()


    }
    /**
     * Passes the same itemData, including its defaulted background colour, to onOpenRequested.
     */
    private fun onLoginClicked(view: View) {

        dismiss()
        clickListener?.onOpenRequested(itemData)


    }

    /**
     * Called from onViewCreated, when the dialog already exists; configureSheet waits for the show
     * event to restyle the sheet.
     */
    fun installShowListener(){
        val parentDialog = this.dialog

        parentDialog?.apply {
            setOnShowListener {
             configureSheet(parentDialog,this@PortalLoginSheet,it)
            }
        }
    }
    private fun configureSheet(parentDialog: Dialog,sheet: PortalLoginSheet,it: DialogInterface) {
        val bottomSheetInternal = parentDialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)

        behavior.state = 3


        sheet.dialog?.window?.setBackgroundDrawableResource(ColorRes.sheet_background)

    }

    interface PortalLoginSheetListener {
        fun onOpenRequested(item: ArchiveBrandedUnbrandedFolderData)
        fun onCloseRequested()
    }
}
