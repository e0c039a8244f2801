/*
 * All four fields are mutable, nullable strings that default to null, so an instance can be built
 * empty and filled in later.
 */
package com.valrelin.data.model

data class UserDunningLevelData(
    var id: String? = null,
    var dunningLevel: String? = null,
    var dunningDate: String? = null,
    var amount: String? = null
)
