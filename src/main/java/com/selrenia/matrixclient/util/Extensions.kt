package com.selrenia.matrixclient.util

/**
 * Declares no members.
 */
object Extensions
