/*
 * Binds the views of the search item layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates it from LayoutIds.searchItem and forwards the root to bind. bind searches seven
 * children in order and stops at the first one missing with a NullPointerException naming it;
 * container is the root itself rather than a found child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class SearchItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    /**
     * Holds the same ConstraintLayout as rootView, assigned by bind from the cast root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * A plain View, so whatever view class sits at IdRes.divider is accepted.
     */
    @NonNull
    public final View divider;

    private SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
            @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
            @NonNull ConstraintLayout container, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull View divider) {
        this.rootView = rootView;
        this.input = input;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the inflated root instead of parent, which
        // bind needs; parent still supplies layout params.
        View root = inflater.inflate(LayoutIds.searchItem, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View rootView) {
        // Each search sets id first, so the code after the nested ifs can report which ID failed.
        int id = IdRes.searchInput;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = IdRes.iconStart;
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart != null) {
                id = IdRes.iconEnd;
                ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
                if (iconEnd != null) {
                    // A root that is not a ConstraintLayout throws a ClassCastException here,
                    // before the text views are searched.
                    ConstraintLayout container = (ConstraintLayout) rootView;

                    id = IdRes.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = IdRes.subtitleText;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = IdRes.valueText;
                            TextView valueText = ViewBindings.findChildViewById(rootView, id);
                            if (valueText != null) {
                                id = IdRes.divider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    return new SearchItemBinding((ConstraintLayout) rootView, input,
                                            iconStart, iconEnd, container, titleText, subtitleText,
                                            valueText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iconEnd is missing, the three text views and the divider are never
        // searched, and id names IdRes.iconEnd in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
