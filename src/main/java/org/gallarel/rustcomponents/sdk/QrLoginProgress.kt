/*
 * Sealed set of QR login progress states: two stateless objects, plus two data cases that carry
 * check-code or user-code values.
 */
package org.gallarel.rustcomponents.sdk

sealed class QrLoginProgress {
    
    object Starting: QrLoginProgress()
    
    /**
     * Carries the check code both as a raw unsigned byte and as a string.
     */
    data class EstablishingSecureChannel(
        val checkCode: kotlin.UByte, 
        val checkCodeString: kotlin.String) : QrLoginProgress() {
        companion object
    }
    
    data class WaitingForToken(
        val userCode: kotlin.String) : QrLoginProgress() {
        companion object
    }
    
    object Done: QrLoginProgress()
    
    companion object
}
