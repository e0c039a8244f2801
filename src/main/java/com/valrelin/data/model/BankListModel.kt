/*
 * Describes a bank with its links, logo and colour; it is Java-serializable, backgroundColor
 * defaults to "#FFFFFF" and visibleSharingbank to true.
 */
package com.valrelin.data.model

data class BankListModel(
    var id: Int? = null,
    var name :String?=null,
    var shortName:String?=null,
    var faqUrl:String?=null,
    var logoUrl: String? = null,
    var androidStoreUrl: String? = null,
    var iosStoreUrl: String? = null,
    var localUrl: Int? = null,
    var backgroundColor: String? = "#FFFFFF",
    var visibleSharingbank: Boolean = true,
    var firebaseEventLog: String? = "",
) : java.io.Serializable
