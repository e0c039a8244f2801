/*
 * Declares HTTP calls as a Retrofit interface, and Retrofit builds the implementation. Each
 * suspend method sends one request to a path relative to the client's base URL, adds the caller's
 * headers, and decodes the reply body into a Resource.
 */
package com.google.android.fhir.sync.remote

import org.hl7.fhir.r4.model.Resource
import patch.PatchDocument
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface RetrofitHttpService {

  /**
   * With encoded = true the path goes into the URL exactly as given, so slashes and query strings
   * pass through unescaped, and callers must escape any reserved characters themselves.
   */
  @GET("{relativePath}")
  suspend fun get(
                  @Path(value = "relativePath", encoded = true) path: String,
                  @HeaderMap headers: Map<String, String>,
  ): Resource

  @POST("{relativePath}")
  suspend fun post(
                   @Path(value = "relativePath", encoded = true) path: String,
                   @Body resource: Resource,
                   @HeaderMap headers: Map<String, String>,
  ): Resource

  @PUT("{relativePath}")
  suspend fun put(
                  @Path(value = "relativePath", encoded = true) path: String,
                  @Body resource: Resource,
                  @HeaderMap headers: Map<String, String>,
  ): Resource

  @PATCH("{relativePath}")
  suspend fun patch(
                    @Path(value = "relativePath", encoded = true) path: String,
                    @Body patchDocument: PatchDocument,
                    @HeaderMap headers: Map<String, String>,
  ): Resource

  @DELETE("{relativePath}")
  suspend fun delete(
                     @Path(value = "relativePath", encoded = true) path: String,
                     @HeaderMap headers: Map<String, String>,
  ): Resource

  companion object
}
