/*
 * Holds one archive folder record as read from JSON through Gson, with each annotated property
 * tied to an explicit key for its branding colours, sender login and notification settings, and
 * security class codes. Four properties have no key annotation and hold list state: selection,
 * position and whether this is the current folder. toArchiveFolderData narrows the record to the
 * plainer ArchiveFolderData, and the companion object holds one string constant.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are var apart from the two security-code lists, so callers may change a folder in
 * place after parsing. As a data class, equals, hashCode and copy cover every constructor
 * property, including isItemSelected, position and isCurrentFolder; two records with the same id
 * therefore stop being equal once one of them is selected or moved. Without other values, the
 * list-state properties start as not selected, position available, position -1 and not the current
 * folder. Both security-code lists are nullable and may hold null entries, which
 * toArchiveFolderData strips.
 */
data class ArchiveBrandedUnbrandedFolderData(
    @SerializedName("id") var id: String,
    @SerializedName("directory") var directory: String = "",
    @SerializedName("isBranded") var isBranded: Boolean,
    @SerializedName("updatedAt") var updatedAt: String,
    @SerializedName("backgroundColor") var backgroundColor: String?,
    @SerializedName("logo") var logo: String?,
    @SerializedName("backGroundImage") var backGroundImage: String = "",
    @SerializedName("activateSenderLogin") var activateSenderLogin: Boolean = false,
    @SerializedName("activateSenderAppWebsite") var activateSenderAppWebsite: Boolean = false,
    @SerializedName("pinnedBranded") var pinnedBranded: Boolean = false,
    @SerializedName("noOfDoc") var noOfDoc: Int,
    @SerializedName("titleColor") var titleColor: String,
    @SerializedName("parentFolderIds") var parentFolderIDS: ArrayList<String>,
    @SerializedName("businessId") var businessId: String,
    @SerializedName("brandedForegroundColor") var brandedForegroundColor: String,
    @SerializedName("folderFooterBackgroundColor") var folderFooterBackgroundColor: String,
    @SerializedName("folderFooterForegroundColor") var folderFooterForegroundColor: String,
    @SerializedName("formPrimaryColor") var formPrimaryColor: String,
    @SerializedName("formSecondaryColor") var formSecondaryColor: String,
    @SerializedName("senderTenantId") var senderTenantId: String,
    @SerializedName("senderName") var senderName: String = "",
    @SerializedName("hasSubFolders") var hasSubFolders: Boolean,
    @SerializedName("urlWebhookNotification") var urlWebhookNotification: String = "",
    @SerializedName("urlOAuth") var urlOAuth: String? = "",
    @SerializedName("apiSecretKey") var apiSecretKey: String = "",
    @SerializedName("senderNotificationAuthenticationMethod") var senderNotificationAuthenticationMethod: String = "",
    @SerializedName("urlAccessToken") var urlAccessToken: String = "",
    @SerializedName("clientId") var clientId: String = "",
    @SerializedName("clientSecret") var clientSecret: String = "",
    @SerializedName("scope") var scope: String = "",
    @SerializedName("uriAndroidEpostRedirection") var uriAndroidEpostRedirection: String = "",
    @SerializedName("uriAndroidMylifeRedirection") var uriAndroidMylifeRedirection: String = "",
    @SerializedName("urlAppSender") var urlAppSender: String = "",
    @SerializedName("senderPublicKey") var senderPublicKey: String = "",
    @SerializedName("senderCompanyId") var senderCompanyId: Int,
    @SerializedName("securityClassCodes") val securityClassCodes: ArrayList<String?>? = ArrayList(),
    @SerializedName("inheritedSecurityClassCodes") val inheritedSecurityClassCodes: ArrayList<String?>? = ArrayList(),
    var isItemSelected: Boolean = false,
    var isPositionAvailable: Boolean = true,
    var position: Int = -1,
    var isCurrentFolder: Boolean = false,
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("createdBy") var createdBy: String? = null,
    @SerializedName("historyEntry") var historyEntry: HistoryEntryModel? = null,

) {
    /* Converts this folder into the plain archive folder model used by the UI */
    fun toArchiveFolderData(): ArchiveFolderData {
        // Only the listed fields carry over, so branding colours, logo and sender settings are
        // dropped. Null security-code lists become empty lists, so the result never holds
        // null there.
        return ArchiveFolderData(
            id, directory = directory, updatedAt = updatedAt, backgroundColor = backgroundColor, noOfDoc = noOfDoc,
            parentFolderIDS = parentFolderIDS, hasSubFolders = hasSubFolders,
            securityClassCodes = ArrayList(securityClassCodes.orEmpty().filterNotNull()),
            inheritedSecurityClassCodes = ArrayList(inheritedSecurityClassCodes.orEmpty().filterNotNull()),
        )
    }
    companion object{
        /**
         * The value is the same text as the constant's name. Because it is const inside the
         * companion object, it is read as ArchiveBrandedUnbrandedFolderData.INDIVIDUAL_PRIVATE
         * with no instance.
         */
        const val INDIVIDUAL_PRIVATE ="INDIVIDUAL_PRIVATE"
    }
}
