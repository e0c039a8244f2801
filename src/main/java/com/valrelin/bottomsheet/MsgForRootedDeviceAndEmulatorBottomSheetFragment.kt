/*
 * Shows a bottom-sheet warning whose title and message depend on one boolean. When it is true, the
 * sheet shows the not-installed-from-store text; otherwise it shows the rooted-device text.
 * newInstance stores the flag in the arguments bundle. onCreateView copies it into a field before
 * returning the lazily inflated view. onViewCreated then colours the title, message and icon and
 * picks the texts from that field.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import databinding.MsgForRootedDeviceAndEmulatorBinding
import resources.R

class MsgForRootedDeviceAndEmulatorBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Bundle key that newInstance writes and onCreateView reads, so both must use this same
         * constant.
         */
        const val ARG_APP_NOT_INSTALLED_FROM_STORE =
            "isAppNotInstallFromAppStore"

        /**
         * With the default false, the sheet shows the rooted-device title and message.
         */
        fun newInstance(isAppNotInstallFromAppStore: Boolean = false): MsgForRootedDeviceAndEmulatorBottomSheetFragment {
            return MsgForRootedDeviceAndEmulatorBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        ARG_APP_NOT_INSTALLED_FROM_STORE,
                        isAppNotInstallFromAppStore
                    )
                }
            }
        }
    }

    private val binding = lazy {
        MsgForRootedDeviceAndEmulatorBinding.inflate(layoutInflater)
    }

    private fun getBinding() = binding.value

    /**
     * Stays null if the fragment has no arguments bundle, and the null case is then treated like
     * false.
     */
    private var appNotInstalledFromStore: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bundle.getBoolean returns false when the key is missing, so a bundle without this key
        // also selects the rooted-device text.
        arguments?.apply {
            appNotInstalledFromStore = this.getBoolean(ARG_APP_NOT_INSTALLED_FROM_STORE)
        }
        return getBinding().root
    }

    /**
     * Pausing closes the warning instead of keeping it open across a return to the app.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(LibUtilities) {
            this@MsgForRootedDeviceAndEmulatorBottomSheetFragment.initDialog(0, requireActivity(), false)
        }
        //set color by app name
        LibUtilities.setLinkTextColor(getBinding().tvTitle, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setLinkTextColor(getBinding().tvMessage, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.setColorFilterByApp(getBinding().ivIcon, LibConstants.getAppNameKey(), requireContext())

        // Comparing with true routes both null and false to the else branch. For example,
        // newInstance(true) shows the store texts, while newInstance() shows the rooted-device
        // texts.
        if (appNotInstalledFromStore == true) {
            getBinding().tvTitle.text = getString(R.string.app_not_installed_from_store_title)
            getBinding().tvMessage.text = getString(R.string.app_not_installed_from_store_message)
        } else {
            getBinding().tvTitle.text = getString(R.string.rooted_device_title)
            getBinding().tvMessage.text = getString(R.string.rooted_device_message)
        }
    }
}
