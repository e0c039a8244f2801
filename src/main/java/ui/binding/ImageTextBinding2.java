/*
 * Binds an inflated view with a RelativeLayout root to a badge icon, an image and two text views;
 * bind is the only way to build an instance. It looks up four child IDs in order and throws at the
 * first missing one, and it stores the root itself as container alongside rootView.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ImageTextBinding2 implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppCompatImageView iconBadge;

    public final ImageView image;

    /**
     * The same object as rootView, since bind assigns the root view to both.
     */
    public final RelativeLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    private ImageTextBinding2(
            RelativeLayout rootView,
            AppCompatImageView iconBadge,
            ImageView image,
            RelativeLayout container,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.iconBadge = iconBadge;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * id holds whichever ID is being looked up, so if image_title is absent the message names
     * image_title and image_subtitle is never checked.
     */
    public static ImageTextBinding2 bind(View view) {
        int id = IdRes.icon_badge;
        AppCompatImageView iconBadge = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconBadge != null) {
            id = IdRes.text_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                // The root is cast after the badge and image are found but before the two text
                // lookups, so a root of another type throws ClassCastException here.
                RelativeLayout container = (RelativeLayout) view;
                id = IdRes.image_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = IdRes.image_subtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        return new ImageTextBinding2((RelativeLayout) view, iconBadge, image, container, titleText, subtitleText);
                    }
                }
            }
        }
        // Reached by the first failed lookup; the message gives the full resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
