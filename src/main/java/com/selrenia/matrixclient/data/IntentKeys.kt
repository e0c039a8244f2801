/*
 * Holds a single string key constant, fcm_token, shared by its callers.
 */
package com.selrenia.matrixclient.data

object IntentKeys {
    const val FCM_TOKEN = "fcm_token"
}
