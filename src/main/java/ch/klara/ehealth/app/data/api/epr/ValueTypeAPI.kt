/*
 * Retrofit interface fetching every value set for a given API version.
 */
package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.model.document.ValueTypeDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ValueTypeAPI {


    /**
     * The language argument is sent as the tag query and defaults to "Latest".
     */
    @GET("/api/v{version}/valuesets")
    suspend fun getAll(
        @Path("version") version: String,
        @Query("tag") language: String = "Latest",
    ): Response<List<ValueTypeDTO>>

}
