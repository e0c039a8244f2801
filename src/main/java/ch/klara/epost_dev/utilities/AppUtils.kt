/*
 * Builds the PDF link handler for a PDFView shown in a BaseActivity. Link URIs that contain
 * certain markers open in-app screens with a fade transition. Other non-blank links go to the
 * default handling of DefaultPdfLinkHandler, and events without a usable URI are dropped.
 */
package ch.klara.epost_dev.utilities

import android.content.Intent

import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.AcademyWebViewActivity
import ch.klara.epost_dev.activities.BaseActivity
import ch.klara.epost_dev.activities.ScanningServiceWebViewActivity

import com.valrelin.pdf_viewer.PDFView
import com.valrelin.utilities.helper.Extensions

import pdfevent.PdfLinkEvent
import pdflink.DefaultPdfLinkHandler
import pdflink.PdfLinkHandler

object AppUtils {

        fun getPdfLinkHandler(baseActivity: BaseActivity, pdfView: PDFView): PdfLinkHandler {
            return object : DefaultPdfLinkHandler(
                pdfView
            ) {
                override fun handleLinkEvent(event: PdfLinkEvent?) {
                    // This is true only when the event, its link and its URI are all non-null and
                    // the URI is not blank. A null anywhere fails the comparison with false, so
                    // nothing happens, not even the default handling.
                    if (event?.getLink()?.uri?.isNullOrBlank() == false) {
                        // Kept in a local so that inside with(Extensions), where this is
                        // Extensions, the log call still has the link handler as its receiver.
                        val handler = this
                        with(Extensions) {
                            handler.logDebug(
                                "handleLink: event: ${event?.getLink()?.uri}"
                            )
                        }
                        // Matching ignores case and looks anywhere in the URI, so a marker inside
                        // a path or query string also triggers this branch.
                        if (event.getLink().uri.contains("epost-academy", true) || event.getLink().uri.contains(
                                "epost-academy-webview", true
                            )
                        ) {
                            baseActivity.logEvent("ACADEMY_OPEN_SOURCE_PDF")
                            baseActivity.startActivity(Intent(baseActivity, AcademyWebViewActivity::class.java).apply {
                                // The full link URI is passed on under this extra key.
                                putExtra("epost_academy_web_url", event.getLink().uri)
                            })
                            baseActivity.overridePendingTransition(
                                R.anim.fade_in_splash,
                                R.anim.fade_out_splash
                            )
                        } else if (event.getLink().uri.contains(
                                "epost-hyperlink-widget-store-scanning-service", true
                            ) || event.getLink().uri.contains(
                                "epost-widget-store-scanning-service", true
                            )
                        ) {
                            // Unlike the academy branch, this screen gets no URI and no log event.
                            baseActivity.startActivity(
                                Intent(
                                    baseActivity,
                                    ScanningServiceWebViewActivity::class.java
                                )
                            )
                            baseActivity.overridePendingTransition(
                                R.anim.fade_in_splash,
                                R.anim.fade_out_splash
                            )
                        } else {
                            super.handleLinkEvent(event)
                        }
                    }
                }
            }
        }

        fun isCommunitiesServerSupported(): Boolean {
            return "https://app.vendor.example/".startsWith("https://dev.vendor")
        }
}
