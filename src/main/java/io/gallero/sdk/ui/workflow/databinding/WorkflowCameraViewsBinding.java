/*
 * Binds the workflow_camera_views layout to typed fields for the workflow camera view's children.
 * inflate builds the tree and passes its root to bind. bind looks up each required child by ID in
 * a fixed order and builds the holder once all are found; the first missing ID stops binding with
 * an exception that names it. The camera permission placeholder is an included layout, so it is
 * held as its own binding rather than as a view.
 */
package io.gallero.sdk.ui.workflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.R;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.FadeAnimationView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;
import io.gallero.sdk.ui.view.workflow.WorkflowFinderOverlayView;
import io.gallero.sdk.ui.view.workflow.WorkflowPolygonView;

/** View binding of workflow_camera_views: the workflow camera view's children. */
public final class WorkflowCameraViewsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Wraps the included placeholder layout; its views are reached through this nested binding.
     */
    @NonNull
    public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

    /**
     * Set to the root view itself, so container and getRoot return the same FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final GalleroCameraView cameraContainer;

    @NonNull
    public final WorkflowPolygonView workflowGenericDocument;

    @NonNull
    public final WorkflowFinderOverlayView finder;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final CancelView cancelButton;

    @NonNull
    public final CheckableImageButton flashButton;

    @NonNull
    public final TextView stepTitle;

    @NonNull
    public final TextView stepMessage;

    @NonNull
    public final TextView guidanceView;

    /**
     * Typed only as View, so this binding does not fix the class of its layout element.
     */
    @NonNull
    public final View pictureProcessingOverlay;

    @NonNull
    public final FadeAnimationView documentDetectionIndicatorsView;

    @NonNull
    public final FrameLayout bottomBar;

    @NonNull
    public final ShutterButton captureButton;

    /**
     * Only bind calls this, after every child has been found, so each field is non-null.
     */
    private WorkflowCameraViewsBinding(@NonNull FrameLayout rootView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull FrameLayout container, @NonNull GalleroCameraView cameraContainer, @NonNull WorkflowPolygonView workflowGenericDocument, @NonNull WorkflowFinderOverlayView finder, @NonNull LinearLayout topBar, @NonNull CancelView cancelButton, @NonNull CheckableImageButton flashButton, @NonNull TextView stepTitle, @NonNull TextView stepMessage, @NonNull TextView guidanceView, @NonNull View pictureProcessingOverlay, @NonNull FadeAnimationView documentDetectionIndicatorsView, @NonNull FrameLayout bottomBar, @NonNull ShutterButton captureButton) {
        this.rootView = rootView;
        this.cameraPermissionView = cameraPermissionView;
        this.container = container;
        this.cameraContainer = cameraContainer;
        this.workflowGenericDocument = workflowGenericDocument;
        this.finder = finder;
        this.topBar = topBar;
        this.cancelButton = cancelButton;
        this.flashButton = flashButton;
        this.stepTitle = stepTitle;
        this.stepMessage = stepMessage;
        this.guidanceView = guidanceView;
        this.pictureProcessingOverlay = pictureProcessingOverlay;
        this.documentDetectionIndicatorsView = documentDetectionIndicatorsView;
        this.bottomBar = bottomBar;
        this.captureButton = captureButton;
    }

    /**
     * Satisfies ViewBinding, so generic code can get the top view without knowing this class.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkflowCameraViewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own top view. When
        // attachToParent is true, the parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.workflow_camera_views, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkflowCameraViewsBinding bind(@NonNull View rootView) {
        // Holds the ID of the child being looked up, so after a break it names the one that was
        // missing.
        int id;
        // Every lookup below breaks out of this labeled block on a null and skips straight to the
        // throw. Only reaching the return means all fourteen children exist.
        missingId: {
            id = R.id.cameraPermissionView;
            View cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (cameraPermissionView == null) {
                break missingId;
            }
            // The placeholder is bound as soon as it is found, so its own children are resolved
            // before the later lookups.
            GalleroSdkCameraViewPermissionPlaceholderBinding binding_cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionView);

            id = R.id.cameraContainer;
            GalleroCameraView cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.workflowGenericDocument;
            WorkflowPolygonView workflowGenericDocument = ViewBindings.findChildViewById(rootView, id);
            if (workflowGenericDocument == null) {
                break missingId;
            }

            id = R.id.finder;
            WorkflowFinderOverlayView finder = ViewBindings.findChildViewById(rootView, id);
            if (finder == null) {
                break missingId;
            }

            // For example, if topBar is absent, id is left at R.id.topBar when the block breaks,
            // and the message names that entry even though the permission view, camera container,
            // document polygon and finder lookups before it succeeded.
            id = R.id.topBar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            CancelView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.flashButton;
            CheckableImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }

            id = R.id.stepTitle;
            TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
            if (stepTitle == null) {
                break missingId;
            }

            id = R.id.stepMessage;
            TextView stepMessage = ViewBindings.findChildViewById(rootView, id);
            if (stepMessage == null) {
                break missingId;
            }

            id = R.id.guidanceView;
            TextView guidanceView = ViewBindings.findChildViewById(rootView, id);
            if (guidanceView == null) {
                break missingId;
            }

            id = R.id.pictureProcessingOverlay;
            View pictureProcessingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (pictureProcessingOverlay == null) {
                break missingId;
            }

            id = R.id.documentDetectionIndicatorsView;
            FadeAnimationView documentDetectionIndicatorsView = ViewBindings.findChildViewById(rootView, id);
            if (documentDetectionIndicatorsView == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.captureButton;
            ShutterButton captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            // The root is passed twice, as root and as container; both casts need the layout's top
            // view to be a FrameLayout.
            return new WorkflowCameraViewsBinding((FrameLayout) rootView, binding_cameraPermissionView, (FrameLayout) rootView, cameraContainer, workflowGenericDocument, finder, topBar, cancelButton, flashButton, stepTitle, stepMessage, guidanceView, pictureProcessingOverlay, documentDetectionIndicatorsView, bottomBar, captureButton);
        }
        // Reached only by a break. getResourceName turns the ID into its package:type/entry name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
