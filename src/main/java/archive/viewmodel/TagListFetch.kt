/*
 * Loads the tenant's tags, stores them in SecurePreferences as one comma-separated string, and
 * signals success through toastMessage.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2 as Result
import app.apierror.exhaustive
import app.prefs.SecurePreferences

class TagListFetch(
    private val loading: Boolean,
    private val viewModel: ArchiveViewModel,
    private val tenantId: String
) {
    suspend operator fun invoke() {
        if (loading) viewModel.loading.setValue(true)
        when (val response = viewModel.repository.getTagList(tenantId)) {
            is Result.Success -> {
                // Unlike the set above, this clear ignores the loading flag and runs even when
                // loading is false.
                viewModel.loading.setValue(false)
                // List toString gives "[a, b]", and stripping the brackets leaves "a, b". An empty
                // list stores an empty string. Brackets inside tag names are stripped too.
                val tagList = if (response.data.isNotEmpty()) {
                    response.data.toString().replace("[", "").replace("]", "")
                } else ""
                SecurePreferences.setTagList("$tagList")
                viewModel.toastMessage.setValue("get_tag_list_success")
            }
            is Result.Error -> {
                viewModel.loading.setValue(false)
                ApiErrorHandler(response, viewModel.pageCount, notifyUi = viewModel.toastMessage)
            }
        }.exhaustive
    }
}
