/*
 * Injects dependencies into MaintenanceActivity through Hilt, extending BaseActivity with the
 * ViewBinding type T. The listener registered in the constructor calls inject() when the context
 * becomes available. inject() casts the activity component, taken from a lazily created
 * ActivityComponentManager, to the matching injector and injects the activity. That single manager
 * also backs generatedComponent(), and the default ViewModel factory is wrapped with Hilt's
 * activity factory.
 */
package ch.klara.ehealth.app.presentation.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_MaintenanceActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked read in getComponentManager sees either null or a fully
     * initialized manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MaintenanceActivity() {
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MaintenanceActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Locks only while the manager is null, and it re-checks inside the lock so that
        // concurrent first calls create just one manager.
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
            // Set ahead of the injector call, so injection happens at most once per instance and
            // is not retried if it throws.
            this.injected = true;
            ((MaintenanceActivity_GeneratedInjector) generatedComponent()).injectMaintenanceActivity((MaintenanceActivity) UnsafeCasts.unsafeCast(this));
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
