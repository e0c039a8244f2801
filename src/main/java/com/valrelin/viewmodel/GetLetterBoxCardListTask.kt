/*
 * Fetches one page of letter box cards of a given type and passes them to cardListLive, or posts
 * an error key on failure.
 */
package com.valrelin.viewmodel

import network.ApiErrorHandler
import network.NetworkResult

suspend fun LetterBoxViewModel.getLetterBoxCardListTask(
    showLoading: Boolean,
    type: String,
    page: Int,
    n: Int,
) {
    if (showLoading) loadingLetterBoxCardLive.m(true)
    when (val res = repository.getLetterBoxCardList(type, page, n)) {
        is NetworkResult.Success -> {
            // The loading flag is cleared in each branch before the result or the error is passed
            // on.
            if (showLoading) loadingLetterBoxCardLive.m(false)
            cardListLive.m(res.data)
        }
        is NetworkResult.Error -> {
            if (showLoading) loadingLetterBoxCardLive.m(false)
            // The fixed key goes to errorLive before ApiErrorHandler receives the same errorLive.
            errorLive.m("get_letter_box_card_list_fail")
            ApiErrorHandler(res, context, errorLive = errorLive)
        }
    }
}
