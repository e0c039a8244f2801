/*
 * Declares a call that takes a bitmap and a file name and emits a flow of Resource holding a
 * nullable string.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.profile

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface SaveBitmapToLocalUseCase {
    operator fun invoke(bitmap: Bitmap, fileName: String): Flow<Resource<String?>>
}
