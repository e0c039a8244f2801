/*
 * Collects the views of the image grid layout, rooted at a RelativeLayout, into final typed
 * fields. Only bind is provided, so the caller inflates the layout and supplies its root. bind
 * looks up eight children by ID in a nested chain and builds the binding once all are found; the
 * first missing one produces a NullPointerException naming its ID.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ImageGridBinding implements ViewBinding {
    /**
     * Returned by getRoot; set by casting the view bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final LinearLayout panel1;

    @NonNull
    public final LinearLayout panel2;

    /**
     * Typed as a plain View, so any view class at IdRes.gridDivider is accepted.
     */
    @NonNull
    public final View divider;

    private ImageGridBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull ImageView image4, @NonNull LinearLayout panel1,
            @NonNull LinearLayout panel2, @NonNull View divider) {
        this.rootView = rootView;
        this.header = header;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View rootView) {
        // id is updated before each search so the throw after the chain can name the view that was
        // not found.
        int id = IdRes.header;
        LinearLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = IdRes.gridImage1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 != null) {
                id = IdRes.gridImage2;
                ImageView image2 = ViewBindings.findChildViewById(rootView, id);
                if (image2 != null) {
                    id = IdRes.gridImage3;
                    ImageView image3 = ViewBindings.findChildViewById(rootView, id);
                    if (image3 != null) {
                        id = IdRes.gridImage4;
                        ImageView image4 = ViewBindings.findChildViewById(rootView, id);
                        if (image4 != null) {
                            id = IdRes.gridPanel1;
                            LinearLayout panel1 = ViewBindings.findChildViewById(rootView, id);
                            if (panel1 != null) {
                                id = IdRes.gridPanel2;
                                LinearLayout panel2 = ViewBindings.findChildViewById(rootView, id);
                                if (panel2 != null) {
                                    id = IdRes.gridDivider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        // The root is cast to RelativeLayout only after all eight
                                        // lookups succeed, so a root of another type fails here
                                        // with a ClassCastException.
                                        return new ImageGridBinding((RelativeLayout) rootView, header,
                                                image1, image2, image3, image4, panel1, panel2, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For instance, if the four images and panel1 exist but panel2 does not, id is
        // IdRes.gridPanel2 and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
