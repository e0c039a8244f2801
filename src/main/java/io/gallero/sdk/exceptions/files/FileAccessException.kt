/*
 * A checked exception with a message only; it stores nothing else.
 */
package io.gallero.sdk.exceptions.files

class FileAccessException(message: String) : Exception(message)
