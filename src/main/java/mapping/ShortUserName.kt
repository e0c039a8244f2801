package mapping

import ch.klara.ehealth.app.domain.model.ProfileModel

/** The initials shown in the avatar circle when there is no profile picture ("Anna Muster" -> "AM"). */
fun ProfileModel.toShortUserName(): String = "${firstName.take(1)}${lastName.take(1)}".uppercase()
