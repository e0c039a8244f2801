/*
 * Passes a GenericDocumentRecognizer through GenericDocumentModule: the recognizer resolved from
 * the inner provider goes to the module, and what the module returns is what this factory
 * supplies. Whether that is the same object or a wrapped or configured one is decided by the
 * module alone.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.Preconditions;
import genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;
public final class GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory implements Provider<GenericDocumentRecognizer> {
    private final GenericDocumentModule module;

    /**
     * Must not be this factory itself, or get() would call itself until the stack overflows.
     */
    private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

    public GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        this.module = module;
        this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
    }

    @Override
    public GenericDocumentRecognizer get() {
        return provideGenericDocumentRecognizer$rtu_ui_bundle_release(module, genericDocumentRecognizerProvider.get());
    }

    public static GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory(module, genericDocumentRecognizerProvider);
    }

    /**
     * A null recognizer from the module is rejected with a NullPointerException.
     */
    public static GenericDocumentRecognizer provideGenericDocumentRecognizer$rtu_ui_bundle_release(GenericDocumentModule instance, GenericDocumentRecognizer genericDocumentRecognizer) {
        return Preconditions.<GenericDocumentRecognizer>checkNotNull(instance.provideGenericDocumentRecognizer$rtu_ui_bundle_release(genericDocumentRecognizer));
    }
}
