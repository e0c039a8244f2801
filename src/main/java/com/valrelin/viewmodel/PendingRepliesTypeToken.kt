/*
 * Gson type token for List<ReplyToItem>, so deserialized lists keep their element type.
 */
package com.valrelin.viewmodel

import com.google.gson.reflect.TypeToken
import com.selrenia.matrixclient.data.model.ReplyToItem

class PendingRepliesTypeToken : TypeToken<List<ReplyToItem>>()
