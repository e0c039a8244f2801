/*
 * Gson type token for List<PendingMessage>, so deserialized lists keep their element type.
 */
package com.valrelin.viewmodel

import com.google.gson.reflect.TypeToken

import com.valrelin.data.model.epostCommunities.PendingMessage

class PendingMessageTypeToken : TypeToken<List<PendingMessage>>()
