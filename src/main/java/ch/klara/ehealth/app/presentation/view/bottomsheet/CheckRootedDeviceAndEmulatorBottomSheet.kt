package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable

/** The warning sheet for a rooted device or an emulator; it stays until the app is left. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckRootedDeviceAndEmulatorBottomSheet() {
    ModalBottomSheet(onDismissRequest = {}, content = ComposableSingletonsCheckRootedDeviceAndEmulatorBottomSheetKt.`lambda-1`)
}
