package ch.klara.ehealth.app.presentation.givingaccess;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_TemporaryAccessActivity<T extends h8.a_2> extends BaseActivity<T> implements uu.c_2 {
    private volatile su.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_TemporaryAccessActivity() {
        // Registered in the constructor so injection is hooked up before the activity's context
        // becomes available.
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                Hilt_TemporaryAccessActivity.this.inject();
            }
        });
    }

    public final su.a_2 getComponentManager() {
        // Lock-free fast path; only the first calls, while the field is still null, contend for
        // the lock.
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
        // Injection happens only once; the flag is set before the call, so a re-entrant call
        // returns at once.
        if (!this.injected) {
            this.injected = true;
            ((TemporaryAccessActivityInjector) generatedComponent()).injectTemporaryAccessActivity((TemporaryAccessActivity) uu.e_2.a(this));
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
