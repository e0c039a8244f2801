package ch.klara.ehealth.oauth

import net.openid.appauth.RedirectUriReceiverActivity

/**
 * Activity that receives the authorization redirect and hands it over to AppAuth.
 */
class SwissIDLoginRedirectUriActivity : RedirectUriReceiverActivity()
