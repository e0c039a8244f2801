/*
 * Declares the encryption operations a client exposes. Non-suspending getters return the current
 * backup, recovery and verification state. Each matching listener method returns a TaskHandle. The
 * suspend functions do asynchronous work, and three of them return a String.
 */
package org.gallarel.rustcomponents.sdk

interface EncryptionInterface {
    suspend fun backupExistsOnServer(): Boolean

    fun backupState(): BackupState

    fun backupStateListener(listener: BackupStateListener): TaskHandle

    suspend fun curve25519Key(): String?

    suspend fun disableRecovery()

    suspend fun ed25519Key(): String?

    suspend fun enableBackups()

    suspend fun enableRecovery(
        waitForBackupsToUpload: Boolean,
        progressListener: EnableRecoveryProgressListener
    ): String

    suspend fun isLastDevice(): Boolean

    suspend fun recover(recoveryKey: String)

    suspend fun recoverAndReset(oldRecoveryKey: String): String

    fun recoveryState(): RecoveryState

    fun recoveryStateListener(listener: RecoveryStateListener): TaskHandle

    suspend fun resetRecoveryKey(): String

    fun verificationState(): VerificationState

    fun verificationStateListener(listener: VerificationStateListener): TaskHandle

    /**
     * The progress listener is nullable, so a caller may wait without receiving any progress
     * updates.
     */
    suspend fun waitForBackupUploadSteadyState(progressListener: BackupSteadyStateListener?)

    suspend fun waitForE2eeInitializationTasks()

    companion object
}
