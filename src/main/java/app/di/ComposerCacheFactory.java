/*
 * Provider of ComposerCache that calls ComponentModule's provideComposerCache with a Context,
 * which it takes from a separate Context provider.
 */
package app.di;

import android.content.Context;
import composer.ComposerCache;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ComposerCacheFactory implements Provider<ComposerCache> {
    private final ComponentModule module;

    private final Provider<Context> contextProvider;

    public ComposerCacheFactory(ComponentModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ComposerCacheFactory create(ComponentModule module, Provider<Context> contextProvider) {
        return new ComposerCacheFactory(module, contextProvider);
    }

    public static ComposerCache provideComposerCache(ComponentModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideComposerCache(context));
    }

    @Override
    public ComposerCache get() {
        // The Context is fetched from its provider on every get() and nothing is cached here, so
        // each call reaches the module again; a null cache throws NullPointerException.
        return provideComposerCache(module, contextProvider.get());
    }
}
