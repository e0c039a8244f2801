package ch.klara.ehealth.oauth.data

import retrofit2.Response as v

import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface UserLoginClient {

    /**
     * version fills the path segment, e.g. "1" gives /api/v1/user/login.
     */
    @o_2("/api/v{version}/user/login")
    suspend fun userLogin(@s_2("version") version: String): v<Unit>
}
