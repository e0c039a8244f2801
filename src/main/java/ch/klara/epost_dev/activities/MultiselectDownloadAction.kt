/*
 * Deferred action that asks the view model for a download key for a prepared request.
 */
package ch.klara.epost_dev.activities

import com.valrelin.data.model.MultiLetterDownloadKeyRequest

class MultiselectDownloadAction(private val activity: UnBrandedDetailsActivity, private val request : MultiLetterDownloadKeyRequest) : () -> Unit {
    override fun invoke() {
        activity.viewModel.fetchMultiLetterDownloadKey(request)
    }
}
