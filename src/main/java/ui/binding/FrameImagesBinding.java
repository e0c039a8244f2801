/*
 * Binds the frame_images layout, a FrameLayout root holding two image views. inflate creates the
 * layout, adds it to parent only when asked, and passes the root to bind, which looks up
 * frame_image_one and then frame_image_two, throwing with the name of the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FrameImagesBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    private FrameImagesBinding(FrameLayout rootView, ImageView imageOne, ImageView imageTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameImagesBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false keeps the return value the layout root while parent still supplies layout params;
        // attaching is handled just below.
        View root = inflater.inflate(LayoutIds.frame_images, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameImagesBinding bind(View view) {
        // If frame_image_one is missing, id still holds it and frame_image_two is never looked up.
        int id = IdRes.frame_image_one;
        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageOne != null) {
            id = IdRes.frame_image_two;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageTwo != null) {
                // The root is cast to FrameLayout only after both images are found.
                return new FrameImagesBinding((FrameLayout) view, imageOne, imageTwo);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
