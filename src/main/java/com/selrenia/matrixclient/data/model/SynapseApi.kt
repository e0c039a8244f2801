/*
 * Declares suspending Retrofit calls for room-key backup versions, with paths resolved against the
 * base URL the service is built with.
 */
package com.selrenia.matrixclient.data.model

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface SynapseApi {
    @DELETE("room_keys/version/{version}")
    suspend fun deleteBackup(@Path("version") backupVersion: Int): Response<ResponseBody?>

    @GET("room_keys/version")
    suspend fun getLatestBackup(): Response<BackupVersion>
}
