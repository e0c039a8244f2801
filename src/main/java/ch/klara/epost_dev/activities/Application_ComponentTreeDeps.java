/*
 * Empty final class with no declared fields or methods.
 */
package ch.klara.epost_dev.activities;

public final class Application_ComponentTreeDeps {
}
