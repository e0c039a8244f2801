/*
 * One user's read receipt with its timestamp and display-ready date and time strings.
 */
package com.selrenia.matrixclient.data.model

import ch.klara.rustX.libraries.matrix.api.core.UserId

data class ReadReceipt(
    val userName: String,
    val userId: UserId,
    val timestamp: Long,
    val displayDate: String,
    val displayTime: String
)
