/*
 * Lets the user pick one entry from a list of GivenUserAccessList items shown in a RecyclerView
 * inside a bottom sheet, and reports the pick or a cancel to a Listener. strFlag chooses the mode.
 * With qr_code_flow a tap only records selectedUser and enables the confirm button, which then
 * delivers it; otherwise a tap dismisses and delivers the item at once. Cancelling by the label,
 * back or an outside tap reports onCancelClick.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.UserSelectionAdapter
import app.res.ColorRes
import app.res.IdRes
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.GivenUserAccessList
import ui.binding.BarrierListBinding

class UserAccessSheet(
    private val appFlag: String,
    private val individualUserList: List<GivenUserAccessList>,
    private val strFlag: String
) : BottomSheetDialogFragment() {

    interface Listener {
        fun onItemSelected(item: GivenUserAccessList)
        fun onCancelClick()
    }

    private var listener: Listener? = null
    private var binding: BarrierListBinding? = null
    private val requireBinding get() = binding!!
    private lateinit var individualUserListAccessListAdapter: UserSelectionAdapter
    /**
     * Placeholder until a user is tapped; the confirm button stays disabled until then, so in the
     * QR flow the button can only deliver a tapped item.
     */
    private var selectedUser: GivenUserAccessList = GivenUserAccessList()

    private fun setupRecyclerView() = with(requireBinding) {
        list.layoutManager = LinearLayoutManager(requireContext())
        individualUserListAccessListAdapter = UserSelectionAdapter(requireContext())
        list.adapter = individualUserListAccessListAdapter
        // Rows come straight from the constructor list; an empty list shows no rows and, in the QR
        // flow, leaves the button disabled.
        individualUserListAccessListAdapter.addAll(individualUserList)
        individualUserListAccessListAdapter.setOnUserClickListener(object : UserSelectionAdapter.OnUserClickListener {
            override fun onUserClick(itemData: GivenUserAccessList) {
                // In the QR code flow the selection is only confirmed by the button
                if (strFlag == "qr_code_flow") {
                    selectedUser = itemData
                    requireBinding.button.isEnabled = true
                } else {
                    // Outside the QR flow dismiss comes first, then the listener gets the item.
                    dismiss()
                    listener?.onItemSelected(itemData)
                }
            }
        })
    }

    private fun onCancelClicked(v: View?) {
        // dismiss does not trigger onCancel, so onCancelClick is reported once here and not again.
        dismiss()
        listener?.onCancelClick()
    }

    private fun onConfirmClicked(v: View?) {
        // Outside the QR flow the button does nothing, even if it is shown.
        if (strFlag == "qr_code_flow") {
            dismiss()
            listener?.onItemSelected(selectedUser)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs for back presses and outside taps, which cancel the dialog, but not for dismiss
        // calls such as the one in onPause, so pausing closes the sheet without reporting a
        // cancel.
        super.onCancel(dialog)
        listener?.onCancelClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BarrierListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachShowListener()
        // The group is made visible only in the QR flow; in other flows it keeps whatever
        // visibility the layout gives it.
        if (strFlag=="qr_code_flow")
            requireBinding.group.visibility=View.VISIBLE
        AppUiHelper.setBackgroundByApp(requireBinding.button,AppState.appName,requireContext())
        AppUiHelper.setTextColorByApp(requireBinding.button,AppState.appName,requireContext())
        // Set after theming, so the button starts disabled and only a tap on a row in the QR flow
        // enables it.
        requireBinding.button.isEnabled = false
        requireBinding.label.setOnClickListener { onCancelClicked(it) }
        requireBinding.button.setOnClickListener { onConfirmClicked(it) }
        setupRecyclerView()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    // Make the bottom sheet background transparent and expand it
    fun BottomSheetDialogFragment.attachShowListener() {
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                // On show, the container gets a transparent background and opens expanded; the !!
                // throws if the container id is missing.
                val bottomSheet = sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                this.dialog?.window?.setBackgroundDrawableResource(ColorRes.semi_transparent)
            }
        }
    }
}
