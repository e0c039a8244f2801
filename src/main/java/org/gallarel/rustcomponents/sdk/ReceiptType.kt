/*
 * Enumerates three receipt kinds: read, private read, and fully read.
 */
package org.gallarel.rustcomponents.sdk

enum class ReceiptType {
    
    READ,
    READ_PRIVATE,
    FULLY_READ;
    companion object
}
