/*
 * Supplies a GenericDocumentScanningSession that GenericDocumentModule creates from a
 * GenericDocumentRecognizer. get() resolves the recognizer each time and delegates to the static
 * provide method, which null-checks the session. The factory does not cache, so each get() yields
 * whatever the module returns for that call, possibly a new session.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import dagger.internal.Preconditions;
import genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;
public final class GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory implements Provider<GenericDocumentScanningSession> {
    private final GenericDocumentModule module;

    /**
     * Its type matches the recognizer factory in this package, so that factory can be passed here
     * to route the recognizer through the module first.
     */
    private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

    public GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        this.module = module;
        this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
    }

    @Override
    public GenericDocumentScanningSession get() {
        return provideGenericDocumentSession$rtu_ui_bundle_release(module, genericDocumentRecognizerProvider.get());
    }

    public static GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory(module, genericDocumentRecognizerProvider);
    }

    /**
     * Lets callers that already have a recognizer build the session without a Provider.
     */
    public static GenericDocumentScanningSession provideGenericDocumentSession$rtu_ui_bundle_release(GenericDocumentModule instance, GenericDocumentRecognizer genericDocumentRecognizer) {
        return Preconditions.<GenericDocumentScanningSession>checkNotNull(instance.provideGenericDocumentSession$rtu_ui_bundle_release(genericDocumentRecognizer));
    }
}
