/*
 * Matches any UserAddressData whose id equals the stored address's id, ignoring other fields.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.UserAddressData

class FilterUserFormerAddressPredicate(private val address: UserAddressData) :
    (UserAddressData) -> Boolean {
    override fun invoke(it: UserAddressData): Boolean {
        return it.id == address.id
    }
}
