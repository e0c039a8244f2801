/*
 * Links a name to an emoji; the emoji can be changed, the name cannot.
 */
package com.valrelin.data.model

data class UserReactedModel(var emoji: String, val name: String)
