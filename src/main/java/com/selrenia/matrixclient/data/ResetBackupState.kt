/*
 * Backup reset progress: idle, in progress, success, or an error with its cause.
 */
package com.selrenia.matrixclient.data

sealed interface ResetBackupState {

    data object Idle : ResetBackupState

    data object InProgress : ResetBackupState

    data class Error(val cause: String, val throwable: Throwable? = null) : ResetBackupState

    data object Success : ResetBackupState
}
