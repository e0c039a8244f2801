/*
 * Supplies CameraConfiguration objects: get and newInstance each build a new one, while create
 * always returns one shared factory.
 */
package io.gallero.sdk.util;

import vu.d_2;

public final class CameraConfiguration_Factory implements d_2<CameraConfiguration> {
  @Override
  public CameraConfiguration get() {
    return newInstance();
  }

  public static CameraConfiguration_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CameraConfiguration newInstance() {
    return new CameraConfiguration();
  }

  /**
   * The JVM initializes this holder class only when create first uses it, so INSTANCE is built
   * once and on demand.
   */
  private static final class SingletonHolder {
    private static final CameraConfiguration_Factory INSTANCE = new CameraConfiguration_Factory();
  }
}
