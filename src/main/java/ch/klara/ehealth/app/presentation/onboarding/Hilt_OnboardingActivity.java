package ch.klara.ehealth.app.presentation.onboarding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.klara.ehealth.core.base.BaseActivity;

public abstract class Hilt_OnboardingActivity<T extends h8.a_2> extends BaseActivity<T> implements uu.c_2 {
    private volatile su.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_OnboardingActivity() {
        // Registered in the constructor so injection is hooked up before the activity's context
        // becomes available.
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                Hilt_OnboardingActivity.this.inject();
            }
        });
    }

    /**
     * The lock-free read serves every call after the first; only calls made while the field is
     * null take the lock.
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
        if (!this.injected) {
            this.injected = true;
            ((OnboardingActivityInjector) generatedComponent()).injectOnboardingActivity((OnboardingActivity) uu.e_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with ru.a_2.a, so view models obtained by default for this
        // activity use the returned factory.
        return ru.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
