/*
 * Wraps the inflated activity layout, whose root is a FrameLayout, and exposes that root twice:
 * once as getRoot() and once as fragmentContainer. Both inflate overloads end in bind. bind only
 * casts the root and does no child lookups.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.ui.nfc.R;

import androidx.viewbinding.ViewBinding;

public final class GalleroSdkActivityNfcCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private GalleroSdkActivityNfcCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkActivityNfcCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkActivityNfcCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent with attach set to false, so it only builds layout params for
        // the root. The addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.gallero_sdk_activity_nfc_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkActivityNfcCameraBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout. It fills both fields because the container is the root
        // itself.
        FrameLayout frameLayout = (FrameLayout) rootView;

        return new GalleroSdkActivityNfcCameraBinding((FrameLayout) rootView, frameLayout
        );
    }
}
