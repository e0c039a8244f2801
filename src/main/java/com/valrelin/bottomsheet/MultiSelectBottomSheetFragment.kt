package com.valrelin.bottomsheet

import androidx.core.os.bundleOf
import resources.R

/** Asks before a multi-select download that leaves out letters above the network's size limit (MB). */
class MultiSelectBottomSheetFragment : AlertSheet() {
    override fun message(): String = getString(R.string.msg_download_size_limit, requireArguments().getInt(ARG_SIZE_LIMIT))

    fun setOnProceedListener(listener: () -> Unit) {
        onProceed = listener
    }

    companion object {
        private const val ARG_SIZE_LIMIT = "sizeLimit"

        fun newInstance(sizeLimit: Int) = MultiSelectBottomSheetFragment().apply {
            arguments = bundleOf(ARG_SIZE_LIMIT to sizeLimit)
        }
    }
}
