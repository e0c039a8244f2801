/*
 * Two kinds of contact: an individual or a company.
 */
package com.valrelin.data.model

enum class ContactType {
    INDIVIDUAL, COMPANY
}
