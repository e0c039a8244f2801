/*
 * Network availability as Unavailable or one of three Available kinds.
 */
package com.selrenia.matrixclient.data

sealed interface NetworkState {
    open class Available : NetworkState {
        /**
         * Data objects generate their own toString, so WiFi prints WiFi, not Available.
         */
        override fun toString(): String {
            return "Available"
        }

        data object WiFi : Available()
        data object Cellular : Available()
        data object Other : Available()
    }

    data object Unavailable : NetworkState
}
