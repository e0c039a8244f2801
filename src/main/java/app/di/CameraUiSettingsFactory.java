/*
 * Supplies the camera UI settings from ComponentModule for injection; a null result stops with a
 * NullPointerException rather than reaching the caller.
 */
package app.di;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import dagger.internal.Preconditions;

/**
 * Static-only. The module's CameraUiSettings pass through Preconditions.checkNotNullFromProvides.
 */
public final class CameraUiSettingsFactory {
    public static CameraUiSettings create(ComponentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCameraUiSettings());
    }
}
