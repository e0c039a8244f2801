/*
 * Singleton holding a retrofitBuilder function that takes no arguments and returns Unit.
 */
package com.selrenia.matrixclient.data

object Network {
    fun retrofitBuilder() {
    }
}
