/*
 * Builds the view models a ViewModelProvider asks for by class and hands each one the application,
 * repository and, where needed, the network helper and room id held by the factory.
 */
package com.valrelin.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.apierror.NetworkHelper
import app.repository.KlaraRepository
import ch.klara.rustX.libraries.matrix.api.core.RoomId

/** Builds the chat screens' view models (and the notification troubleshooting one); a room's needs its id. */
class RoomViewModelFactory(
    private val application: Application,
    private val networkHelper: NetworkHelper,
    private val repository: KlaraRepository,
    private val roomId: RoomId? = null,
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch builds the class it tested for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // The requested class is matched in this order, first match wins; a factory made without a
        // room id throws here when asked for a RoomViewModel.
        modelClass.isAssignableFrom(RoomViewModel::class.java) -> RoomViewModel(application, networkHelper, repository, roomId!!)
        modelClass.isAssignableFrom(CommunitiesViewModel::class.java) -> CommunitiesViewModel(application, networkHelper, repository)
        // The troubleshooting view model needs no network helper.
        modelClass.isAssignableFrom(TroubleshootViewModel::class.java) -> TroubleshootViewModel(application, repository)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
