/*
 * Declares an empty class with no constructor parameters, state or methods.
 */
package ch.klara.epost_dev.adapters

class SampleAdapter {
}
