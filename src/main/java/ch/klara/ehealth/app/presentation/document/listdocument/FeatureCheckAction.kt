/*
 * Exposes the view model's feature check as a plain function from a feature to true or false.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.Feature

internal class FeatureCheckAction(private val model: DocumentListViewModel) : (Feature) -> Boolean {
    override fun invoke(it: Feature) = model.hasFeature(it)
}
