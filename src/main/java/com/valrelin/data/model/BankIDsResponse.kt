package com.valrelin.data.model

import pa.c_2

/**
 * All three IDs are non-null with no defaults, so the constructor needs every one.
 */
data class BankIDsResponse(
    @c_2("CS")
    var CS: String,
    @c_2("UBS")
    var UBS: String,
    @c_2("ZKB")
    var ZKB: String
)
