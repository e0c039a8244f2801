package ch.klara.ehealth.app.presentation.document.preview;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PreviewFullScreenActivity extends AppCompatActivity implements uu.c_2 {
    private volatile su.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_PreviewFullScreenActivity() {
        // Registered in the constructor so the listener exists before the activity's context
        // becomes available.
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                Hilt_PreviewFullScreenActivity.this.inject();
            }
        });
    }

    /**
     * Double-checked locking: the lock-free check serves later calls, and the second check under
     * the lock keeps two threads from both creating one.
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
        // The flag keeps repeated context callbacks from injecting twice; the cast throws
        // ClassCastException unless the object is a PreviewFullScreenActivity.
        if (!this.injected) {
            this.injected = true;
            ((DocumentPreviewActivityInjector) generatedComponent()).injectPreviewFullScreenActivity((PreviewFullScreenActivity) uu.e_2.a(this));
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
