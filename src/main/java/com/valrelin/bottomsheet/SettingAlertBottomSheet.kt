package com.valrelin.bottomsheet

import androidx.core.os.bundleOf
import resources.R

/** Sends the user to the app settings after a permission was denied for good. */
class SettingAlertBottomSheet : AlertSheet() {
    interface ProceedListener {
        fun proceed()
    }

    override fun message(): String = getString(R.string.msg_storage_permission_settings, requireArguments().getString(ARG_APP_NAME))

    fun setOnProceedListener(listener: ProceedListener) {
        onProceed = { listener.proceed() }
    }

    companion object {
        private const val ARG_APP_NAME = "appName"

        fun newInstance(appName: String) = SettingAlertBottomSheet().apply {
            arguments = bundleOf(ARG_APP_NAME to appName)
        }
    }
}
