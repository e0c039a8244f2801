/*
 * Three match outcomes: exactly one, none, or more than one.
 */
package com.valrelin.data.model

enum class MatchTypes { UNIQUE, NO, MULTIPLE }
