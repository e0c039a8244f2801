/*
 * Binds the NFC reading screen layout into typed fields. Its FrameLayout root holds an app bar, a
 * toolbar, an image, three passport text fields, a progress bar, a retry button and a scan tag
 * container. Both inflate overloads inflate the layout and pass its root to bind. bind uses the
 * root itself as cameraRootLayout, then looks up nine children in order. It returns the binding
 * only when all exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import io.gallero.sdk.ui.nfc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleroSdkNfcCameraViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout as rootView; the layout root is also published under this
     * name.
     */
    @NonNull
    public final FrameLayout cameraRootLayout;

    @NonNull
    public final AppBarLayout mrzNfcAppbar;

    @NonNull
    public final ImageView mrzNfcImage;

    @NonNull
    public final TextView mrzNfcPassportDates;

    @NonNull
    public final TextView mrzNfcPassportNumber;

    @NonNull
    public final TextView mrzNfcPassportTitle;

    @NonNull
    public final ProgressBar mrzNfcProgressbar;

    @NonNull
    public final Button mrzNfcRetryButton;

    @NonNull
    public final LinearLayout mrzNfcScanTag;

    @NonNull
    public final Toolbar mrzNfcToolbar;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private GalleroSdkNfcCameraViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraRootLayout, @NonNull AppBarLayout mrzNfcAppbar, @NonNull ImageView mrzNfcImage, @NonNull TextView mrzNfcPassportDates, @NonNull TextView mrzNfcPassportNumber, @NonNull TextView mrzNfcPassportTitle, @NonNull ProgressBar mrzNfcProgressbar, @NonNull Button mrzNfcRetryButton, @NonNull LinearLayout mrzNfcScanTag, @NonNull Toolbar mrzNfcToolbar) {
        this.rootView = rootView;
        this.cameraRootLayout = cameraRootLayout;
        this.mrzNfcAppbar = mrzNfcAppbar;
        this.mrzNfcImage = mrzNfcImage;
        this.mrzNfcPassportDates = mrzNfcPassportDates;
        this.mrzNfcPassportNumber = mrzNfcPassportNumber;
        this.mrzNfcPassportTitle = mrzNfcPassportTitle;
        this.mrzNfcProgressbar = mrzNfcProgressbar;
        this.mrzNfcRetryButton = mrzNfcRetryButton;
        this.mrzNfcScanTag = mrzNfcScanTag;
        this.mrzNfcToolbar = mrzNfcToolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkNfcCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkNfcCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent goes to the inflater for layout params only, with attach set to false. The
        // addView below does the attaching, so attachToParent true needs a non-null parent or it
        // fails with a NullPointerException.
        View root = inflater.inflate(R.layout.gallero_sdk_nfc_camera_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkNfcCameraViewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Taken from the root before any lookup and needs no null check. The cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            FrameLayout cameraRootLayout = (FrameLayout) rootView;

            // Each id is stored before its lookup, so a break leaves the id of the first view that
            // was not found below the root.
            id = R.id.mrz_nfc_appbar;
            AppBarLayout mrzNfcAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcAppbar == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_image;
            ImageView mrzNfcImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcImage == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_passport_dates;
            TextView mrzNfcPassportDates = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcPassportDates == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_passport_number;
            TextView mrzNfcPassportNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcPassportNumber == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_passport_title;
            TextView mrzNfcPassportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcPassportTitle == null) {
                break missingId;
            }

            // Example: if the app bar, the image and the three text views are found but the
            // progress bar is missing, id is R.id.mrz_nfc_progressbar at the break and the later
            // lookups are skipped.
            id = R.id.mrz_nfc_progressbar;
            ProgressBar mrzNfcProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcProgressbar == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_retry_button;
            Button mrzNfcRetryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcRetryButton == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_scan_tag;
            LinearLayout mrzNfcScanTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcScanTag == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_toolbar;
            Toolbar mrzNfcToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcToolbar == null) {
                break missingId;
            }

            // rootView appears both as the private root and as cameraRootLayout, so getRoot() and
            // cameraRootLayout return the same view.
            return new GalleroSdkNfcCameraViewBinding((FrameLayout) rootView, cameraRootLayout,
                    mrzNfcAppbar, mrzNfcImage, mrzNfcPassportDates, mrzNfcPassportNumber,
                    mrzNfcPassportTitle, mrzNfcProgressbar, mrzNfcRetryButton, mrzNfcScanTag,
                    mrzNfcToolbar);
        }
        // Reached only by a break. The numeric id is turned into its resource name so the
        // exception message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
