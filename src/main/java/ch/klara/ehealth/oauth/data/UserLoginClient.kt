package ch.klara.ehealth.oauth.data

import c60.v

import g60.o_2
import g60.s_2

interface UserLoginClient {

    /**
     * version fills the path segment, e.g. "1" gives /api/v1/user/login.
     */
    @o_2("/api/v{version}/user/login")
    suspend fun userLogin(@s_2("version") version: String): v<Unit>
}
