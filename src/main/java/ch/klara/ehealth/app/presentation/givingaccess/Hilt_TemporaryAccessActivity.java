/*
 * Injects dependencies into TemporaryAccessActivity through Hilt, extending BaseActivity with the
 * ViewBinding type T. The constructor arranges for inject() to run once the activity's context is
 * available. inject() gets the component from an ActivityComponentManager that is created on first
 * request and then reused, casts it to the injector interface and passes the activity. Default
 * ViewModel creation is wrapped with Hilt's activity factory.
 */
package ch.klara.ehealth.app.presentation.givingaccess;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_TemporaryAccessActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Lazily set by getComponentManager. Volatile pairs with the lock so that the unsynchronized
     * null check sees a complete object.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_TemporaryAccessActivity() {
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TemporaryAccessActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips locking once the manager exists. The second, inside the lock,
        // prevents a duplicate manager when two threads arrive together.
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
            // Marked before the call so that a second inject(), from any path, does nothing,
            // including after an exception.
            this.injected = true;
            ((TemporaryAccessActivity_GeneratedInjector) generatedComponent()).injectTemporaryAccessActivity((TemporaryAccessActivity) UnsafeCasts.unsafeCast(this));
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
