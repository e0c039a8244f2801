package io.gallero.sdk.ui.view.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CheckCameraPermissionUseCase(private val context: Context) {

    /**
     * Create a cold flow, which checks if camera permission is granted and message true or false
     * according to the result.
     */
    fun checkCameraPermission(): Flow<Boolean> {
        // The permission check runs on each collection, not when the flow is created, so a later
        // grant is seen by the next collector.
        return flow {
            val isCameraPermissionGranted =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            emit(isCameraPermissionGranted)
        }.take(1)

    }
}
