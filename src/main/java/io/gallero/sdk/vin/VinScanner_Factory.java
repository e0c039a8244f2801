/*
 * Supplies VinScanner for injection: get builds a new scanner on each call, and create returns one
 * shared factory from a lazily loaded holder class.
 */
package io.gallero.sdk.vin;

import dagger.internal.Factory;

public final class VinScanner_Factory implements Factory<VinScanner> {
  @Override
  public VinScanner get() {
    return newInstance();
  }

  public static VinScanner_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VinScanner newInstance() {
    return new VinScanner();
  }

  private static final class InstanceHolder {
    private static final VinScanner_Factory INSTANCE = new VinScanner_Factory();
  }
}
