/*
 * A provider whose get pulls one SimpleComposer and one JpegComposer from their providers and has
 * ComponentModule combine them into a ComposerSelector. The static create and
 * provideCombinedComposer let callers build the provider or call the module directly. Nothing is
 * cached, so each get yields whatever the module builds from fresh provider results.
 */
package app.di;

import composer.ComposerSelector;
import composer.JpegComposer;
import composer.SimpleComposer;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of ComposerSelector, combining a SimpleComposer and a JpegComposer through
 * ComponentModule.
 */
public final class ComposerSelectorFactory implements Provider<ComposerSelector> {
    /**
     * Held for the life of the provider; every get calls this same module instance.
     */
    private final ComponentModule module;

    private final Provider<SimpleComposer> simpleComposerProvider;

    private final Provider<JpegComposer> jpegComposerProvider;

    public ComposerSelectorFactory(ComponentModule module,
                                   Provider<SimpleComposer> simpleComposerProvider,
                                   Provider<JpegComposer> jpegComposerProvider) {
        this.module = module;
        this.simpleComposerProvider = simpleComposerProvider;
        this.jpegComposerProvider = jpegComposerProvider;
    }

    /**
     * Same as the constructor: it only stores the arguments and calls no provider.
     */
    public static ComposerSelectorFactory create(ComponentModule module,
                                                 Provider<SimpleComposer> simpleComposerProvider,
                                                 Provider<JpegComposer> jpegComposerProvider) {
        return new ComposerSelectorFactory(module, simpleComposerProvider, jpegComposerProvider);
    }

    /**
     * The SimpleComposer goes first and the JpegComposer second, matching provideCombinedComposer.
     * The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static ComposerSelector provideCombinedComposer(ComponentModule instance,
                                                           SimpleComposer simpleComposer, JpegComposer jpegComposer) {
        // A null from the module throws here instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideCombinedComposer(simpleComposer, jpegComposer));
    }

    @Override
    public ComposerSelector get() {
        // Both composers are requested on every call, the simple one first.
        return provideCombinedComposer(module, simpleComposerProvider.get(), jpegComposerProvider.get());
    }
}
