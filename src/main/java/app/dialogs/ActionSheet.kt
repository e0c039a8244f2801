/*
 * Shows a themed bottom sheet with two actions and a remind-later option, and reports the chosen
 * action to an ActionListener set through setListener. The constructor argument is kept in the
 * fragment arguments. The listener lives only in memory, and onCreate checks it to close a sheet
 * the system rebuilt. onViewCreated styles the views by AppState.appName, fills the two value
 * texts and wires the clicks, and the dialog's show listener expands the sheet over a tinted
 * window.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.prefs.SecurePreferences2
import app.res.ColorRes
import app.res.IdRes
import app.res.StringRes
import app.security.AppUiHelper
import app.state.AppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.CardItemBinding2

/**
 * Bottom sheet with a primary action, a secondary action and a remind-later choice. Every way of
 * closing it writes the current time to SecurePreferences2.remindLater. A sheet re-created by the
 * system has lost its listener and closes itself.
 */
class ActionSheet() : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Read from the fragment arguments so it survives re-creation; requireArguments throws if the
     * sheet has no arguments bundle at all, and a missing key gives an empty string.
     */
    private val appFlag : String get() = requireArguments().getString(APP_FLAG).orEmpty()

    /**
     * Stores the value in the arguments bundle and not in a field, because the system re-creates
     * fragments through the no-arg constructor and restores only the bundle.
     */
    constructor(appFlag: String) : this() {
        arguments = bundleOf(APP_FLAG to appFlag)
    }

    interface ActionListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    /**
     * Held only in memory and never saved, so it is null on a re-created instance unless
     * setListener is called again.
     */
    private var listener: ActionListener? = null

    private var binding: CardItemBinding2? = null
    /**
     * Throws if read before onCreateView has set binding.
     */
    private val requireBinding get() = binding!!



    /**
     * The same handler serves all three views; onClick tells them apart by view id: captionText is
     * the primary action, titleText the secondary one, subtitleText remind-later.
     */
    private fun setupClickListeners() = with(requireBinding) {
        captionText.setOnClickListener(this@ActionSheet)
        titleText.setOnClickListener(this@ActionSheet)
        subtitleText.setOnClickListener(this@ActionSheet)
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the system restores the fragment, and since
        // listener is not saved it is still null then unless setListener ran first.
        if (savedInstanceState != null && listener == null) dismiss()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = v?.id
        when (id) {
            IdRes.card_title -> {
                // The listener is told before dismiss; dismissing then runs onDismiss, so this
                // action, like the primary one, also records the remind-later time.
                listener?.onSecondaryAction()
                dismiss()
            }

            IdRes.card_caption -> {
                listener?.onPrimaryAction()
                dismiss()
            }

            IdRes.card_subtitle -> {
                SecurePreferences2.remindLater = System.currentTimeMillis()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardItemBinding2.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SecurePreferences2.remindLater = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, before the dialog is shown in onStart, so the show listener is in place
        // when it fires.
        attachShowListener()
        AppUiHelper.setBackgroundByApp(requireBinding.captionText,AppState.appName,requireContext())
        AppUiHelper.setTextColorAccent(requireBinding.captionText,AppState.appName,requireContext())
        AppUiHelper.setButtonBackground(requireBinding.titleText, AppState.appName,requireContext())
        AppUiHelper.setSecondaryTextColor(requireBinding.titleText,AppState.appName,requireContext())
        AppUiHelper.setButtonBackground(requireBinding.subtitleText, AppState.appName,requireContext())
        AppUiHelper.setSecondaryTextColor(requireBinding.subtitleText,AppState.appName,requireContext())
        AppUiHelper.setTextColorPrimary(requireBinding.secondaryValue,AppState.appName,requireContext())
        AppUiHelper.setTextColorPrimary(requireBinding.primaryValue,AppState.appName,requireContext())
        AppUiHelper.setIconTint(requireBinding.leadingIcon,AppState.appName,requireContext())
        // Both texts are format strings filled with the app name resource.
        requireBinding.secondaryValue.text =
            getString(StringRes.secondary_value_format, getString(StringRes.app_name))
        requireBinding.primaryValue.text =
            getString(StringRes.primary_value_format, getString(StringRes.app_name))
        setupClickListeners()
    }

    // Make the bottom sheet background transparent and expand it
    fun BottomSheetDialogFragment.attachShowListener() {
        // Does nothing if the dialog does not exist yet. On show, the design_bottom_sheet
        // container gets a transparent background so only the inflated layout's own background
        // shows, and STATE_EXPANDED opens it at full height.
        dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                val bottomSheet = sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                // The !! throws if the container id is not found in the dialog.
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // this is the extension receiver, that is this fragment, so its own dialog window
                // gets the semi-transparent backdrop.
                this.dialog?.window?.setBackgroundDrawableResource(ColorRes.semi_transparent)
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by the secondary constructor and the appFlag getter.
         */
        private const val APP_FLAG = "appFlag"
    }
}
