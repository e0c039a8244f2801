package com.valrelin.data.model

import pa.c_2

data class SortingSelection(
        @c_2("sortField")
        val sortField: String? = null,
        @c_2("sortMode")
        val sortMode: String? = null,
        @c_2("userName")
        val username: String? = null
)
