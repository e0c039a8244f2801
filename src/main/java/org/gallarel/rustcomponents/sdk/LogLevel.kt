/*
 * Five log levels, declared from ERROR to TRACE; their ordinals follow that order.
 */
package org.gallarel.rustcomponents.sdk

enum class LogLevel {
    
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE;

    companion object
}
