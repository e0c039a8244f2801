/*
 * Receives a failed login ApiResult and routes it to the view model's messageLive: one status code
 * gets its own key, and every other failure goes through ErrorHandler with the view model's
 * context.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler

class LoginFailureHandler(
    private val viewModel: UserProfileMgmtViewModel
) : (ApiResult.Failure) -> Unit {
    override fun invoke(it: ApiResult.Failure) {
        // A 502 status is reported as the login rate limit being reached
        if (it.statusCode == 502){
            viewModel.messageLive.value = "login_rate_limit_reached"
        }else{
            ErrorHandler(
                it,
                viewModel.context,
                false,
                viewModel.messageLive
            )
        }
    }

}
