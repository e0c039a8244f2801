/*
 * Binds a list row whose root is a LinearLayout, giving typed access to its checkbox, two icons,
 * divider, footer, badge and two texts. inflate creates the row from the list item layout and
 * hands it to bind. bind resolves eight children by id in order and builds the binding only when
 * all are present; otherwise it throws, naming the first missing id. The root doubles as
 * contentRow.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    /**
     * contentRow is not looked up as a child: it is the root itself, the same object getRoot()
     * returns.
     */
    @NonNull
    public final LinearLayout contentRow;

    /**
     * divider is typed as a plain View, so any view class under the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final RelativeLayout badge;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemDescription;

    private ListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox selectBox,
            @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
            @NonNull LinearLayout contentRow, @NonNull View divider,
            @NonNull ConstraintLayout footer, @NonNull RelativeLayout badge,
            @NonNull TextView itemTitle, @NonNull TextView itemDescription) {
        this.rootView = rootView;
        this.selectBox = selectBox;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.contentRow = contentRow;
        this.divider = divider;
        this.footer = footer;
        this.badge = badge;
        this.itemTitle = itemTitle;
        this.itemDescription = itemDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false yields the row's own root, while a non-null parent
        // still provides the layout params the row is measured with.
        View root = inflater.inflate(LayoutIds.list_item, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // id is set before each search, so after a failed check it names the missing view; ids
        // later in the chain are not looked up.
        int id;
        missingId: {
            id = IdRes.select_box;
            // The search covers only the views below rootView and returns null for an absent id; a
            // view of the wrong class under the id throws ClassCastException here.
            CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
            if (selectBox != null) {
                id = IdRes.icon_start;
                ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
                if (iconStart != null) {
                    id = IdRes.icon_end;
                    ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
                    if (iconEnd != null) {
                        // contentRow is the root cast to LinearLayout; this cast runs only after
                        // the checkbox and both icons are found.
                        LinearLayout contentRow = (LinearLayout) rootView;
                        id = IdRes.divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = IdRes.footer;
                            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
                            if (footer != null) {
                                id = IdRes.badge;
                                RelativeLayout badge = ViewBindings.findChildViewById(rootView, id);
                                if (badge != null) {
                                    id = IdRes.item_title;
                                    TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (itemTitle != null) {
                                        id = IdRes.item_description;
                                        TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
                                        if (itemDescription != null) {
                                            // The same root is cast again for the root field, so
                                            // the root and contentRow always match.
                                            return new ListItemBinding((LinearLayout) rootView, selectBox,
                                                    iconStart, iconEnd, contentRow, divider, footer, badge,
                                                    itemTitle, itemDescription);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if item_title is missing while the six earlier views exist, id is
        // item_title and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
