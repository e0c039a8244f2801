/*
 * Single hook Hilt_Application calls to inject the Application's own members from the root
 * component.
 */
package ch.klara.epost_dev.activities;

public interface Application_GeneratedInjector {
  void injectApplication(Application application);
}
