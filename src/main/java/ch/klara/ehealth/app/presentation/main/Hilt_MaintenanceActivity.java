package ch.klara.ehealth.app.presentation.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_MaintenanceActivity<T extends h8.a_2> extends BaseActivity<T> implements uu.c_2 {
    /**
     * Volatile so the double-checked null test below sees a fully built instance from any thread.
     */
    private volatile su.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MaintenanceActivity() {
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                Hilt_MaintenanceActivity.this.inject();
            }
        });
    }

    public final su.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so two threads that both saw null create only one
                // instance.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected su.a_2 createComponentManager() {
        return new su.a_2(this);
    }

    protected void inject() {
        // The flag keeps repeated context callbacks from injecting twice; the cast throws
        // ClassCastException unless the object is a MaintenanceActivity.
        if (!this.injected) {
            this.injected = true;
            ((MaintenanceActivityInjector) generatedComponent()).injectMaintenanceActivity((MaintenanceActivity) uu.e_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ru.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
