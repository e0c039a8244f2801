package user

/** The signed-in user's credentials as the eHealth clients send them (UserRepositoryImpl). */
interface UserRepository {
    suspend fun getToken(): String?
}
