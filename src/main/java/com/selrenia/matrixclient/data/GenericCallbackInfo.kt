/*
 * Closed set of four results, so a when over them needs no else branch.
 */
package com.selrenia.matrixclient.data

sealed interface GenericCallbackInfo {

    data object Ok : GenericCallbackInfo

    data object Cancel : GenericCallbackInfo

    data object Success : GenericCallbackInfo

    data object Failure : GenericCallbackInfo
}
