/*
 * Binds a description text view that is inflated straight into a container the caller supplies.
 * inflate adds the layout's views to parent and then binds parent itself, so the binding's root is
 * the container rather than a new view. bind requires a TextView with finder_description somewhere
 * below the given root.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.gallero.sdk.ui.nfc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleroSdkMrzNfcDescriptionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView finderDescription;

    private GalleroSdkMrzNfcDescriptionViewBinding(@NonNull View rootView,
            @NonNull TextView finderDescription) {
        this.rootView = rootView;
        this.finderDescription = finderDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkMrzNfcDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Enforces the @NonNull contract at runtime, since this binding has no overload without a
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent. Its return value is
        // not needed because bind works on parent directly.
        inflater.inflate(R.layout.gallero_sdk_mrz_nfc_description_view, parent);
        return GalleroSdkMrzNfcDescriptionViewBinding.bind(parent);
    }

    @NonNull
    public static GalleroSdkMrzNfcDescriptionViewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.finder_description;
            TextView finderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (finderDescription == null) {
                break missingId;
            }

            // rootView is stored as given, so getRoot returns the container when the binding came
            // from inflate.
            return new GalleroSdkMrzNfcDescriptionViewBinding(rootView, finderDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
