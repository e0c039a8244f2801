/*
 * Lists four recovery states, from UNKNOWN through INCOMPLETE.
 */
package org.gallarel.rustcomponents.sdk

enum class RecoveryState {
    
    UNKNOWN,
    ENABLED,
    DISABLED,
    INCOMPLETE;
    companion object
}
