/*
 * Shows an information bottom sheet about one user, whose name is kept in the arguments bundle and
 * formatted into the title and message. The binding is inflated lazily on first use from
 * onCreateView. onViewCreated then themes the views, fills both texts and forwards tvAction taps
 * to the listener. A show listener set there expands the sheet, makes its backgrounds transparent
 * and turns cancelling off.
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
import res.ColorRes
import res.IdRes
import res.StringRes
import ui.binding.UserInfoBinding
import app.security.AppUiHelper
import app.state.AppState

/**
 * Informational sheet about userName. tvAction reports taps through ItemClickListener, and the
 * sheet cannot be cancelled once shown. A sheet re-created by the system has lost its listener and
 * closes itself.
 */
class UserInfoDialog() : BottomSheetDialogFragment() {
    private val userName: String get() = requireArguments().getString(USER_NAME).orEmpty()
    private val appFlag: String get() = requireArguments().getString(APP_FLAG).orEmpty()
    constructor(userName: String, appFlag: String) : this() {
        arguments = bundleOf(USER_NAME to userName, APP_FLAG to appFlag)
    }
    /**
     * Inflated once per fragment instance from the fragment's layoutInflater, without a container;
     * the inflater and container passed to onCreateView are not used.
     */
    private val binding: UserInfoBinding by lazy {
        UserInfoBinding.inflate(layoutInflater)
    }
    private var listener: UserInfoDialog.ItemClickListener? = null
    private fun expandSheetOnShow(dialog: Dialog, sheet: BottomSheetDialogFragment, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(IdRes.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // This is set only after the dialog appears, so from then on Back and taps outside no
        // longer close the sheet.
        sheet.setCancelable(false)
        sheet.dialog?.window?.setBackgroundDrawableResource(ColorRes.transparent)
    }
    fun interface ItemClickListener {
        fun onItemClick()
    }
    fun setItemClickListener(itemClickListener: UserInfoDialog.ItemClickListener) {
        listener = itemClickListener
    }
    /**
     * Member extension: dialog and this refer to the receiver sheet, here this fragment. It is
     * registered from onViewCreated, before the dialog is shown, so it runs on the first show.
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
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        AppUiHelper.setBackgroundByApp(binding.tvAction, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(binding.tvAction, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.ivIcon, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvTitle, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvMessage, AppState.appName, requireContext())
        // The tap does not dismiss the sheet, and because cancelling is turned off, closing it is
        // left to the listener or other callers.
        binding.tvAction.setOnClickListener {
            listener?.onItemClick()
        }

        // getString fills userName into the resource's format argument; a missing argument becomes
        // an empty string through orEmpty.
        binding.tvTitle.text = getString(StringRes.user_info_title, userName)
        binding.tvMessage.text = getString(StringRes.user_info_message, userName)
    }

    companion object {
        private const val USER_NAME = "userName"
        private const val APP_FLAG = "appFlag"
    }
}
