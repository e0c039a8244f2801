package ch.klara.ehealth.app.presentation.ehealth;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_EHealthAppActivity<T extends h8.a_2> extends BaseActivity<T> implements uu.c_2 {
    /**
     * Volatile so a thread that sees a non-null value also sees the fully built instance.
     */
    private volatile su.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_EHealthAppActivity() {
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                Hilt_EHealthAppActivity.this.inject();
            }
        });
    }

    public final su.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null test under the lock stops two threads that both passed the first
                // test from each creating an instance.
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
        // Runs at most once per instance: later calls find the flag set and do nothing.
        if (!this.injected) {
            this.injected = true;
            ((EHealthAppActivityInjector) generatedComponent()).injectEHealthAppActivity((EHealthAppActivity) uu.e_2.a(this));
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
