package app.di;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import util.Checks;

/**
 * Static-only. The module's CameraUiSettings pass through Checks.check.
 */
public final class CameraUiSettingsFactory {
    public static CameraUiSettings create(ComponentModule instance) {
        return Checks.check(instance.provideCameraUiSettings());
    }
}
