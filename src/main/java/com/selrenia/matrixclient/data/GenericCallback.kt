/*
 * Single-method interface, so a Kotlin lambda can receive a GenericCallbackInfo result.
 */
package com.selrenia.matrixclient.data

fun interface GenericCallback {
    fun callback(genericCallbackInfo: GenericCallbackInfo)
}
