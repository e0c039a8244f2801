/*
 * Binds the fragment_workflow_camera layout: inflate builds the view tree and hands its root to
 * bind, which looks up the single required child and wraps both in this holder.
 */
package io.gallero.sdk.ui.workflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.R;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraView;

/** View binding of fragment_workflow_camera: the workflow screen's camera view. */
public final class FragmentWorkflowCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WorkflowCameraView cameraView;

    private FragmentWorkflowCameraBinding(@NonNull FrameLayout rootView, @NonNull WorkflowCameraView cameraView) {
        this.rootView = rootView;
        this.cameraView = cameraView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkflowCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root. It is added
        // to the parent only when asked, and then the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_workflow_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkflowCameraBinding bind(@NonNull View rootView) {
        int id = R.id.cameraView;
        WorkflowCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
        if (cameraView == null) {
            // A missing cameraView ends binding here, with the resource's full name in the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a FrameLayout, or this cast throws.
        return new FragmentWorkflowCameraBinding((FrameLayout) rootView, cameraView);
    }
}
