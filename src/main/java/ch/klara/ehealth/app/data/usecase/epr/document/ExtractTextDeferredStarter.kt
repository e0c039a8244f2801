/*
 * Starts ExtractTextBlock as an async job in the given scope and returns its Deferred.
 * startExtraction is an extension on CoroutineScope, so callers need a scope as receiver, and
 * cancelling that scope cancels the extraction.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ExtractTextDeferredStarter(
    private val uris: List<Uri>,
    private val impl: DocumentTextDetectionUseCaseImpl,
    private val allUris: List<Uri>,
) {
    fun CoroutineScope.startExtraction() = async { ExtractTextBlock(uris, impl, allUris).run() }
}
