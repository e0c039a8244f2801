/*
 * Injects dependencies into EHealthAppActivity through Hilt, on top of BaseActivity with its
 * ViewBinding type T. When the activity's context becomes available, the listener registered in
 * the constructor calls inject(). inject() casts the component from the lazily built
 * ActivityComponentManager to the activity's injector and injects this instance.
 * generatedComponent() and inject() share that one manager, and ViewModels requested through the
 * default factory are routed through Hilt's activity factory.
 */
package ch.klara.ehealth.app.presentation.ehealth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_EHealthAppActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Written only under componentManagerLock and volatile, so an unlocked read never returns a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_EHealthAppActivity() {
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_EHealthAppActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked creation: only the first caller, or racing first callers, take the lock,
        // and the inner check lets only one of them build the manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Flipped before injecting, which makes a repeated callback or a failed injection a
            // no-op.
            this.injected = true;
            ((EHealthAppActivity_GeneratedInjector) generatedComponent()).injectEHealthAppActivity((EHealthAppActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
