package ch.klara.ehealth.app.data.repository.epr.document.cache

import com.google.gson.reflect.TypeToken

/** A helper class to parse Type token of List<String> class from gson library parser. */
class ConvertersFromStringListType : TypeToken<ArrayList<String?>>()
