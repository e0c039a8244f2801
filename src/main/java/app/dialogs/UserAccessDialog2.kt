/*
 * Builds a sheet's title and subtitle from one GivenUserAccessList entry according to an action
 * type, and colors its single button, icon and texts by AppState.appName. On a button tap it
 * closes itself and calls the matching listener method. All inputs live in the fragment arguments
 * and are read back through getters on each use, so they are still there when the fragment is
 * rebuilt. When shown, the sheet is expanded and its height is derived from getScreenHeight.
 * Tapping the layout view closes the sheet without a callback.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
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

import ui.binding.ButtonCardBinding

import app.security.AppUiHelper
import app.state.AppState

/**
 * Bottom sheet that confirms removing one user or changing their access. position is passed back
 * to the listener unchanged. A sheet re-created by the system has lost its listener and closes
 * itself.
 */
class UserAccessDialog2()  : BottomSheetDialogFragment() {
    /**
     * Each getter calls requireArguments, which throws if the no-arg constructor was used and no
     * arguments were ever set.
     */
    private val userAccess: GivenUserAccessList get() = requireArguments().getSerializable(USER_ACCESS) as GivenUserAccessList
    private val position: Int get() = requireArguments().getInt(POSITION)
    /**
     * Any value other than the two handled ones leaves the layout's own title and subtitle text in
     * place.
     */
    private val actionType: String get() = requireArguments().getString(ACTION_TYPE).orEmpty()  // "remove" or "changeAccess"
    private val appFlag: String get() = requireArguments().getString(APP_FLAG).orEmpty()

    /**
     * Stores every value in the arguments bundle rather than in fields, because the system
     * re-creates fragments through the no-arg constructor and restores their arguments.
     */
    constructor(userAccess: GivenUserAccessList, position: Int, actionType: String, appFlag: String) : this() {
        arguments = bundleOf(USER_ACCESS to userAccess, POSITION to position, ACTION_TYPE to actionType, APP_FLAG to appFlag)
    }

    interface UserAccessListener {
        fun onRemoveUser(email: String, name: String, position: Int)
        fun onChangeAccess(userAccess: GivenUserAccessList, position: Int)
    }

    private var _binding: ButtonCardBinding? = null

    private val binding get() = _binding!!

    private var listener: UserAccessListener? = null

    /**
     * The title uses secondary alone when primary is empty, primary alone when secondary is empty,
     * and otherwise both in the full-name string. For example, ("", "Kim", "Kim") gives the
     * single-name title with Kim. extra is the name placed in the subtitle.
     */
    private fun bindAccessText(primary: String, secondary: String, extra: String) {
        binding.titleText.text = when {
            primary.isEmpty() -> getString(StringRes.accessUserName, secondary)
            secondary.isEmpty() -> getString(StringRes.accessUserName, primary)
            else -> getString(StringRes.accessUserFullName, primary, secondary)
        }

        // Only these two types set a subtitle. Any other type leaves the subtitle as it was.
        when (userAccess.type) {
            "DIRECTORY_USER" -> {
                binding.subtitleText.text = getString(StringRes.directoryUserAccess,extra)
            }

            "TRUSTED_USER" -> {
                binding.subtitleText.text = getString(StringRes.trustedUserAccess,extra)
            }
        }
    }

    /**
     * Both branches cast context to Activity, so this throws if context is null or not an
     * Activity. On Android 11+, system bar insets are subtracted from the window bounds: bounds of
     * 2400 with a top of 100 and a bottom of 50 give 2250.
     */
    private fun getScreenHeight(): Int {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Android 11+
            val windowMetrics =
                (context as Activity).windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(android.view.WindowInsets.Type.systemBars())

            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            // Fallback for Android 10 and below
            @Suppress("DEPRECATION")
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager
                .defaultDisplay
                .getMetrics(displayMetrics)

            displayMetrics.heightPixels
        }
    }

    fun setItemClickListener(itemClickListener: UserAccessListener) {
        listener = itemClickListener
    }

    fun setTransparentOnShow(sheet: BottomSheetDialogFragment) {
        sheet.dialog?.let { sheetDialog ->
            sheetDialog.setOnShowListener {
                val bottomSheet =
                    sheetDialog.findViewById<View>(IdRes.design_bottom_sheet)

                bottomSheet?.setBackgroundResource(android.R.color.transparent)

                val behavior = BottomSheetBehavior.from(bottomSheet!!)

                val params = bottomSheet!!.layoutParams
                val screenHeight = getScreenHeight()
                // The sheet is made this many pixels shorter than getScreenHeight. With 2250
                // available, it gets 1750.
                val topBarHeight = 500   // adjust if needed

                // Reassigning the params on the next line makes the view lay out again with the
                // changed height.
                params?.height = screenHeight - topBarHeight
                bottomSheet.layoutParams = params

                behavior.state = 3 // STATE_EXPANDED

                // Window background for the sheet
                sheet.dialog?.window?.setBackgroundDrawableResource(
                    ColorRes.dialogBackground
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only for a re-created instance, and nothing restores the
        // listener field on that instance.
        if (savedInstanceState != null && listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ButtonCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentOnShow(this@UserAccessDialog2)

        // Apply app colors to button
        AppUiHelper.setBackgroundByApp(binding.button, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(binding.button, AppState.appName, requireContext())

        // Tint icon
        AppUiHelper.setIconTint(binding.icon, AppState.appName, requireContext())

        // Apply primary text colors
        AppUiHelper.setTextColorPrimary(binding.titleText, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.subtitleText, AppState.appName, requireContext())

        // Set texts based on action type
        when (actionType) {
            "remove" -> {
                // A null or empty first name falls back to the email in the title.
                val title = if(!userAccess.firstName.isNullOrEmpty()){
                    getString(StringRes.removeUserTitle, userAccess.firstName)
                }else{
                    getString(StringRes.removeUserTitle, userAccess.email)
                }
                binding.titleText.text = title
                binding.subtitleText.text = getString(StringRes.removeUserMessage)
            }

            "changeAccess" -> {
                val first = userAccess.firstName
                val last = userAccess.lastName

                // The branches are checked in order. By the third one, last is known to be
                // non-empty, and in the else branch both names are non-empty, which is what the
                // last!! calls rely on. With no names at all, the email fills every slot and must
                // not be null.
                when {
                    first.isNullOrEmpty() && last.isNullOrEmpty() -> {
                        bindAccessText(userAccess.email!!, "", userAccess.email!!)
                    }

                    !first.isNullOrEmpty() && last.isNullOrEmpty() -> {
                        bindAccessText(first, "", first)
                    }

                    first.isNullOrEmpty() -> {
                        bindAccessText("", last!!, last)
                    }

                    else -> {
                        bindAccessText(first, last!!, first)
                    }
                }
            }
        }

        // Button click listener
        binding.button.setOnClickListener {
            // A null email or first name reaches onRemoveUser as an empty string. Every other tap,
            // including one with an unrecognized actionType, goes to onChangeAccess with the whole
            // entry.
            val isRemoveAction = actionType == "remove"
            dismiss()

            if (isRemoveAction) {
                listener?.onRemoveUser(
                    userAccess.email ?: "",
                    userAccess.firstName ?: "",
                    position
                )
            } else {
                listener?.onChangeAccess(userAccess, position)
            }
        }

        // Layout click listener (cancel/dismiss)
        binding.layout.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Bundle keys shared by the constructor that writes the arguments and the getters that read
     * them.
     */
    companion object {
        private const val USER_ACCESS = "userAccess"
        private const val POSITION = "position"
        private const val ACTION_TYPE = "actionType"
        private const val APP_FLAG = "appFlag"
    }
}
