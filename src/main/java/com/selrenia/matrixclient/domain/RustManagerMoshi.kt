/*
 * Builds Moshi with the reflective Kotlin adapter factory placed after all other adapters.
 */
package com.selrenia.matrixclient.domain

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal fun createMoshi(): Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
