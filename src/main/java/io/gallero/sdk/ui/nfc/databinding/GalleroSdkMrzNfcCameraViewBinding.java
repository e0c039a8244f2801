/*
 * Binds the MRZ camera screen layout, rooted at a ConstraintLayout, into typed fields. The fields
 * cover the camera view, the finder overlay and override containers, the flash controls, the
 * toolbar, the cancel view and a nested permission placeholder binding. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up twelve children in a fixed order and
 * builds the binding only when all are found. The first missing one stops the lookup, and its
 * resource name is reported in a NullPointerException.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.nfc.R;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleroSdkMrzNfcCameraViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the placeholder found under camera_permission_view. Its own views are reached through
     * this nested binding rather than through fields here.
     */
    @NonNull
    public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

    /**
     * Same object as rootView; the layout root is also exposed under this name.
     */
    @NonNull
    public final ConstraintLayout cameraRootLayout;

    @NonNull
    public final Toolbar cameraTopToolbar;

    @NonNull
    public final CancelView cancelView;

    @NonNull
    public final ConstraintLayout finderBottomPlaceholder;

    @NonNull
    public final FinderOverlayView finderOverlay;

    @NonNull
    public final FrameLayout finderOverride;

    @NonNull
    public final ConstraintLayout finderOverrideContainer;

    @NonNull
    public final CheckableFrameLayout flashBtn;

    @NonNull
    public final CheckableImageButton flashIcon;

    @NonNull
    public final ImageView mrzNfcDocumentFinder;

    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final GalleroCameraView galleroCameraView;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private GalleroSdkMrzNfcCameraViewBinding(@NonNull ConstraintLayout rootView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull ConstraintLayout cameraRootLayout, @NonNull Toolbar cameraTopToolbar, @NonNull CancelView cancelView, @NonNull ConstraintLayout finderBottomPlaceholder, @NonNull FinderOverlayView finderOverlay, @NonNull FrameLayout finderOverride, @NonNull ConstraintLayout finderOverrideContainer, @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageButton flashIcon, @NonNull ImageView mrzNfcDocumentFinder, @NonNull ConstraintLayout relativeLayout, @NonNull GalleroCameraView galleroCameraView) {
        this.rootView = rootView;
        this.cameraPermissionView = cameraPermissionView;
        this.cameraRootLayout = cameraRootLayout;
        this.cameraTopToolbar = cameraTopToolbar;
        this.cancelView = cancelView;
        this.finderBottomPlaceholder = finderBottomPlaceholder;
        this.finderOverlay = finderOverlay;
        this.finderOverride = finderOverride;
        this.finderOverrideContainer = finderOverrideContainer;
        this.flashBtn = flashBtn;
        this.flashIcon = flashIcon;
        this.mrzNfcDocumentFinder = mrzNfcDocumentFinder;
        this.relativeLayout = relativeLayout;
        this.galleroCameraView = galleroCameraView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleroSdkMrzNfcCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleroSdkMrzNfcCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build layout params for the root. The explicit addView
        // below does the attaching, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.gallero_sdk_mrz_nfc_camera_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleroSdkMrzNfcCameraViewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Each step stores the id before searching, so whichever lookup breaks out leaves its
            // own id for the error message. The order of these steps decides which name is
            // reported when several views are missing.
            id = R.id.camera_permission_view;
            // findChildViewById searches the views below rootView and returns null when the id is
            // absent, which is what every null check here relies on.
            View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (cameraPermissionView == null) {
                break missingId;
            }
            // Unlike the other children, this view is not cast. It is passed to the placeholder
            // binding's bind, which wraps it in a nested binding object.
            GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

            // The root itself serves as cameraRootLayout instead of being searched for. The cast
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout cameraRootLayout = (ConstraintLayout) rootView;

            id = R.id.cameraTopToolbar;
            Toolbar cameraTopToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (cameraTopToolbar == null) {
                break missingId;
            }

            id = R.id.cancelView;
            CancelView cancelView = (CancelView) ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.finder_bottom_placeholder;
            ConstraintLayout finderBottomPlaceholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (finderBottomPlaceholder == null) {
                break missingId;
            }

            id = R.id.finder_overlay;
            FinderOverlayView finderOverlay = (FinderOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (finderOverlay == null) {
                break missingId;
            }

            id = R.id.finder_override;
            FrameLayout finderOverride = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (finderOverride == null) {
                break missingId;
            }

            id = R.id.finder_override_container;
            ConstraintLayout finderOverrideContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (finderOverrideContainer == null) {
                break missingId;
            }

            // The flash button and its icon are two independent lookups under the root, and both
            // are required.
            id = R.id.flashBtn;
            CheckableFrameLayout flashBtn = (CheckableFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flashBtn == null) {
                break missingId;
            }

            id = R.id.flash_icon;
            CheckableImageButton flashIcon = (CheckableImageButton) ViewBindings.findChildViewById(rootView, id);
            if (flashIcon == null) {
                break missingId;
            }

            id = R.id.mrz_nfc_document_finder;
            ImageView mrzNfcDocumentFinder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mrzNfcDocumentFinder == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            ConstraintLayout relativeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // Example: if every earlier view exists but gallero_camera_view does not, id still
            // holds R.id.gallero_camera_view at the break, and the message ends with that entry
            // name.
            id = R.id.gallero_camera_view;
            GalleroCameraView galleroCameraView = (GalleroCameraView) ViewBindings.findChildViewById(rootView, id);
            if (galleroCameraView == null) {
                break missingId;
            }

            // rootView is passed twice, as the private root and as cameraRootLayout, so both
            // fields refer to the same object.
            return new GalleroSdkMrzNfcCameraViewBinding((ConstraintLayout) rootView,
                    binding_cameraPermissionView, cameraRootLayout, cameraTopToolbar, cancelView,
                    finderBottomPlaceholder, finderOverlay, finderOverride, finderOverrideContainer,
                    flashBtn, flashIcon, mrzNfcDocumentFinder, relativeLayout, galleroCameraView
            );
        }
        // Reached only through a break. getResourceName resolves the stored id against the root's
        // resources to produce a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
