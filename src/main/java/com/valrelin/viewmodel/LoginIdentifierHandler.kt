/*
 * Turns a login identifier lookup into a DocumentListAction on the view model's resendEmailState.
 * Providers are uppercased first, so matching ignores case, and the checks run in a fixed
 * priority: a missing account wins, then KLARA, SWISSID, CANTON_BERN, UNKNOWN and PASSWORDLESS, so
 * an account with several providers gets the first match.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.response.LoginIdentifierResponse
import login.DocumentListAction
import java.util.ArrayList

class LoginIdentifierHandler(
    private val viewModel: UserProfileMgmtViewModel,
    private val loginId: String,
) : (LoginIdentifierResponse) -> Unit {

    override fun invoke(it: LoginIdentifierResponse) {
        val loginProvider: ArrayList<String> = it.loginProviders.map { it.uppercase() } as ArrayList

        if (!it.isExist) {
            viewModel.resendEmailState.value = DocumentListAction.NotExist(loginId)

        } else if (loginProvider.contains("KLARA")) {
            viewModel.resendEmailState.value =
                DocumentListAction.Klara(loginId, "", "")

        } else if (loginProvider.contains("SWISSID")) {
            viewModel.resendEmailState.value = DocumentListAction.SwissId(loginId)

        } else if (loginProvider.contains("CANTON_BERN")) {
            viewModel.resendEmailState.value =
                DocumentListAction.CantonBern(loginId, "CANTON_BERN")

        } else if (loginProvider.contains("UNKNOWN")) {
            viewModel.resendEmailState.value =
                DocumentListAction.Unknown(loginId, "UNKNOWN")

        } else if (loginProvider.contains("PASSWORDLESS")) {
            viewModel.resendEmailState.value =
                DocumentListAction.Passwordless(loginId, "PASSWORDLESS")

        } else if (loginProvider.isEmpty()) {

        }

    }
}
