/*
 * Gson type token capturing List<PendingMessage> so generic deserialization keeps its element
 * type.
 */
package com.valrelin.viewmodel

import com.google.gson.reflect.TypeToken

import com.valrelin.data.model.epostCommunities.PendingMessage

class ClearPendingReplyJsonType :
    TypeToken<List<PendingMessage>>()
