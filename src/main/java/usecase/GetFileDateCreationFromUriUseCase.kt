package usecase

import android.net.Uri

/** When a picked file was last changed (epoch millis), if the provider says. */
interface GetFileDateCreationFromUriUseCase {
    operator fun invoke(uri: Uri): Long?
}
