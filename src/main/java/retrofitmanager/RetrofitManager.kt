package retrofitmanager

import retrofit2.Retrofit

/** Makes the Retrofit APIs of one backend (the modules' mock/real/SwissPost qualifiers). */
class RetrofitManager(private val retrofit: Retrofit) {
    fun <T> create(api: Class<T>): T = retrofit.create(api)
}
