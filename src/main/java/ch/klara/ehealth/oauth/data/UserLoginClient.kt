/*
 * Retrofit call that posts a bodiless login request to a user path that includes the version.
 */
package ch.klara.ehealth.oauth.data

import retrofit2.Response

import retrofit2.http.POST
import retrofit2.http.Path

interface UserLoginClient {

    @POST("/api/v{version}/user/login")
    suspend fun userLogin(@Path("version") version: String): Response<Unit>
}
