/*
 * A user id with an optional display name and avatar URL.
 */
package ch.klara.rustX.libraries.matrix.api.user

import ch.klara.rustX.libraries.matrix.api.core.UserId

data class MatrixUser(
    val userId: UserId,
    val displayName: String? = null,
    val avatarUrl: String? = null,
)
