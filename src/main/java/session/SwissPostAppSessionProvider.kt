package session

import cache.PreferenceCache

/** Made by the application component from the session's cache; the sign-in screens take it. */
class SwissPostAppSessionProvider(val cache: PreferenceCache)
