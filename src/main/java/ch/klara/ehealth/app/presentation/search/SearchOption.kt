/*
 * Lists the filters the search screen can offer, each tied to a label string resource id and an
 * icon drawable resource id. SearchData switches on these values in exhaustive when expressions,
 * so adding a value needs a new branch in each of them.
 */
package ch.klara.ehealth.app.presentation.search

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

enum class SearchOption(val label: Int, val icon: Int) {
    READ_STATUS(AppStrings.readStatus, DrawableRes.readStatus),
    FAVORITE_STATUS(AppStrings.favoriteStatus, DrawableRes.favoriteStatus),
    CREATED_DATE(AppStrings.createdDate, DrawableRes.createdDate),
    CONFIDENTIAL_LEVEL(AppStrings.confidentialLevel, DrawableRes.confidentialLevel),
    DOCUMENT_TYPE(AppStrings.documentType, DrawableRes.documentType),
    DOCUMENT_CATEGORY(AppStrings.documentCategory, DrawableRes.documentCategory),
    DOCUMENT_PRACTICE(AppStrings.documentPractice, DrawableRes.documentPractice),
    DOCUMENT_FACILITY(AppStrings.documentFacility, DrawableRes.documentFacility),
    AUTHOR(AppStrings.author, DrawableRes.author),
}
