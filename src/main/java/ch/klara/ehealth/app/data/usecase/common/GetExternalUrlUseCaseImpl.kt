/*
 * Resolves each link type to the web address kept in the app's string resources, read through the
 * Context given at construction.
 */
package ch.klara.ehealth.app.data.usecase.common

import android.content.Context
import ch.klara.ehealth.app.domain.usecase.common.URLType
import resources.R
import usecase.GetExternalUrlUseCase

/** The web pages of the links, from the app's resources. */
class GetExternalUrlUseCaseImpl(private val context: Context) : GetExternalUrlUseCase {
    /**
     * getString reads the resource in the Context's current configuration, so a locale-specific
     * resource set can give each language its own address.
     */
    override fun invoke(type: URLType): String = context.getString(
        when (type) {
            URLType.REGISTER -> R.string.eh_url_register
            URLType.SECURITY_LEVEL -> R.string.eh_url_security_level
            URLType.VACCINE_PLAN -> R.string.eh_url_vaccine_plan
            URLType.VACCINE_DETAILS -> R.string.eh_url_vaccine_details
            URLType.WEB_PORTAL -> R.string.eh_url_web_portal
            URLType.CONTACT_SUPPORT -> R.string.eh_url_contact_support
            URLType.DATA_PRIVACY -> R.string.eh_url_data_privacy
            URLType.TERM_CONDITIONS -> R.string.eh_url_term_conditions
            URLType.FAQ -> R.string.eh_url_faq
            URLType.LEGAL_NOTICE -> R.string.eh_url_legal_notice
            URLType.DOCUMENT_OPERATION_OUTCOME -> R.string.eh_url_document_operation_outcome
        }
    )
}
