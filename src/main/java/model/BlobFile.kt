package model

/** A model or data file of the SDK: where it comes from and where it is kept. */
data class BlobFile(val remotePath: String, val localPath: String)
