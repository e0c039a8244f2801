/*
 * Describes one user entry with type, email, names, tenant id and last login time, mapped by Gson
 * and Serializable so it can be passed whole.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

class GivenUserAccessList : java.io.Serializable {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("tenantId")
    var userAccessTenantId: String? = null

    @SerializedName("lastLoginAt")
    var lastLoginAt: String? = null
    /**
     * Has no SerializedName, so Gson uses the field name itself; it starts false on each new
     * instance.
     */
    var isSelected: Boolean = false
}
