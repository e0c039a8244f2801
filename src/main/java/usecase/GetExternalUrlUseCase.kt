package usecase

import ch.klara.ehealth.app.domain.usecase.common.URLType

/** The web page the app opens for a link (FAQ, legal notice, vaccine plan, ...); callers use both names. */
interface GetExternalUrlUseCase {
    operator fun invoke(type: URLType): String

    fun getUrl(type: URLType): String = invoke(type)
}
