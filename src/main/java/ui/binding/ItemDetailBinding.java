/*
 * Provides typed fields for the views of the item detail layout, whose root is a RelativeLayout.
 * inflate creates it from LayoutIds.itemDetail and passes the root to bind, which searches for
 * nine children one after another and constructs the binding only when all exist. row is not
 * searched for but is set to the root itself. The first absent child stops bind with a
 * NullPointerException naming its ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    /**
     * Same object as rootView: bind assigns the root, cast to RelativeLayout, instead of a found
     * child.
     */
    @NonNull
    public final RelativeLayout row;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Uses the custom elevation image view type, so the view at IdRes.detailImage must be of that
     * class or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final com.valrelin.customUI.ElevationImageView image;

    /**
     * Argument order, with image before container, must match the call in bind, not the field
     * declarations.
     */
    private ItemDetailBinding(@NonNull RelativeLayout rootView, @NonNull com.valrelin.customUI.ElevationImageView image,
            @NonNull RelativeLayout container, @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout layout, @NonNull ImageView icon1, @NonNull ImageView icon2,
            @NonNull ImageView icon3, @NonNull RelativeLayout row, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.checkBox = checkBox;
        this.layout = layout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.row = row;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new layout root, not parent, while still taking
        // layout params from parent when it is given.
        View root = inflater.inflate(LayoutIds.itemDetail, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // id records the ID of each search before it runs, which is what the shared throw at the
        // end reports.
        int id = IdRes.detailImage;
        com.valrelin.customUI.ElevationImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = IdRes.detailContainer;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = IdRes.checkBox;
                CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                if (checkBox != null) {
                    id = IdRes.layout;
                    ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
                    if (layout != null) {
                        id = IdRes.detailIcon1;
                        ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
                        if (icon1 != null) {
                            id = IdRes.detailIcon2;
                            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
                            if (icon2 != null) {
                                id = IdRes.detailIcon3;
                                ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
                                if (icon3 != null) {
                                    // Casts the root to RelativeLayout for row; a root of another
                                    // type throws a ClassCastException here, before title and
                                    // subtitle are searched.
                                    RelativeLayout row = (RelativeLayout) rootView;

                                    id = IdRes.detailTitle;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        id = IdRes.detailSubtitle;
                                        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitle != null) {
                                            // Every one of the nine lookups has succeeded here;
                                            // the root is cast again for the rootView argument.
                                            return new ItemDetailBinding((RelativeLayout) rootView, image,
                                                    container, checkBox, layout, icon1, icon2,
                                                    icon3, row, title, subtitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if detailIcon3 is the only missing view, id still equals IdRes.detailIcon3 and
        // the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
