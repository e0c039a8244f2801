package io.gallero.sdk.exceptions

/** Thrown when a long operation (PDF import) is cancelled through its CancelCallback. */
class OperationCancelledException(message: String? = "Operation cancelled") : Exception(message)
