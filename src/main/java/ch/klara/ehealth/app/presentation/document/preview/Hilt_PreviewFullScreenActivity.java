/*
 * Injects dependencies into PreviewFullScreenActivity through Hilt. The constructor registers a
 * context-available listener whose callback runs inject(). inject() takes the activity component
 * from a lazily created ActivityComponentManager, casts it to the activity's injector and passes
 * the activity in. The same manager serves inject() and generatedComponent(), and the default
 * ViewModel factory is wrapped so that ViewModels also go through Hilt.
 */
package ch.klara.ehealth.app.presentation.document.preview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PreviewFullScreenActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread reading a non-null value also sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_PreviewFullScreenActivity() {
        registerContextListener();
    }

    // Injects the dependencies once the activity's context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PreviewFullScreenActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The null test outside the lock keeps later calls lock-free, and the second test inside
        // the lock stops two racing threads from each creating a manager.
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
            // Set before the injector call, so injection runs at most once per instance, even if
            // that call throws.
            this.injected = true;
            ((PreviewFullScreenActivity_GeneratedInjector) generatedComponent()).injectPreviewFullScreenActivity((PreviewFullScreenActivity) UnsafeCasts.unsafeCast(this));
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
