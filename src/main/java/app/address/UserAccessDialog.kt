/*
 * Shows a bottom sheet whose title is built from the first name in a GivenUserAccessList and the
 * app name, and whose profile button shows the host BaseActivity's profile name. The confirm
 * button closes the sheet and then calls the optional ItemClickListener. Because that listener
 * lives only in a field, a sheet rebuilt from saved state has none. On show the sheet is expanded
 * to the window height, minus the system bars and a further 500 pixels.
 */
package app.address

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.core.os.bundleOf
import ch.klara.epost.R
import ch.klara.epost_dev.activities.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.data.model.GivenUserAccessList
import app.databinding.ShowUserAccessBottomSheetBinding

/**
 * A sheet re-created by the system has lost its listener and closes itself.
 */
class UserAccessDialog() :
    BottomSheetDialogFragment() {
    /**
     * Cast on every read; a host that is not a BaseActivity throws a ClassCastException.
     */
    private val activity: BaseActivity get() = requireActivity() as BaseActivity
    /**
     * Read from the arguments on each access, so the data survives re-creation; a sheet built with
     * the empty constructor has no arguments, and requireArguments throws.
     */
    private val userData: GivenUserAccessList get() = requireArguments().getSerializable(USER_DATA) as GivenUserAccessList
    /**
     * Keeping the data in the arguments leaves the no-argument constructor usable by the system
     * when it re-creates the fragment.
     */
    constructor(userData: GivenUserAccessList) : this() {
        arguments = bundleOf(USER_DATA to userData)
    }
    /**
     * Inflated on first access in onCreateView and then reused for the lifetime of this fragment
     * instance.
     */
    private val binding by lazy { ShowUserAccessBottomSheetBinding.inflate(layoutInflater) }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.listener = itemClickListener
    }

    private var listener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState marks a re-created sheet; a freshly shown sheet stays open
        // even when no listener was set.
        if (savedInstanceState != null && listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureOnShow(this)
        binding.btnProfile.text = activity.getProfileName()
        binding.tvUserAccessAccount.text = getString(R.string.lbl_user_access_navigation_title, userData.firstName, getString(R.string.app_name))
        // The sheet is dismissed before the listener runs; without a listener the button only
        // closes the sheet.
        binding.btnGreat.setOnClickListener { view: View? ->
            dismiss()
            if (listener != null) {
                listener!!.onItemClick()
            }
        }
    }

    /**
     * Window bounds minus system bar insets on API 30+, and the raw display height in pixels
     * before that.
     */
    private val availableHeight: Int
        private get() {
            val height: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val activity = (context as Activity?)!!
                val windowMetrics: WindowMetrics = activity.getWindowManager().getCurrentWindowMetrics()
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )

                height = windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                val context = (context as Activity?)!!
                context.windowManager
                    .defaultDisplay
                    .getMetrics(displayMetrics)
                height = displayMetrics.heightPixels
            }
            return height
        }

    private fun configureOnShow(bottomSheetDialogFragment: BottomSheetDialogFragment) {
        val dialog = bottomSheetDialogFragment.dialog
        if (dialog != null) {
            dialog.setOnShowListener { _ ->
                val bottomSheet: View? =
                    dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                val behavior: BottomSheetBehavior<View> =
                    BottomSheetBehavior.from<View>(bottomSheet!!)

                val layoutParams = bottomSheet.layoutParams

                if (layoutParams != null) {
                    // For example, 2200 px of available height gives a 1700 px sheet.
                    layoutParams.height =
                        availableHeight - 500
                }

                bottomSheet.layoutParams = layoutParams

                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                bottomSheetDialogFragment.dialog?.window
                    ?.setBackgroundDrawableResource(R.color.white95)
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the serialized GivenUserAccessList is stored.
         */
        private const val USER_DATA = "userData"
    }
}
