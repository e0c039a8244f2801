/*
 * Lists backup and recovery states as enums, and the steps of enabling recovery as a sealed type
 * whose last step, Done, carries the recovery key.
 */
package ch.klara.rustX.libraries.matrix.api.encryption

enum class BackupState {
    UNKNOWN,
    CREATING,
    ENABLING,
    RESUMING,
    ENABLED,
    DOWNLOADING,
    DISABLING,
}

enum class RecoveryState {
    UNKNOWN,
    ENABLED,
    DISABLED,
    INCOMPLETE,
}

sealed interface EnableRecoveryProgress {
    data object Starting : EnableRecoveryProgress
    data object CreatingBackup : EnableRecoveryProgress
    data object CreatingRecoveryKey : EnableRecoveryProgress
    data class Done(val recoveryKey: String) : EnableRecoveryProgress
}
