/*
 * Static factory passing a SapManager and two Lazy dependencies to provideComposerFactory; the
 * Lazy wrappers let the module put off building the selector and the factory until it calls get()
 * on them.
 */
package app.di;

import composer.ComposerProvider;
import composer.ComposerSelector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.process.compose.P2ComposerFactory;
import dagger.Lazy;
import dagger.internal.Preconditions;

public final class ComposerFactory {
    public static ComposerProvider create(ComponentModule instance, SapManager sapManager,
                                          Lazy<ComposerSelector> composerSelector,
                                          Lazy<P2ComposerFactory> factory) {
        return Preconditions.checkNotNullFromProvides(instance.provideComposerFactory(sapManager, composerSelector, factory));
    }
}
