package io.gallero.sdk.ui.view.genericdocument;

import androidx.lifecycle.ViewModelProvider;

/** Sets the view model factory that DaggerGenericDocumentComponent hands the generic document screen. */
public final class BaseGenericDocumentRecognizerActivity_MembersInjector {
    public static void injectFactory(BaseGenericDocumentRecognizerActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
