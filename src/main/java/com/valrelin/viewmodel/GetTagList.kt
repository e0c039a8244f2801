/*
 * Fetches the tags for id and saves them to UserSharedPreference as a single string, or an empty
 * string when the list is null or empty; a failure goes to ErrorHandler and leaves the saved tags
 * untouched.
 */
package com.valrelin.viewmodel

import common.ApiResult
import common.ErrorHandler
import com.valrelin.utilities.sharedPreference.UserSharedPreference

suspend fun UserProfileMgmtViewModel.getTagList(showLoading: Boolean, id: String) {
    if (showLoading) {
        loadingLive.value = true
    }
    val todoList = repository.fetchTagList(id)
    if (todoList is ApiResult.Success) {
        val list = todoList.data
        // Stores the tags as the list's text without the surrounding brackets
        val sharedPrefUser = if (list != null && list.isNotEmpty()) {
            // A list printing as [red, blue] is saved as "red, blue"; brackets inside a tag's own
            // text are removed too.
            todoList.data.toString().replace("[", "").replace("]", "")
        } else {
            ""
        }
        UserSharedPreference.setTagList("" + sharedPrefUser)
    } else if (todoList is ApiResult.Failure) {
        ErrorHandler(
            todoList,
            context,
            false,
            messageLive
        )
    }
    if (showLoading) {
        loadingLive.value = false
    }
}
