/*
 * Closed set of encryption modes: only SharedSecret carries data, while Unencrypted and
 * PerParticipantKeys are singletons.
 */
package org.gallarel.rustcomponents.sdk

sealed class EncryptionSystem {
    object Unencrypted : EncryptionSystem()

    object PerParticipantKeys : EncryptionSystem()

    data class SharedSecret(val secret: String) : EncryptionSystem() {

        companion object;
    }

    companion object

}
