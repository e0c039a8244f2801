/*
 * Lets Gson deserialize a JSON array as List<PendingMessage>, keeping the generic type.
 */
package com.valrelin.viewmodel

import com.google.gson.reflect.TypeToken

import com.valrelin.data.model.epostCommunities.PendingMessage

class PendingMessageListType : TypeToken<List<PendingMessage>>() {}
