/*
 * Forwards lifecycle events to a LifecycleBooleanObserver and calls its onLifecyclePause only for
 * ON_PAUSE.
 */
package ch.klara.ehealth.app.presentation.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KeyboardEventListener_LifecycleAdapter implements GeneratedAdapter {
    final LifecycleBooleanObserver target;

    KeyboardEventListener_LifecycleAdapter(LifecycleBooleanObserver receiver) {
        this.target = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Catch-all dispatches are ignored. For ON_PAUSE, a non-null logger must approve the call
        // first, and every other event does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onLifecyclePause", 1))) {
            this.target.onLifecyclePause();
        }
    }
}
