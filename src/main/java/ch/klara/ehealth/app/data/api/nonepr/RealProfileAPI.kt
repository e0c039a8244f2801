/*
 * Declares Retrofit endpoints for a patient's medical info and insurances, and for the value lists
 * used to fill in medical info: blood types, allergies and diseases. Every call identifies the
 * patient through the patient-id header rather than the path. The medical-info GET and PUT share
 * one path and one DTO, so a caller can read an object, edit it and send the same object back.
 */
package ch.klara.ehealth.app.data.api.nonepr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.nonepr.model.MaticValueTypeDto
import ch.klara.ehealth.app.data.api.nonepr.model.profile.ProfileInsuranceDto
import ch.klara.ehealth.app.data.api.nonepr.model.profile.ProfileMedicalInfoDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

interface RealProfileAPI {

    @GET("/api/medical-info/patient")
    suspend fun getMedicalInfo(
        @Header("patient-id") patientId: String
    ): Response<ProfileMedicalInfoDto>

    @GET("/api/insurances/patient")
    suspend fun getInsuranceList(
        @Header("patient-id") patientId: String
    ): Response<List<ProfileInsuranceDto>>

    /**
     * Blood types, allergies and diseases all come back as lists of MaticValueTypeDto.
     */
    @GET("/api/valuesets/blood-types")
    suspend fun getBloodTypeList(
        @Header("patient-id") patientId: String
    ): Response<List<MaticValueTypeDto>>

    @PUT("/api/medical-info/patient")
    suspend fun updateMedicalInfo(
        @Header("patient-id") patientId: String,
        @Body body: ProfileMedicalInfoDto
    ): Response<ProfileMedicalInfoDto>

    @GET("/api/allergies")
    suspend fun getAllergyList(
        @Header("patient-id") patientId: String
    ): Response<List<MaticValueTypeDto>>

    @GET("/api/diseases")
    suspend fun getDiseaseList(
        @Header("patient-id") patientId: String
    ): Response<List<MaticValueTypeDto>>

}
