/*
 * Exposes the views of the checkable row layout, whose root is a RelativeLayout, as final typed
 * fields. inflate builds the layout from LayoutIds.checkableRow and hands the root to bind, which
 * looks up each child by ID in a set order and constructs the binding only when none is missing.
 * Instead of being looked up, row is filled with the root, so it is the same object getRoot
 * returns. A missing child ends the search with a NullPointerException that names its ID.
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

public final class CheckableRowBinding implements ViewBinding {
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

    /**
     * Not a separate child: bind sets it to the root view cast to RelativeLayout.
     */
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

    /**
     * Declared with the custom elevation image view type; bind's lookup result is cast to it, so a
     * view of another class at IdRes.image causes a ClassCastException.
     */
    @NonNull
    public final com.valrelin.customUI.ElevationImageView image;

    /**
     * bind must pass arguments in exactly this order, which puts image before container and does
     * not follow the field declarations.
     */
    private CheckableRowBinding(@NonNull RelativeLayout rootView, @NonNull com.valrelin.customUI.ElevationImageView image,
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
    public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the new layout root, not parent;
        // parent, when given, is still used to generate the root's layout params.
        View root = inflater.inflate(LayoutIds.checkableRow, parent, false);
        if (attachToParent) {
            // parent may be null only for callers that pass false; attaching to a null parent
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        // Before each search, id is set to the ID being searched, which lets the code after the
        // nested ifs name the one that failed.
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
                                // The cast fails with a ClassCastException if the root is not a
                                // RelativeLayout, stopping bind before the title lookup.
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
                                                // All ten child lookups have returned non-null by
                                                // this point; the root is cast once more for the
                                                // rootView argument.
                                                return new CheckableRowBinding((RelativeLayout) rootView, image,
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
        // Example: with every view present except detail, id is IdRes.detail here, and
        // getResourceName turns it into the package:type/entry name appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
