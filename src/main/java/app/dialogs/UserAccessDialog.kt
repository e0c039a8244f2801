/*
 * Presents a two-action bottom sheet for one access entry and reports the chosen action to an
 * AccessActionListener. The entry, user name and flag travel in the arguments bundle, so they
 * survive re-creation through the empty constructor, while the listener does not. onViewCreated
 * themes the views, fills the title and wires both buttons, and a show listener makes the sheet's
 * backgrounds transparent.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.GivenUserAccessList
import res.ColorRes
import res.IdRes
import res.StringRes
import ui.binding.UserAccessBinding
import app.security.AppUiHelper
import app.state.AppState

/**
 * Two-option sheet for one access entry. The title names the user, or uses the entry's email when
 * there is no first name. A sheet re-created by the system has lost its listener and closes itself.
 */
class UserAccessDialog() : BottomSheetDialogFragment() {
    /**
     * Each of these reads requireArguments on every access, so they fail when the fragment has no
     * arguments, as with a bare empty-constructor instance.
     */
    private val appFlag: String get() = requireArguments().getString(APP_FLAG).orEmpty()
    private val userName: String get() = requireArguments().getString(USER_NAME).orEmpty()
    private val accessItem: GivenUserAccessList get() = requireArguments().getSerializable(ACCESS_ITEM) as GivenUserAccessList
    /**
     * Stores the values in arguments rather than fields, because the system re-creates fragments
     * with the empty constructor and restores only the bundle. accessItem goes in as a
     * Serializable and is cast back on read.
     */
    constructor(appFlag: String, userName: String, accessItem: GivenUserAccessList) : this() {
        arguments = bundleOf(APP_FLAG to appFlag, USER_NAME to userName, ACCESS_ITEM to accessItem)
    }
    private var _binding: UserAccessBinding? = null
    private val binding: UserAccessBinding get() = _binding!!
    private var listener: UserAccessDialog.AccessActionListener? = null
    interface AccessActionListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
    fun setListener(itemClickListener: UserAccessDialog.AccessActionListener) {
        listener = itemClickListener
    }

    private fun expandSheetOnShow(dialog: Dialog, sheet: BottomSheetDialogFragment, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = 3
        sheet.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
    }
    /**
     * Member extension: dialog and this refer to the receiver sheet, here this fragment. It is
     * called from onViewCreated, when the dialog exists but is not yet shown, so the listener sees
     * the first show.
     */
    fun BottomSheetDialogFragment.setTransparentBackground() {
        dialog?.setOnShowListener {
            expandSheetOnShow(dialog as Dialog, this, it)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && listener == null) dismiss()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = UserAccessBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        AppUiHelper.setIconTint(binding.ivFirstIcon, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivSecondIcon, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvTitle, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvFirstOption, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvSecondOption, AppState.appName, requireContext())
        // A null or empty firstName makes the entry's email fill the format slot of
        // options_for_user; otherwise the userName argument fills it, not a name taken from the
        // entry.
        binding.tvTitle.text = if (accessItem.firstName.isNullOrEmpty())
            String.format(resources.getString(StringRes.options_for_user), accessItem.email)
        else
            String.format(resources.getString(StringRes.options_for_user), userName)
        // The sheet is dismissed before the callback runs, so the listener acts after the close
        // has been requested.
        binding.btnNegative.setOnClickListener {
            dismiss()
            listener!!.onNegativeClick()
        }
        binding.btnPositive.setOnClickListener {
            dismiss()
            listener!!.onPositiveClick()
        }
    }

    companion object {
        private const val APP_FLAG = "appFlag"
        private const val USER_NAME = "userName"
        private const val ACCESS_ITEM = "accessItem"
    }
}
