/*
 * Reads a picked file's last-modified value through FilesUtils.getLastModified and returns it
 * unchanged.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.net.Uri
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import usecase.GetFileDateCreationFromUriUseCase

class GetFileDateCreationFromUriUseCaseImpl(private val filesUtils: FilesUtils) : GetFileDateCreationFromUriUseCase {
    override fun invoke(uri: Uri) = filesUtils.getLastModified(uri)
}
