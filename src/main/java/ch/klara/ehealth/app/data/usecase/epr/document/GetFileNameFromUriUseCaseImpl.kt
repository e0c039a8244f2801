/*
 * Returns the name that FilesUtils.getFileName finds for the Uri, unchanged.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.net.Uri
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import usecase.GetFileNameFromUriUseCase

class GetFileNameFromUriUseCaseImpl(private val filesUtils: FilesUtils) : GetFileNameFromUriUseCase {
    override fun invoke(uri: Uri) = filesUtils.getFileName(uri)
}
