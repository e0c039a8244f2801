/*
 * Binds an existing card view tree that holds a RelativeLayout container and four corner images.
 * bind checks the container first, then the images from top left to bottom right, and throws,
 * naming the first id not found. There is no inflate method, so the caller supplies a root that is
 * already inflated.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class QuadImageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView topLeftImage;

    @NonNull
    public final ImageView topRightImage;

    @NonNull
    public final ImageView bottomLeftImage;

    @NonNull
    public final ImageView bottomRightImage;

    private QuadImageBinding(@NonNull CardView rootView, @NonNull RelativeLayout container,
            @NonNull ImageView topLeftImage, @NonNull ImageView topRightImage,
            @NonNull ImageView bottomLeftImage, @NonNull ImageView bottomRightImage) {
        this.rootView = rootView;
        this.container = container;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.bottomLeftImage = bottomLeftImage;
        this.bottomRightImage = bottomRightImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static QuadImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is searched before the images; if it is missing, no image id is looked
            // up and the message names the container id.
            id = IdRes.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = IdRes.top_left_image;
                // Each lookup searches below rootView and returns null when the id is absent; a
                // view of another class under the id throws ClassCastException at the assignment.
                ImageView topLeftImage = ViewBindings.findChildViewById(rootView, id);
                if (topLeftImage != null) {
                    id = IdRes.top_right_image;
                    ImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
                    if (topRightImage != null) {
                        id = IdRes.bottom_left_image;
                        ImageView bottomLeftImage = ViewBindings.findChildViewById(rootView, id);
                        if (bottomLeftImage != null) {
                            id = IdRes.bottom_right_image;
                            ImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
                            if (bottomRightImage != null) {
                                // The root must be a CardView; otherwise this cast throws
                                // ClassCastException even after all five lookups succeed.
                                return new QuadImageBinding((CardView) rootView, container, topLeftImage,
                                        topRightImage, bottomLeftImage, bottomRightImage);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id holds the last id assigned, which is the one whose lookup returned null; for example,
        // a missing bottom_right_image is named only after the other four were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
