package ch.klara.ehealth.app.data.api.epr

import c60.v

import ch.klara.ehealth.app.data.api.epr.model.document.ValueTypeDTO

import g60.f_2
import g60.s_2
import g60.t_2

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
