/*
 * Binds the fragment layout, a FrameLayout root that holds an MRZNfcCameraView and an
 * NfcPassportView, into typed fields. Both inflate overloads end in bind. bind finds each child by
 * id and builds the binding only if both are present. Otherwise it throws, naming the first id it
 * could not find.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.ui.nfc.R;
import io.gallero.sdk.ui.view.nfc.MRZNfcCameraView;
import io.gallero.sdk.ui.view.nfc.NfcPassportView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleroSdkFragmentNfcCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MRZNfcCameraView mrzCameraView;

    @NonNull
    public final NfcPassportView nfcPassportView;

    private GalleroSdkFragmentNfcCameraBinding(@NonNull FrameLayout rootView, @NonNull MRZNfcCameraView mrzCameraView, @NonNull NfcPassportView nfcPassportView) {
        this.rootView = rootView;
        this.mrzCameraView = mrzCameraView;
        this.nfcPassportView = nfcPassportView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkFragmentNfcCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkFragmentNfcCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build layout params. The addView below does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.gallero_sdk_fragment_nfc_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkFragmentNfcCameraBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // id is set before each lookup, so on a break it names the view that failed.
            // mrzCameraView is checked first, so if both views are absent the message names
            // mrzCameraView.
            id = R.id.mrzCameraView;
            MRZNfcCameraView mrzCameraView = (MRZNfcCameraView) ViewBindings.findChildViewById(rootView, id);
            if (mrzCameraView == null) {
                break missingId;
            }

            id = R.id.nfcPassportView;
            NfcPassportView nfcPassportView = (NfcPassportView) ViewBindings.findChildViewById(rootView, id);
            if (nfcPassportView == null) {
                break missingId;
            }

            return new GalleroSdkFragmentNfcCameraBinding((FrameLayout) rootView, mrzCameraView,
                    nfcPassportView);
        }
        // getResourceName turns the numeric id into its package, type and entry name for the
        // message, which is thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
