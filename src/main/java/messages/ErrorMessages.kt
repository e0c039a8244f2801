package messages

import ch.klara.ehealth.app.R

/** Message ids the view models show for a failed call. */
object ErrorMessages {
    val SERVER_ERROR = R.string.serverErrorMessage
}
