/*
 * Reads the bundled value_set.json asset and parses it with Gson into a list of value types.
 */
package ch.klara.ehealth.app.data.repository.epr.valuetypes

import android.content.Context
import ch.klara.ehealth.app.data.api.epr.model.document.ValueTypeDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ValueTypeLocal(private val context: Context) {
    suspend fun getAll(): ArrayList<ValueTypeDTO> {
        // use closes the reader even if reading throws.
        val json = context.assets.open("value_set.json").bufferedReader().use { it.readText() }
        return Gson().fromJson(json, object : TypeToken<ArrayList<ValueTypeDTO>>() {}.type)
    }
}
