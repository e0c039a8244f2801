package ch.klara.ehealth.app.data.repository.user

import auth.TokenStore
import user.UserRepository

/** The token the sign-in stored (TokenStore). */
class UserRepositoryImpl : UserRepository {
    override suspend fun getToken(): String? = TokenStore.getAccessToken()?.accessToken
}
