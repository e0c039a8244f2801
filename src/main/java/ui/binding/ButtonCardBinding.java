/*
 * Binds the button_card layout, a ConstraintLayout root, to nine typed child views. inflate builds
 * the layout, optionally adds it to a parent, and then defers to bind; bind can also be called on
 * a view inflated elsewhere. Lookups run one after another in the order of the fields, and the
 * first ID that finds no view ends the method with a NullPointerException naming that ID. Only a
 * tree holding all nine views yields a binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ButtonCardBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final AppCompatButton button;

    public final RelativeLayout layout;

    public final AppCompatImageView imageView;

    public final ImageView icon;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final AppCompatTextView captionText;

    /**
     * Reachable only from bind, which has already checked each argument for null.
     */
    private ButtonCardBinding(
            ConstraintLayout rootView,
            AppCompatButton button,
            RelativeLayout layout,
            AppCompatImageView imageView,
            ImageView icon,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            TextView titleText,
            TextView subtitleText,
            AppCompatTextView captionText) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        this.imageView = imageView;
        this.icon = icon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    /**
     * Returns the root as ConstraintLayout rather than View, matching the cast made in bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ButtonCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so the returned view is the layout root, not parent;
        // parent is still used to build the root's layout params.
        View root = inflater.inflate(LayoutIds.button_card, parent, false);
        // When attachToParent is true, parent must not be null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a layout missing one of the nine views still leaves the root
        // attached when bind throws.
        return bind(root);
    }

    public static ButtonCardBinding bind(View view) {
        // Starts the chain of lookups; id always holds the ID of the most recent lookup, so if,
        // say, title_text finds nothing, the message names title_text and the remaining two IDs
        // are never tried.
        int id = IdRes.button;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = IdRes.relative_layout;
            RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (layout != null) {
                // The image_view ID constant is also used by BarrierListBinding, where the view
                // found under it is stored as iconEnd.
                id = IdRes.image_view;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = IdRes.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = IdRes.left_layout;
                        LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (leftLayout != null) {
                            id = IdRes.right_layout;
                            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (rightLayout != null) {
                                id = IdRes.title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = IdRes.subtitle_text;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        id = IdRes.caption_text;
                                        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (captionText != null) {
                                            // The ConstraintLayout cast of the root is deferred
                                            // until every child is found; a root of another class
                                            // throws ClassCastException here.
                                            return new ButtonCardBinding((ConstraintLayout) view, button, layout, imageView, icon,
                                                    leftLayout, rightLayout, titleText, subtitleText, captionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here; the message carries the resource name of whatever
        // ID id holds.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
