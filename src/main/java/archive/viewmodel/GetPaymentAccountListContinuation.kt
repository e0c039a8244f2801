/*
 * Loads a user's payment accounts, publishes them with a success toast key and clears loading. One
 * known error case gets its own toast, and all other errors are passed to ApiErrorHandler.
 */
package archive.viewmodel

import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.exhaustive

internal class GetPaymentAccountListContinuation(
    private val showLoading: Boolean,
    private val viewModel: LetterBoxViewModel,
    private val userId: String,
) {
suspend fun execute() {
    if (showLoading) viewModel.loading.value = true

    val result = viewModel.repository.getPaymentAccountList(userId)

    when (result) {
        is Result2.Success -> {
            viewModel.paymentAccountListLiveData.value = result.data
            viewModel.toastMessage.value = "payment_account_list_success"
            // Unlike the start of execute, loading is cleared here whether or not showLoading was
            // set.
            viewModel.loading.value = false
        }

        is Result2.Error -> {
            // For example, code 400 with errorId "bank.account.refresh.token.expired" shows the
            // expiry key and skips ApiErrorHandler. A 400 with any other errorId takes the generic
            // branch.
            if (result.code == 400 && result.errorId == "bank.account.refresh.token.expired") {
                viewModel.toastMessage.value = "bank_account_refresh_token_expired"
                viewModel.loading.value = false
            } else {
                viewModel.toastMessage.value = "payment_account_list_fail"
                ApiErrorHandler(result, viewModel.pageCount, false, viewModel.toastMessage)
                // Loading is cleared in this generic failure branch too.
                viewModel.loading.value = false
            }
        }
    }.exhaustive
}
}
