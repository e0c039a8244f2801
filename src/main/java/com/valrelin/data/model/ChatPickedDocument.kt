/*
 * Pairs a required File with a mutable selection flag, which starts unselected.
 */
package com.valrelin.data.model

import java.io.File

data class ChatPickedDocument(var isSelected: Boolean = false,
                              val document: File
)
