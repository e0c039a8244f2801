/*
 * Wraps the views of the checkable item layout, rooted at a RelativeLayout, so code can reach them
 * as typed fields. inflate creates the layout from LayoutIds.checkableItem and passes its root to
 * bind. bind resolves each child by ID in a fixed order, one nested null check per view, and
 * builds the binding only if every lookup succeeds. The row field is not searched for: it is the
 * root itself, so row and getRoot() refer to the same object. When a lookup fails, a
 * NullPointerException names the first ID that was not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final RelativeLayout row;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView detail;

    @NonNull
    public final AppCompatTextView footer;

    @NonNull
    public final com.valrelin.customUI.ElevationImageView image;

    /**
     * Parameters are ordered differently from the field declarations, with image right after
     * rootView; bind passes its values in this same order, so reordering one requires reordering
     * the other.
     */
    private CheckableItemBinding(@NonNull RelativeLayout rootView, @NonNull com.valrelin.customUI.ElevationImageView image,
            @NonNull RelativeLayout container, @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout layout, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon2, @NonNull RelativeLayout row,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView detail, @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.checkBox = checkBox;
        this.layout = layout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.row = row;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the inflated root
        // rather than parent, while parent still supplies layout params; attachment, if wanted,
        // happens on the next line.
        View root = inflater.inflate(LayoutIds.checkableItem, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; with attachToParent true and a null parent this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the failure path below can report which view
        // was missing.
        int id = IdRes.image;
        com.valrelin.customUI.ElevationImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = IdRes.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = IdRes.checkBox;
                CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                if (checkBox != null) {
                    id = IdRes.layout;
                    ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
                    if (layout != null) {
                        id = IdRes.icon1;
                        AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
                        if (icon1 != null) {
                            id = IdRes.icon2;
                            AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
                            if (icon2 != null) {
                                // The root doubles as row; if the given view is not a
                                // RelativeLayout, this cast throws a ClassCastException before any
                                // text view is looked up.
                                RelativeLayout row = (RelativeLayout) rootView;

                                id = IdRes.title;
                                AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = IdRes.subtitle;
                                    AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitle != null) {
                                        id = IdRes.detail;
                                        AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
                                        if (detail != null) {
                                            id = IdRes.footer;
                                            AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
                                            if (footer != null) {
                                                // Reached only when all ten child lookups returned
                                                // non-null; the root is cast again for the rootView
                                                // argument.
                                                return new CheckableItemBinding((RelativeLayout) rootView, image,
                                                        container, checkBox, layout, icon1, icon2,
                                                        row, title, subtitle, detail, footer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; if icon1 is found but icon2 is not, id equals
        // IdRes.icon2 and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
