/*
 * Builds the backup API service from an OkHttp client with 30-second timeouts, a bearer-token
 * header on every request and pinned certificates, and uses Gson to convert JSON bodies.
 */
@file:JvmName("SynapseApiKt")

package com.selrenia.matrixclient.data.model

import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit

fun getSynapseApiService(baseUrl: String, synapseAccessToken: String): SynapseApi {
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(30L, TimeUnit.SECONDS)

    // Every request carries the Synapse access token as a bearer token
    httpClient.addInterceptor { chain ->
        chain.proceed(
            chain.request()
                .newBuilder()
                .header("Authorization", "Bearer $synapseAccessToken")
                .build()
        )
    }

    // Connections to hosts matching a pinned wildcard pattern fail unless the certificate chain
    // holds one of that pattern's SHA-256 key hashes, while hosts matching no pattern are not
    // checked.
    httpClient.certificatePinner(certPinier)

    // Retrofit rejects a base URL whose path lacks a trailing slash, and endpoint paths such as
    // room_keys/version are resolved against that URL.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SynapseApi::class.java)
}

private var certPinier = CertificatePinner.Builder()
    .add(
        "*.chat-service.example",
        "sha256/Qi4G1REXzb1O2sOWdhjPYUKJCJV8sPDLSXsOHRGsTq8="
    )
    .add(
        "*.chat-portal.example",
        "sha256/pmnQziMtbUAeQhXLgsLQ7IicofJAn2AlZoKzp4apYWk="
    )
    .add(
        "*.mail-service.example",
        "sha256/3aSruECXY865bj0xZH+MCZK6NR3pdjF79Fe8fEyIhvQ="
    )
    .add(
        "*.mail-portal.example",
        "sha256/IdxdQe6e411kfselUu5XiqdGnYN6a6PMO7grY20B/JM="
    )

    .build()
