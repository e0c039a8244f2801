package usecase

import android.net.Uri

/** The display name of a picked file. */
interface GetFileNameFromUriUseCase {
    operator fun invoke(uri: Uri): String?
}
