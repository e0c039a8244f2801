/*
 * Gson TypeToken subclass that keeps List<ScanningServiceStatus> available at runtime for generic
 * deserialization.
 */
package ch.klara.epost_dev.activities

import com.google.gson.reflect.TypeToken
import com.valrelin.data.model.ScanningServiceStatus

class LetterDetailEndActivityStatusListToken() : TypeToken<List<ScanningServiceStatus>>()
