/*
 * Holds a document's metadata as mutable fields that all default to null, so callers can fill them
 * in stages.
 */
package com.valrelin.data.model

import java.io.ByteArrayOutputStream

/**
 * Data-class equality compares fileOutput by reference.
 */
data class ChatDocModel(var title: String? = null,var thumbnailImage: String? = null,
                     var referenceLink: String? = null, var fileName: String? = null,
                        var mediaType: String? = null, var incaMail: IncaMailModel? = null,
                        var fileOutput: ByteArrayOutputStream? = null,
                        var documentMessage: String? = null, var timeStamp: Long? = null)
