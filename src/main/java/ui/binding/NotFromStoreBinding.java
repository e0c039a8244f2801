/*
 * Inflates or wraps the not-from-store layout and holds typed references to its icon, title and
 * message views. Both inflate paths end in bind, which looks each child up by id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. Otherwise it
 * casts the root to LinearLayout and builds the immutable holder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

/**
 * Typed references for the not-from-store sheet: an icon, a title and a message in a LinearLayout.
 */
public final class NotFromStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    private NotFromStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotFromStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the inflated root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotFromStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, while a given parent still supplies layout params; attaching is then done by
        // hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.not_from_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotFromStoreBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it still holds the id whose
        // lookup returned null.
        int id;
        missingId: {
            id = IdRes.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = IdRes.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = IdRes.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; the cast throws ClassCastException if
            // the root passed in is not a LinearLayout.
            return new NotFromStoreBinding((LinearLayout) rootView, iconImage, titleText, messageText);
        }
        // Example: if the icon and title are found but the message is not, id holds
        // IdRes.message_text here, and the exception text is the fixed prefix plus that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
