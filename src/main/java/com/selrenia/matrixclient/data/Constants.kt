/*
 * Declares an empty singleton object with no members or state.
 */
package com.selrenia.matrixclient.data

object Constants
