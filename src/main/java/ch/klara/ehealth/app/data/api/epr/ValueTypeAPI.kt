package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response as v

import ch.klara.ehealth.app.data.api.epr.model.document.ValueTypeDTO

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface ValueTypeAPI {


    /**
     * The parameter is named language but fills tag; if left out, it asks for Latest.
     */
    @f_2("/api/v{version}/valuesets")
    suspend fun getAll(
        @s_2("version") version: String,
        @t_2("tag") language: String = "Latest",
    ): v<List<ValueTypeDTO>>

}
