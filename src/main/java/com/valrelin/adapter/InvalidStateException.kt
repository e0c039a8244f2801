/*
 * Unchecked exception whose message is always the fixed text "Invalid State".
 */
package com.valrelin.adapter

class InvalidStateException() : RuntimeException("Invalid State")
