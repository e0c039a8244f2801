/*
 * Asks the user to confirm a delete in a bottom sheet and reports a confirmation to a
 * DeleteListener. onViewCreated looks up the positive and negative buttons inside contentLayout by
 * id and themes the delete button by AppState.appName. It also shows the subtitle and hides the
 * close icon, so the cancel button, back and swipe are the ways out. The sheet closes itself
 * whenever the fragment pauses.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.res.ColorRes
import app.res.IdRes
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.AlertLayoutBinding2

internal class DeleteSheet(
    private val appFlag: String
) : BottomSheetDialogFragment() {

    interface DeleteListener {
        fun onActionSelected(action :String)
    }

    private var listener: DeleteListener? = null

    private var binding: AlertLayoutBinding2? = null
    private val requireBinding get() = binding!!


    fun setListener(listener: DeleteListener) {
        this.listener = listener
    }

    private fun onCloseClicked(V : View)
    {
        dismiss()
    }
    private fun onDeleteClicked(V : View)
    {
        dismiss()
        // Called after dismiss with a fixed action string; a listener that matches on the action
        // must compare against this exact literal.
        listener?.onActionSelected("delelte")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlertLayoutBinding2.inflate(layoutInflater,container,false)
        return requireBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the sheet is not still open when the user returns to the screen.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachShowListener()
        // findViewById returns a platform type, so if either id is missing from contentLayout the
        // first dereference below throws.
        val deleteBtn=requireBinding.contentLayout.findViewById<AppCompatTextView>(IdRes.btn_positive)
        val cancelBtn=requireBinding.contentLayout.findViewById<AppCompatTextView>(IdRes.btn_negative)
        requireBinding.contentLayout.findViewById<TextView>(IdRes.sub_title_label).visibility=View.VISIBLE
        AppUiHelper.setBackgroundByApp(deleteBtn,AppState.appName,requireContext())
        AppUiHelper.setTextColorByApp(deleteBtn,AppState.appName,requireContext())
        // With the close icon gone, the cancel button is the only on-screen way to leave without
        // deleting.
        requireBinding.contentLayout.findViewById<ImageView>(IdRes.close_icon).visibility=View.GONE
        cancelBtn.setOnClickListener{ v->onCloseClicked(v) }
        deleteBtn.setOnClickListener { v->onDeleteClicked(v) }
    }
    // Make the bottom sheet background transparent and expand it
    fun BottomSheetDialogFragment.attachShowListener() {
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                // On show, the container is made transparent and expanded to full height; the !!
                // below throws if the container id is missing.
                val bottomSheet = sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                this.dialog?.window?.setBackgroundDrawableResource(ColorRes.semi_transparent)
            }
        }
    }
}
