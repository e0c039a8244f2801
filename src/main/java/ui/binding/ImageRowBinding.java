/*
 * Binds the image_row layout, a RelativeLayout root with three image views and a label, using ID
 * and layout constants from app.IdRes and app.LayoutIds. inflate creates and optionally attaches
 * the layout, then calls bind. bind checks four child IDs in order and throws at the first missing
 * one; the root itself is also stored as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.IdRes;
import app.LayoutIds;

public final class ImageRowBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    /**
     * The same object as rootView, since bind stores the root view in both fields.
     */
    public final RelativeLayout container;

    public final TextView label;

    private ImageRowBinding(
            RelativeLayout rootView,
            ImageView imageOne,
            ImageView imageTwo,
            ImageView imageThree,
            RelativeLayout container,
            TextView label) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.container = container;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ImageRowBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout root instead of parent; parent still provides the
        // layout params.
        View root = inflater.inflate(LayoutIds.image_row, parent, false);
        // addView requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageRowBinding bind(View view) {
        // id follows each lookup, so a missing row_image_end is reported by that name after the
        // first two images were found.
        int id = IdRes.row_image;
        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageOne != null) {
            // row_image_start and row_image_end are the same ID constants TwoTextBinding uses for
            // its two icons.
            id = IdRes.row_image_start;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageTwo != null) {
                id = IdRes.row_image_end;
                ImageView imageThree = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageThree != null) {
                    // The root is cast here, after three images are found and before row_label is
                    // checked, so a non-RelativeLayout root fails with ClassCastException at this
                    // point.
                    RelativeLayout container = (RelativeLayout) view;
                    id = IdRes.row_label;
                    TextView label = (TextView) ViewBindings.findChildViewById(view, id);
                    if (label != null) {
                        return new ImageRowBinding((RelativeLayout) view, imageOne, imageTwo, imageThree, container, label);
                    }
                }
            }
        }
        // Reached on the first null lookup, naming its ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
