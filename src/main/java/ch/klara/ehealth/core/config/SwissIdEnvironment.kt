package ch.klara.ehealth.core.config

import java.io.Serializable

/** Sign-in settings of one backend environment: the OpenID Connect client and its endpoints. */
data class SwissIdEnvironment(
    val onboardingUrl: String,
    val clientId: String,
    val redirect: String,
    val logOutReDirectUrl: String,
    val scope: String,
    val acrValues: String,
    val samlArtifact: String,
    val idpHint: String,
    val authUrl: String,
    val accessTokenUrl: String,
    val logoutUrl: String,
    val userInfoUrl: String,
    val ISSUER: String,
) : Serializable
