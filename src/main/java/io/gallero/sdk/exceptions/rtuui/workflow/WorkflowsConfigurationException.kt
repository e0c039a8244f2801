package io.gallero.sdk.exceptions.rtuui.workflow

/** A workflow step has no scanner: neither a built-in one nor one registered for its class. */
class WorkflowsConfigurationException(message: String) : RuntimeException(message)
