/*
 * Signs out any held RustManager instance, then clears the shared reference.
 */
package com.selrenia.matrixclient.domain

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.disposeRustManager() {
    RustManager.INSTANCE?.signOut()
    RustManager.INSTANCE = null
}
