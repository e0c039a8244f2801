/*
 * Turns FHIR documents from the shared document cache into vaccination record models.
 * downloadVaccinationRecordsDocuments downloads each FHIR-content document not yet held in the
 * vaccination cache, parses it as an R4 JSON or XML Bundle chosen by the attachment content type,
 * and stores the bundle under that document's cache key. getVaccinationRecords reads only those
 * cached bundles, so it depends on the download step having run first; a document with no cached
 * bundle contributes nothing. It sorts bundle entries into immunizations, allergies and two kinds
 * of condition, drops entries superseded by a replacing document or marked entered-in-error,
 * removes duplicates and writes the final list back to the vaccination cache. Documents that are
 * not FHIR content pass through as plain document records.
 */
package ch.klara.ehealth.app.data.repository.epr.vaccination

import android.content.Context
import ca.uhn.fhir.context.FhirContext
import ca.uhn.fhir.context.FhirVersionEnum
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI
import ch.klara.ehealth.app.data.api.nonepr.VaccinationAPI
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import ch.klara.ehealth.core.data.SafeCallAPI
import repository.VaccinationRepository
import util.DateFormatter

import config.AppConfig
import ch.klara.ehealth.core.domain.Resource
import org.hl7.fhir.r4.model.AllergyIntolerance
import org.hl7.fhir.r4.model.Bundle
import org.hl7.fhir.r4.model.Composition
import org.hl7.fhir.r4.model.Condition
import org.hl7.fhir.r4.model.Immunization
import org.hl7.fhir.r4.model.Organization
import org.hl7.fhir.r4.model.Patient
import org.hl7.fhir.r4.model.Practitioner
import org.hl7.fhir.r4.model.PractitionerRole
import session.EHealthAppSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.time.LocalDate

/**
 * The dispatcher runs both the download coroutines and the upstream work of both flows.
 */
class VaccinationRepositoryImpl(
    private val context: Context,
    private val vaccinationAPI: VaccinationAPI,
    private val swissPostDocumentAPI: SwissPostDocumentAPI,
    private val inMemoryVaccinationCache: VaccinationCache,
    private val inMemoryDocumentCache: InMemoryDocumentCache,
    private val eHealthAppSession: EHealthAppSession,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VaccinationRepository {
    private val resourceTypes = listOf("Practitioner", "PractitionerRole")

    /**
     * Returns an empty list when there is no recorder reference, otherwise exactly one Performer,
     * whose practitioner and organization may both be null if nothing in the bundle matches.
     */
    private fun resolveConditionRecorders(condition: Condition, bundle: Bundle): List<Performer> {
        val performerId = condition.recorder.reference ?: return emptyList()
        return listOf(findPerformerById(performerId, bundle))
    }

    private fun resolveImmunizationPerformers(
        immunization: Immunization,
        bundle: Bundle
    ): List<Performer> {
        // Yields one Performer per performer entry, in order, including entries that resolve to
        // nothing.
        return immunization.performer.map {
            performerId -> val performerReferenceId  = performerId.actor.reference
            return@map findPerformerById(performerReferenceId, bundle)
        }
    }

    /**
     * Only the first relatesTo entry of each composition is checked. Its target is collected only
     * when the code is REPLACES: an identifier target as its value, a reference as its string.
     */
    private fun List<Composition>.replacedIds(): List<String> {
        return mapNotNull { it.relatesTo.firstOrNull() }
            .filter { (it.code as? Composition.DocumentRelationshipType) == Composition.DocumentRelationshipType.REPLACES }
            .map { rel -> if (rel.hasTargetIdentifier()) rel.targetIdentifier.value else rel.targetReference.reference }
    }

    /**
     * A subject reference such as "Patient/p1" is cut to "p1" before the lookup.
     */
    private fun resolveConditionPatient(condition: Condition, bundle: Bundle): Patient? {
        val patientId = condition.subject.reference
        return findPatientById(patientId.split("/").last(), bundle)
    }

    private fun isDocumentRelevant(doc: DocumentModel): Boolean = doc.isFhirContent()

    private suspend fun downloadVaccinationAsync(
        scope: CoroutineScope,
        doc: DocumentModel
    ): Deferred<Pair<DocumentModel, Bundle?>> {
        // async starts the download at once, so a caller that creates every Deferred before
        // awaiting any gets concurrent downloads.
        return scope.async {
            // Any response other than Resource.Success yields the document paired with a null
            // bundle instead of throwing.
            when (val response = SafeCallAPI.callApi {
                swissPostDocumentAPI.downloadDocument(AppConfig.getInstance().baseUrl + doc.attachmentSource)
            }) {
                is Resource.Success -> {
                    // The whole body is read into one String; use closes both the reader and the
                    // byte stream.
                    val text = response.data.byteStream().use { jsonIs ->
                        jsonIs.bufferedReader().use { it.readText() }
                    }

                    // The content type must match exactly, so a value with parameters such as
                    // "application/fhir+json; charset=utf-8" falls to the else branch and gives a
                    // null bundle.
                    val bundle = when (doc.attachment?.contentType) {
                        "application/fhir+json" -> parseJsonBundle(text)
                        "application/fhir+xml" -> parseXmlBundle(text)
                        else -> null
                    }

                    Pair(doc, bundle)
                }

                else -> Pair(doc, null)
            }
        }
    }

    /**
     * A parse error and a parsed resource that is not a Bundle, which makes the cast throw, both
     * end in the catch and return null.
     */
    private suspend fun parseJsonBundle(text: String): Bundle? = try {
        val ctx = FhirContext.forCached(FhirVersionEnum.R4)
        val parser = ctx.newJsonParser()
        parser.parseResource(text) as Bundle
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private suspend fun parseXmlBundle(text: String): Bundle? = try {
        val ctx = FhirContext.forCached(FhirVersionEnum.R4)
        val parser = ctx.newXmlParser()
        parser.parseResource(text) as Bundle
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Matching is by substring and the first hit in entry order wins, so for "p1" a Patient whose
     * id is "Patient/p1" matches, but so would one whose id merely contains "p1".
     */
    private fun findPatientById(patientId: String, bundle: Bundle): Patient? {
        bundle.entry.firstOrNull { be ->
            val res = be.resource
            res is Patient && res.id.contains(patientId)
        }?.let { return it.resource as? Patient }
        return null
    }

    /**
     * Lookup goes through a PractitionerRole: "PractitionerRole/r1" becomes "r1", the first role
     * whose id contains it is taken, and its practitioner and organization references are trimmed
     * and matched the same way; if no role matches, as when the reference points straight at a
     * Practitioner, both fields of the result are null.
     */
    private fun findPerformerById(performerReferenceId: String, bundle: Bundle): Performer {
        // Find PractitionerRole
        val performerId = performerReferenceId.split("/").last()

        val practitionerRole =
            bundle.entry.firstOrNull { it.resource is PractitionerRole && it.resource.id.contains(performerId) }?.resource as? PractitionerRole
        // Find Practitioner via PractitionerRole
        val practitionerId = practitionerRole?.practitioner?.reference?.split("/")?.last()
        val practitioner = practitionerId?.let { id ->
            bundle.entry.firstOrNull { it.resource is Practitioner && it.resource.id.contains(id) }?.resource as? Practitioner
        }
        // Find Organization via PractitionerRole
        val organizationId = practitionerRole?.organization?.reference?.split("/")?.last()
        val organization = organizationId?.let { id ->
            bundle.entry.firstOrNull { it.resource is Organization && it.resource.id.contains(id) }?.resource as? Organization
        }
        return Performer(practitioner, organization)
    }

    private fun resolveAllergyRecorders(
        allergyIntolerance: AllergyIntolerance,
        bundle: Bundle
    ): List<Performer> {
        val performerId = allergyIntolerance.recorder.reference ?: return emptyList()
        return listOf(findPerformerById(performerId, bundle))
    }

    private fun resolveImmunizationPatient(immunization: Immunization, bundle: Bundle): Patient? {
        val patientId = immunization.patient.reference
        return findPatientById(patientId.split("/").last(), bundle)
    }

    /**
     * Runs again on every emission of the document cache; documents whose bundle is already cached
     * are skipped, so only new ones are downloaded.
     */
    override fun downloadVaccinationRecordsDocuments(): Flow<Resource<List<DocumentModel>>> = inMemoryDocumentCache.getDocuments()
        .map { list ->
            val fhirDocuments = list.filter { it.matchesCodes() || it.isFhirContent() }
            // List.map is eager, so every download starts before the first await; results are then
            // awaited and cached in list order.
            fhirDocuments
                .filter { isDocumentRelevant(it) }
                .filterNot { doc -> inMemoryVaccinationCache.isCached(inMemoryVaccinationCache.cacheKey(doc)) }
                .map { doc ->downloadVaccinationAsync(CoroutineScope(defaultDispatcher), doc)  }
                .forEach { deferred ->
                    val (doc, bundle) = deferred.await()
                    // A document whose download or parse failed is not cached, so the isCached
                    // filter lets it be tried again on the next emission.
                    bundle?.let { nonNullBundle ->
                        inMemoryVaccinationCache.putBundle(inMemoryVaccinationCache.cacheKey(doc), nonNullBundle)
                    }
                }
            // The emitted list is every matched document, including those matched only by codes
            // that are not FHIR content and were never downloaded.
            Resource.Success(fhirDocuments)
        }.flowOn(defaultDispatcher)

    fun filterReplacedAdverseEvents(
        events: List<AdverseEventDetails>
    ): List<AdverseEventDetails> {
        // Example: if bundle B's composition says REPLACES with target identifier "doc-A", every
        // detail whose composition identifier is "doc-A" is removed and B's own details remain.
        val replacedIds = events
            .mapNotNull { it.composition }               // keep only details that have a Composition
            .replacedIds()

        return events.filterNot { detail ->
            val id = detail.composition?.identifier?.value
            // Only the first coding of the verification status is checked for "entered-in-error".
            id in replacedIds ||
                detail.adverseEvent.verificationStatus.coding.firstOrNull()?.code == "entered-in-error"
        }
    }

    fun filterReplacedImmunizations(
        factors: List<ImmunizationDetails>
    ): List<ImmunizationDetails> {
        val replacedIds = factors
            .mapNotNull { it.composition }               // keep only details that have a Composition
            .replacedIds()

        // Unlike the other three filters, immunizations are removed only by replacement, with no
        // verification status check.
        return factors.filterNot { detail ->
            val id = detail.composition?.identifier?.value
            id in replacedIds
        }
    }

    fun filterReplacedInfectiousDiseases(
        factors: List<InfectiousDiseaseDetails>
    ): List<InfectiousDiseaseDetails> {
        val replacedIds = factors
            .mapNotNull { it.composition }               // keep only details that have a Composition
            .replacedIds()

        return factors.filterNot { detail ->
            val id = detail.composition?.identifier?.value
            id in replacedIds ||
                detail.infectious.verificationStatus.coding.firstOrNull()?.code == "entered-in-error"
        }
    }

    fun filterReplacedRiskFactors(
        factors: List<RiskFactorDetails>
    ): List<RiskFactorDetails> {
        val replacedIds = factors
            .mapNotNull { it.composition }               // keep only details that have a Composition
            .replacedIds()

        return factors.filterNot { detail ->
            val id = detail.composition?.identifier?.value
            id in replacedIds ||
                detail.riskFactor.verificationStatus.coding.firstOrNull()?.code == "entered-in-error"
        }
    }

    /**
     * The date of birth is read from the session when this method is called, not when the flow is
     * collected, and is null when there is no user or no dob.
     */
    override fun getVaccinationRecords(documents: List<DocumentModel>): Flow<Resource<List<VaccinationRecordModel>>> {
        // The first ten characters are the date part, for example "2001-05-17" from
        // "2001-05-17T00:00:00". A shorter dob is kept whole.
        val patientDob = eHealthAppSession.currentUser()?.toProfileModel()?.dob
            ?.take(10)
            ?.let { DateFormatter.sanitizeDate(it, "yyyy-MM-dd") }?.let(LocalDate::parse)

        return flow {
            emit(Resource.Loading)

            val immunizationList = mutableListOf<ImmunizationDetails>()
            val adverseEventList = mutableListOf<AdverseEventDetails>()
            val infectiousDiseaseList = mutableListOf<InfectiousDiseaseDetails>()
            val riskFactorList = mutableListOf<RiskFactorDetails>()
            val bundles = ArrayList<Bundle>()
            // One entry per bundle: true if its composition is authored by a practitioner
            val authorTypes = mutableListOf<Boolean>()
            val docRecords = mutableListOf<VaccinationRecordModel.VaccinationDocumentRecord>()

            // A FHIR-content document with no cached bundle is dropped here: it adds neither a
            // bundle nor a document record.
            documents.forEach { doc ->
                if (isDocumentRelevant(doc)) {
                    inMemoryVaccinationCache.getBundle(inMemoryVaccinationCache.cacheKey(doc))?.let { bundle ->
                        bundles.add(bundle)
                        val composition = bundle.entry
                            .firstOrNull { it.resource is Composition }
                            ?.resource as? Composition
                        // Only the first author counts; a bundle without a Composition is treated
                        // as not authored by a practitioner.
                        val isAuthoredByPractitioner = if (composition != null) {
                            val author = composition.author.firstOrNull()?.resource
                            // && binds tighter than ||, so a PractitionerRole author counts only
                            // when it has a practitioner reference.
                            author is Practitioner || author is PractitionerRole && author.practitioner != null
                        } else {
                            false
                        }
                        // Bundles and authorTypes are appended together in this block, which keeps
                        // them index-aligned for the lookup by index below.
                        authorTypes.add(isAuthoredByPractitioner)
                    }
                } else {
                    docRecords.add(VaccinationRecordModel.VaccinationDocumentRecord(doc))
                }
            }

            bundles.forEachIndexed { index, bundle ->
                val isAuthoredByPractitioner = authorTypes[index]
                // collect the condition references of the pastillnesses and medicalproblems sections
                val compositions = bundle.entry
                    .filter { it.resource is Composition }
                    .map { it.resource as Composition }
                // Holds ids of conditions listed in "pastillnesses" sections, which become
                // infectious diseases.
                val pastIllnessReferencesList = mutableListOf<String>()
                // Holds ids of conditions listed in "medicalproblems" sections, which become risk
                // factors.
                val pastMediaReferencesList = mutableListOf<String>()
                for (composition in compositions) {
                    for (section in composition.section) {
                        if (section.id == "pastillnesses") {
                            // substringAfter turns "Condition/c1" into "c1" and leaves a reference
                            // without "/" whole, so it can be compared with idPart.
                            pastIllnessReferencesList.addAll(section.entry.map { it.reference.substringAfter("/") })
                        }
                        if (section.id == "medicalproblems") {
                            pastMediaReferencesList.addAll(section.entry.map { it.reference.substringAfter("/") })
                        }
                    }
                }
                // Every detail from this bundle carries the bundle's first composition, whose
                // identifier and relatesTo drive the replacement filters.
                val composition = compositions.firstOrNull()
                for (entry in bundle.entry) {
                    when (val resource = entry.resource) {
                        is Immunization -> immunizationList.add(ImmunizationDetails(resource, resolveImmunizationPerformers(resource, bundle), resolveImmunizationPatient(resource, bundle), resource.protocolApplied, patientDob, isAuthoredByPractitioner, composition))
                        is AllergyIntolerance -> adverseEventList.add(AdverseEventDetails(resource, resolveAllergyRecorders(resource, bundle), composition))
                        is Condition -> {
                            val idPart = resource.idPart
                            // A Condition listed in both sections becomes both an infectious
                            // disease and a risk factor; one listed in neither is ignored.
                            if (pastIllnessReferencesList.contains(idPart)) {
                                infectiousDiseaseList.add(InfectiousDiseaseDetails(resource, resolveConditionRecorders(resource, bundle), resolveConditionPatient(resource, bundle), composition))
                            }
                            if (pastMediaReferencesList.contains(idPart)) {
                                riskFactorList.add(RiskFactorDetails(resource, resolveConditionRecorders(resource, bundle), resolveConditionPatient(resource, bundle), composition))
                            }
                        }
                        else -> {}
                    }
                }
            }

            // distinctBy keeps the first item per key, so the order of the input documents decides
            // which duplicate survives; filtering runs first so a replaced copy cannot win.
            val immunizations = filterReplacedImmunizations(immunizationList).distinctBy { it.buildSummary() }
            val adverseEvents = filterReplacedAdverseEvents(adverseEventList).distinctBy { it.eventNames }
            val infectiousDiseases = filterReplacedInfectiousDiseases(infectiousDiseaseList).distinctBy { it.diseaseDisplays }
            val riskFactors = filterReplacedRiskFactors(riskFactorList).distinctBy { it.diseaseDisplays }

            // Records are grouped by kind in this fixed order, with plain document records last.
            val records = listOf(
                immunizations.map { VaccinationRecordModel.ImmunizationRecord(it) },
                infectiousDiseases.map { VaccinationRecordModel.InfectiousDiseaseRecord(it) },
                adverseEvents.map { VaccinationRecordModel.AdverseEventsRecord(it) },
                riskFactors.map { VaccinationRecordModel.RiskFactorRecord(it) },
                docRecords
            ).flatten()
            // The cache is updated before Success is emitted, so a collector reacting to Success
            // finds the same records in the cache.
            inMemoryVaccinationCache.replaceRecords(records)

            emit(Resource.Success(records))
        }.flowOn(defaultDispatcher)
    }

}
