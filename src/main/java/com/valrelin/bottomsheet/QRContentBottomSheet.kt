/*
 * Shows a text string passed in by the caller inside a bottom sheet, with buttons to copy it,
 * close the sheet, and open a link when the text holds exactly one URL-like match. newInstance
 * stores the string in the arguments bundle under "qrContent", onCreateView reads it back before
 * inflating the layout, and onViewCreated fills the text view, themes the views and wires the
 * buttons. The URL matches are computed once per view creation and captured by the open-link click
 * handler.
 */
package com.valrelin.bottomsheet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import databinding.BottomSheetQrContentBinding

class QRContentBottomSheet : BottomSheetDialogFragment() {

    /**
     * Filled in onCreateView from the "qrContent" argument; a bundle without that key yields an
     * empty string.
     */
    private lateinit var qrContent: String

    private var _binding: BottomSheetQrContentBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        arguments?.let {
            qrContent = it.getString("qrContent") ?: ""
        }
        // Inflate the layout for this fragment
        _binding = BottomSheetQrContentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LibUtilities.setupBottomSheet(this)

        binding.tvQrContent.text = qrContent

        LibUtilities.applyButtonBackgroundTheme(binding.btnOpenLink, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.applyButtonTextTheme(binding.btnOpenLink, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.applyImageTheme(binding.ivIcon, LibConstants.getAppNameKey(), requireContext())
        LibUtilities.applyTextTheme(binding.tvTitle, LibConstants.getAppNameKey(), requireContext())

        val pattern =
            "((https?://)|(www\\.))([\\da-z.-]+)\\.([a-z.]{2,6})([/\\w .-]*)*/?".toRegex()
        val urlList = pattern.findAll(qrContent).map { it.value }.toList()

        binding.btnOpenLink.visibility = if (urlList.size == 1) View.VISIBLE else View.GONE

        binding.btnOpenLink.setOnClickListener {
            var url = urlList[0]

            // If link is for some web page, then make it start with http
            if (url.startsWith("www.")) {
                url = "http://$url"
            }

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnCopy.setOnClickListener {
            dismiss()
            // context?.let skips the copy instead of throwing if the fragment is no longer
            // attached.
            context?.let { Extensions.copyText(it, binding.tvQrContent.text.toString()) }
        }

    }

    interface ItemClickListener {
        fun onPositiveBtnClick(userEmail: String, userName: String, position: Int)
    }

    companion object {

        /**
         * The bundle key must match the one onCreateView reads.
         */
        fun newInstance(qrContent: String): QRContentBottomSheet {
            val fragment = QRContentBottomSheet()
            val bundle = Bundle()
            bundle.putString("qrContent", qrContent)
            fragment.arguments = bundle
            return fragment
        }
    }
}
