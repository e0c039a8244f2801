package app.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ui.binding.ConstraintDialogBinding

import app.security.AppUiHelper
import app.state.AppLogger
import app.state.AppState

/**
 * QrResultSheet.kt
 *
 * Bottom sheet that displays the content extracted from a scanned QR code.
 *
 * - If the QR contains exactly one URL, shows an action button to open it in a browser.
 * - Otherwise the button is hidden.
 */
class QrResultSheet() : BottomSheetDialogFragment() {
    private val qrContent: String get() = requireArguments().getString(QR_CONTENT).orEmpty()

    constructor(qrContent: String) : this() {
        arguments = bundleOf(QR_CONTENT to qrContent)
    }

    private var _binding: ConstraintDialogBinding? = null
    private val binding get() = _binding!!

    // ===================== LIFECYCLE =====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConstraintDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the shared AppUiHelper styling instead of a local show listener.
        AppUiHelper.setTransparentBackground(this)

        // The QR content is shown directly in the title.
        binding.titleText.setText(qrContent)

        // --- Themed styling ---
        val btnOpenLink: AppCompatButton = binding.actionButton
        AppUiHelper.setBackgroundByApp(btnOpenLink, AppState.appName, requireContext())
        AppUiHelper.setTextColorByApp(btnOpenLink, AppState.appName, requireContext())
        AppUiHelper.setIconTint(binding.logoImage, AppState.appName, requireContext())
        AppUiHelper.setTextColorPrimary(binding.messageText, AppState.appName, requireContext())

        // All URLs found in the QR content
        val urlList = Regex("((https?://)|(www\\.))([\\da-z.-]+)\\.([a-z.]{2,6})([/\\w .-]*)*/?")
            .findAll(qrContent)
            .map { it.value }
            .toList()

        btnOpenLink.visibility = if (urlList.size == 1) View.VISIBLE else View.GONE

        btnOpenLink.setOnClickListener { onOpenLinkClick(urlList) }

        // The header closes the sheet and the footer copies the result.
        binding.headerLayout.setOnClickListener { onCloseClick() }
        binding.footerLayout.setOnClickListener { onCopyClick() }
    }

    // ===================== ACTION HANDLERS =====================

    /** Opens the detected URL in the system browser, enforcing "http://" if it starts with "www.". */
    private fun onOpenLinkClick(urlList: List<String>) {
        var url = urlList[0]
        val url2 = if (url.startsWith("www.")) "http://$url" else url
        url = url2
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        startActivity(link)
    }

    private fun onCloseClick() {
        dismiss()
    }

    /** Closes the sheet and hands the displayed result text to AppLogger. */
    private fun onCopyClick() {
        dismiss()
        // Copies the full displayed QR text; nothing is copied if the fragment has no context.
        context?.let { AppLogger.copyText(it, binding.titleText.text.toString()) }
    }

    companion object {
        private const val QR_CONTENT = "qrContent"
    }
}
