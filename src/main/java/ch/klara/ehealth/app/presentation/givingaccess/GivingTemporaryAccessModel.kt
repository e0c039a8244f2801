/*
 * Serializable value holding the chosen security level, access target and document-download
 * permission.
 */
package ch.klara.ehealth.app.presentation.givingaccess

import ch.klara.ehealth.app.domain.model.document.SecurityCode
import java.io.Serializable

data class GivingTemporaryAccessModel(
    val securityLevel: SecurityCode,
    val allowAccessIn: AccessTarget,
    val allowDownloadDocument: Boolean
) : Serializable
