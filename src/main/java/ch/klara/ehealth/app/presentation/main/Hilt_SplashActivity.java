package ch.klara.ehealth.app.presentation.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_SplashActivity<T extends h8.a_2> extends BaseActivity<T> implements uu.c_2 {
    private volatile su.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SplashActivity() {
        // Registered in the constructor so the listener is in place before the context arrives and
        // triggers injection.
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                Hilt_SplashActivity.this.inject();
            }
        });
    }

    /**
     * Created lazily and at most once; double-checked locking keeps concurrent first calls from
     * building two instances.
     */
    public final su.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        // Guarded by the flag, so any later context callback leaves the existing injection alone.
        if (!this.injected) {
            this.injected = true;
            ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) uu.e_2.a(this));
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
