package com.valrelin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import archive.viewmodel.BaseViewModel

/**
 * Base of the chat and troubleshooting view models: BaseViewModel's main-thread coroutine scope plus
 * what their screens observe: the progress indicator, one-off status events (a string key), an error
 * as a string resource id and an error as text.
 */
open class BaseViewModel2(application: Application) : BaseViewModel(application) {
    val loaderLiveData = MutableLiveData<Boolean>()
    val statusLiveData = MutableLiveData<String>()
    val errorIdLiveData = MutableLiveData<Int>()
    val errorMessageLiveData = MutableLiveData<String>()

    fun progressData() = loaderLiveData
    fun eventData() = statusLiveData
    fun errorIdData() = errorIdLiveData
    fun errorMessageData() = errorMessageLiveData
}
