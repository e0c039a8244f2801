/*
 * Gson type token for List<PendingMessage>, keeping the element type during deserialization.
 */
package com.valrelin.viewmodel

import com.google.gson.reflect.TypeToken

import com.valrelin.data.model.epostCommunities.PendingMessage

class ClearPendingMessageJsonType :
    TypeToken<List<PendingMessage>>()
