/*
 * Collects eleven lists of ValueTypeModel from EprRepository and packs them into one
 * MetadataSetModel, which it emits as a single Resource.Success. Each list comes from its own
 * repository call, made in a fixed order with the same path and flag. Each result is then cut down
 * to its data or to an empty list, and all of them are passed by position to the model
 * constructor. Because the failures are absorbed here, the caller only ever sees Success, even if
 * some lists are empty.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataSetModel
import repository.EprRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import ch.klara.ehealth.core.domain.Resource
import usecase.GetMetadataInitScreenUseCase

/**
 * init metadataset use case that requests metadataset items and realize them in the right data structure
 */
class GetMetadataInitScreenUseCaseImpl(private val eprRepository: EprRepository) :
    GetMetadataInitScreenUseCase {

    private val languages = listOf("de", "fr", "it", "en");

    /**
     * Calling invoke only builds a cold flow and makes no requests. The eleven calls run each time
     * the flow is collected, with farmaceuticalsPath and getreeExceptionThrown passed on unchanged
     * to every repository method.
     */
    override suspend fun invoke(farmaceuticalsPath: String,getreeExceptionThrown:Boolean): Flow<Resource<MetadataSetModel>> {
        return flow {
            // The calls run one after another, and each waits for its flow's first emission, so
            // the total wait is the sum of all eleven. Only that first emission is kept: if it is
            // not a Success, its slot ends up empty even when a Success would have come later. If
            // a repository flow completes without emitting anything, first() throws
            // NoSuchElementException and the exception reaches the collector.
            val formatTypesResponse = eprRepository.getFacilityType(farmaceuticalsPath,getreeExceptionThrown).first()
            val healthCareFacilityTypeCodes = eprRepository.getDocumentType(farmaceuticalsPath,getreeExceptionThrown).first()
            val practiceSettingCodeValueSet =eprRepository.getFormatCodeType(farmaceuticalsPath,getreeExceptionThrown).first()
            val authorInstitutionValueSet = eprRepository.getLanguageType(farmaceuticalsPath,getreeExceptionThrown).first()
            val authorRoleValueSet = eprRepository.getContentType(farmaceuticalsPath,getreeExceptionThrown).first()
            val authorSpecialityValueSet = eprRepository.getCategoryType(farmaceuticalsPath,getreeExceptionThrown).first()
            val authorUniquePersonIdResponse = eprRepository.getSecurityType(farmaceuticalsPath,getreeExceptionThrown).first()
            val situationValueSet = eprRepository.getPracticeType(farmaceuticalsPath,getreeExceptionThrown).first()
            val hPDChoicesValueSet = eprRepository.getRoleType(farmaceuticalsPath,getreeExceptionThrown).first()
            val eHDChoicesValueSet = eprRepository.getAuthorSpecialityType(farmaceuticalsPath,getreeExceptionThrown).first()
            // This repeats the getFacilityType call from the first step, so the first and last
            // slots of the model are filled from two separate requests to the same method.
            val hRCAndPSChoicesValueSet = eprRepository.getFacilityType(farmaceuticalsPath,getreeExceptionThrown).first()

            // Any Resource state other than Success becomes an empty list. For example, a failed
            // getFacilityType request gives formatTypesValueType equal to listOf(), and the model
            // is still built.
            val formatTypesValueType  = when(formatTypesResponse){
                is Resource.Success->formatTypesResponse.data
                else -> listOf()
            }

            val healthCareFacilityTypeCodesValueType:List<ValueTypeModel>
                    = when(healthCareFacilityTypeCodes){
                        is Resource.Success->healthCareFacilityTypeCodes.data
                        else -> listOf()
                    }

            val practiceSettingCodeValueSetValueType:List<ValueTypeModel>
                    = when(practiceSettingCodeValueSet){
                is Resource.Success->practiceSettingCodeValueSet.data
                else -> listOf()
            }

            // a copy of the received list
            val authorInstitutionValueSetValueType:List<ValueTypeModel>
                    = when(authorInstitutionValueSet){
                is Resource.Success->authorInstitutionValueSet.data.filter { true }
                else -> listOf()
            }

            val authorRoleValueSetValueType:List<ValueTypeModel>
                    = when(authorRoleValueSet){
                is Resource.Success->authorRoleValueSet.data
                else -> listOf()
            }

            val authorSpecialityValueType:List<ValueTypeModel>
                    = when(authorSpecialityValueSet){
                is Resource.Success->authorSpecialityValueSet.data
                else -> listOf()
            }

            val authorUniquePersonIdValueSet:List<ValueTypeModel>
                    = when(authorUniquePersonIdResponse){
                is Resource.Success->authorUniquePersonIdResponse.data
                else -> listOf()
            }

            val situationValueSetValueType:List<ValueTypeModel>
                    = when(situationValueSet){
                is Resource.Success->situationValueSet.data
                else -> listOf()
            }

            val hPDChoicesValueSetValueType:List<ValueTypeModel>
                    = when(hPDChoicesValueSet){
                is Resource.Success->hPDChoicesValueSet.data
                else -> listOf()
            }

            val eHDChoicesValueTypeValueType:List<ValueTypeModel>
                    = when(eHDChoicesValueSet){
                is Resource.Success->eHDChoicesValueSet.data
                else -> listOf()
            }
            val hRCAndPSChoicesValueSetValueType:List<ValueTypeModel>
                    = when(hRCAndPSChoicesValueSet){
                is Resource.Success->hRCAndPSChoicesValueSet.data
                else -> listOf()
            }

            // The arguments are positional, and every one after the first is a
            // List<ValueTypeModel>. If two of them are swapped, the code still compiles but puts a
            // list in the wrong model field, so this order must follow the constructor's parameter
            // order.
            val metadataModel  = MetadataSetModel(
                formatTypesValueType,
                healthCareFacilityTypeCodesValueType,
                practiceSettingCodeValueSetValueType,
                authorInstitutionValueSetValueType,
                authorRoleValueSetValueType,
                authorSpecialityValueType,
                authorUniquePersonIdValueSet,
                situationValueSetValueType,
                hPDChoicesValueSetValueType,
                eHDChoicesValueTypeValueType,
                hRCAndPSChoicesValueSetValueType)


            // Each collection emits exactly once, after all eleven requests have finished. No
            // state is emitted before that, so the collector gets nothing while the requests are
            // still running.
            emit(Resource.Success(metadataModel))
        }

    }


}
