/*
 * Wraps one integer version; @Keep stops code shrinkers from renaming or stripping this class.
 */
package com.selrenia.matrixclient.data.model

import androidx.annotation.Keep

@Keep
data class BackupVersion(
    val version: Int
)
