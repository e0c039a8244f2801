/*
 * Forwards recKey to the manager's e2eeKeyUploader and returns whatever it returns.
 */
package com.selrenia.matrixclient.domain

suspend fun RustManager.uploadE2eeKey(recKey: String) = e2eeKeyUploader(recKey)
