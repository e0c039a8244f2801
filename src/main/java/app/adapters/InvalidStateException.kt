package app.adapters

/**
 * Exception thrown when the application reaches an invalid or unexpected state.
 */
class InvalidStateException() : RuntimeException("Invalid State")
