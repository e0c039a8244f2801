/*
 * Plain holder for one history row's id, tooltip lines, data, icon, time and name.
 */
package com.valrelin.data.model

data class HistoryEntriesSubDataModel(
    var id : Int? = null,
    var toolTip : ArrayList<String>? = null,
    var data : String? = null,
    var icon : Int? = null,
    var dateTime: String? = null,
    var fullName: String? = null
)
