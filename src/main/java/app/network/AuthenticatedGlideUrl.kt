package app.network

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

/**
 * An image URL that Glide loads with the session's headers; headers() is read on each request,
 * so a renewed token is used.
 */
class AuthenticatedGlideUrl(url: String, headers: () -> Map<String, String>) :
    GlideUrl(url, Headers { headers() })
