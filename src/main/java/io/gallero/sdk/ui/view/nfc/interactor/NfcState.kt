package io.gallero.sdk.ui.view.nfc.interactor

/** Whether the device can read the passport's chip. */
enum class NfcState { UNKNOWN, READY, DISABLED, NO_HARDWARE }
