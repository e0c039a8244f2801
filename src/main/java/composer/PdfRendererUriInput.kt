/*
 * Input of file URIs, flagged as encrypted or plain.
 */
package composer

import android.net.Uri

data class PdfRendererUriInput(val uris: List<Uri>, val inputEncrypted: Boolean) : ComposerInput() {

    override val size: Int
        get() = uris.size

}
