package com.valrelin.data.model

import mp.c_2

/**
 * Without an argument, the key is an empty string rather than null.
 */
data class BackupRecoveryKeyDTO(
    @c_2("e2eeKey") val e2eeKey: String? = ""
)
