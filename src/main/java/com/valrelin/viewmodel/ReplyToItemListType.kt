/*
 * Lets Gson deserialize a JSON array as List<ReplyToItem>, keeping the generic type.
 */
package com.valrelin.viewmodel

import com.google.gson.reflect.TypeToken
import com.selrenia.matrixclient.data.model.ReplyToItem

class ReplyToItemListType : TypeToken<List<ReplyToItem>>() {}
