package com.valrelin.data.model

import pa.a_2
import pa.c_2

/**
 * type is the only field that can never be null; it starts as an empty string, while the rest
 * start as null.
 */
data class SignDocAddressRequestData(

    @a_2
    @c_2("street")
    var street: String? = null,

    @a_2
    @c_2("houseNumber")
    var houseNumber: String? = null,

    @a_2
    @c_2("zipCode")
    var zipCode: String? = null,

    @a_2
    @c_2("city")
    var city: String? = null,

    @a_2
    @c_2("type")
    var type: String = "",

    @a_2
    @c_2("postOfficeBoxNumber")
    var postOfficeBoxNumber: String? = null,

    @a_2
    @c_2("postOfficeTownName")
    var postOfficeTownName: String? = null,

    @a_2
    @c_2("postOfficeZipCode")
    var postOfficeZipCode: String? = null
)
