/*
 * Shows the action sheet for a letter in the trash: history, restore and a two-step delete, each
 * reported to a listener. newInstance stores the letter as Gson JSON plus its list position in the
 * arguments, and onCreateView decodes them before inflating the binding, so itemData and position
 * are ready by onViewCreated. That method fills the title, loads an optional thumbnail, brands the
 * views and wires the clicks. Delete first swaps layoutActions for layoutDeleteConfirmation, and
 * only the confirm button there calls deleteClick. Callbacks run after dismissal, and any pause
 * dismisses the sheet too.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import databinding.TrashLettersActionsBottomSheetBinding
import imageloading.HeadersProvider
import imageloading.ImageRequest
import resources.R

class TrashLettersActionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; getBinding force-unwraps it, so any access before that throws a
     * NullPointerException.
     */
    private var binding: TrashLettersActionsBottomSheetBinding? = null
    /**
     * Only assigned when arguments exist; without them the first read in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemData: LetterboxModel
    private var position: Int? = null
    private var listener: TrashLettersActionListener? = null

    fun setItemClickListener(itemClickListener: TrashLettersActionListener){
        this.listener = itemClickListener
    }

    interface TrashLettersActionListener{
        fun deleteClick(itemData: LetterboxModel,position:Int)
        fun restoreClick()
        /**
         * Has an empty default body, so implementers may leave history out.
         */
        fun showHistory(itemData: LetterboxModel){}
    }

    companion object {
        fun newInstance(itemData:LetterboxModel,position:Int): TrashLettersActionsBottomSheet {
            val letterActionBottomSheetFragment = TrashLettersActionsBottomSheet()
            val gson = Gson()
            val args = Bundle()
            args.putString("letterBoxModel",gson.toJson(itemData))
            args.putInt("position",position)
            letterActionBottomSheetFragment.arguments = args
            return letterActionBottomSheetFragment
        }
    }

    private val getBinding: TrashLettersActionsBottomSheetBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val gson = Gson()
        arguments?.let {
            this.itemData = gson.fromJson(it.getString("letterBoxModel"),LetterboxModel::class.java)
            // getInt returns 0 when the key is absent, so position is non-null whenever arguments
            // were present.
            this.position = it.getInt("position")
        }
        this.binding = TrashLettersActionsBottomSheetBinding.inflate(inflater, container, false)
        return this.getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.setupBottomSheet(this)

        val firstName = itemData.title
        val closeBtn = getBinding.layoutDeleteConfirmation.findViewById<AppCompatTextView>(R.id.close_Button)
        val nextBtn = getBinding.layoutDeleteConfirmation.findViewById<AppCompatTextView>(R.id.next_Button)
        LibUtilities.setBackgroundByApp(closeBtn,LibConstants.appNameKey,requireContext())
        getBinding.tvTitle.text = firstName
        getBinding.layoutThumbnail.isVisible = false

        // The thumbnail container is shown once loading has finished
        if(!itemData.thumbnailImage.isNullOrEmpty()){
            // The URL joins the base URL, the fixed adapter path and the thumbnail path, e.g.
            // thumbnailImage "x/1.png" gives "${BASE_URL}luz_mylife_epost_adapter/api/x/1.png".
            // Headers are passed as a reference to getHeaders.
            LibUtilities.loadImage(getBinding.ivDocumentThumbnail, requireContext(), ImageRequest("${LibConstants.BASE_URL}luz_mylife_epost_adapter/api/${itemData.thumbnailImage}", HeadersProvider(this::getHeaders)),{
                    // isError is ignored and the work switches to the UI thread, so the container
                    // is revealed after both success and failure.
                    isError ->
                activity?.runOnUiThread {
                    getBinding.layoutThumbnail.isVisible = true
                }
            })
        }

        LibUtilities.setLinkTextColor(getBinding.tvTitle,LibConstants.appNameKey , requireContext())

        LibUtilities.setTextColorAndDrawableTint(getBinding.tvHistory,LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(getBinding.txtRestore,LibConstants.appNameKey, requireContext())
        LibUtilities.setTextColorAndDrawableTint(getBinding.txtDelete,LibConstants.appNameKey, requireContext())

        // isExpired may yield null; only an explicit true hides restore and its divider.
        if (LibUtilities.isExpired(itemData) == true) {
            getBinding.txtRestore.visibility = View.GONE
            getBinding.dividerRestore.visibility = View.GONE
        } else {
            getBinding.txtRestore.visibility = View.VISIBLE
            getBinding.dividerRestore.visibility = View.VISIBLE
        }

        getBinding.txtRestore.setOnClickListener {
            onRestoreClicked()
        }

        getBinding.txtDelete.setOnClickListener {
            showDeleteConfirmation()
        }
        getBinding.tvHistory.setOnClickListener {
            onHistoryClicked()
        }

        // In the confirmation layout close_Button confirms the deletion and next_Button cancels
        // it.
        closeBtn.setOnClickListener {
            onDeleteClicked()
        }

        nextBtn.setOnClickListener {
            onCloseClicked()
        }
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    private fun getHeaders(): Map<String, String>? {
        return LibUtilities.authHeaders
    }

    private fun onDeleteClicked(){
        // deleteClick is skipped if position is null.
        this.dismiss()
        this.position?.let {
            listener?.deleteClick(itemData,it)
        }
    }

    private fun onRestoreClicked(){
        this.dismiss()
        this.listener?.restoreClick()
    }

    private fun onHistoryClicked(){
        this.dismiss()
        this.listener?.showHistory(itemData)
    }

    private fun showDeleteConfirmation() {
        getBinding.layoutActions.visibility = View.GONE
        getBinding.layoutDeleteConfirmation.visibility = View.VISIBLE
    }
    private fun onCloseClicked(){
        this.dismiss()
        // After dismissing, the layouts are reset so the actions view, not the confirmation, is
        // the visible one.
        getBinding.layoutActions.visibility = View.VISIBLE
        getBinding.layoutDeleteConfirmation.visibility = View.GONE
    }
}
