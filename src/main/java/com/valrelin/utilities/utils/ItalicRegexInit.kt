package com.valrelin.utilities.utils

/**
 * Matches spans like "_very important_"; an asterisk inside prevents a match.
 */
internal val italicRegex by lazy {
    """_[^\s*]+(?:\s+[^\s*]+)*_""".toRegex()
}
