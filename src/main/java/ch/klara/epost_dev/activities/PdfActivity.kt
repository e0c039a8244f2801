/*
 * Displays the PDF held in AppState.imageBytes and intercepts clicks on links inside the document.
 * A link whose URI starts with one of the app's own prefixes opens the matching web view screen,
 * and a blank link goes to the default handler. Every other link is dropped. An empty byte array
 * shows an error instead of the viewer.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import ch.klara.epost.R
import app.databinding.PdfBinding
import pdflink.PdfLinkHandler
import pdfevent.PdfLinkEvent
import app.state.AppLogger
import app.state.AppState

class PdfActivity : BaseActivity() {

    private lateinit var binding: PdfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        // The document bytes come from shared AppState rather than an intent extra, so they must
        // be set before this screen starts.
        if (AppState.imageBytes.isNotEmpty()) {
            binding.pdfFullView.fromBytes(AppState.imageBytes).enableSwipe(true)
                .linkHandler(object : PdfLinkHandler(binding.pdfFullView) {
                    override fun onLinkClicked(event: PdfLinkEvent?) {
                        // Blank or missing URIs fall back to the handler's default behaviour, and
                        // past this check event and its link are non-null, which the !! relies on.
                        if (event?.link?.uri.isNullOrBlank()) {
                            super.onLinkClicked(event)
                            return
                        }

                        AppLogger.log(this, "handleLink: event: ${event!!.link.uri}")
                        // Any URI matching neither prefix returns without starting anything, so
                        // ordinary web links in the PDF do nothing.
                        val intent = when {
                            // Matching ignores case, and "epost-academy-webview" also starts with
                            // "epost-academy", so a URI such as "EPOST-ACADEMY-WEBVIEW:x" already
                            // passes the first test.
                            event.link.uri.startsWith("epost-academy", true)
                                    || event.link.uri.startsWith("epost-academy-webview", true) -> {
                                // Only academy links record a tracking event before opening.
                                trackEvent("ACADEMY_OPEN_SOURCE_PDF")
                                Intent(
                                    this@PdfActivity,
                                    AcademyWebViewActivity::class.java
                                )
                            }
                            event.link.uri.startsWith("epost-hyperlink-widget-store-scanning-service", true) -> {
                                Intent(
                                    this@PdfActivity,
                                    ScanningServiceWebViewActivity::class.java
                                )
                            }

                            else -> return
                        }

                        // Only the target screen is chosen from the link, and the URI itself is
                        // not put into the intent.
                        startActivity(intent)
                        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    }
                }).load()
        } else {
            this.showError("Error loading file")
        }
    }
}
