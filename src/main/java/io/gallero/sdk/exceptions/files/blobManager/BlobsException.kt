/*
 * Two IOException types with messages; the open base allows subclasses.
 */
package io.gallero.sdk.exceptions.files.blobManager

import java.io.IOException

open class BlobsException(message: String) : IOException(message)

class BlobsDirectoryException(message: String) : BlobsException(message)
