/*
 * Binds the two_text layout, a LinearLayout root holding two icons and two text views, using
 * constants from app.IdRes and app.LayoutIds. inflate creates the layout, attaches it to parent
 * only on request, and hands the root to bind. bind looks up four IDs in order, throws at the
 * first one missing, and otherwise returns a binding over that tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.IdRes;
import app.LayoutIds;

public final class TwoTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final TextView titleText;

    public final TextView detailText;

    private TwoTextBinding(
            LinearLayout rootView,
            ImageView iconOne,
            ImageView iconTwo,
            TextView titleText,
            TextView detailText) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TwoTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false keeps the layout root as the return value while parent still shapes its layout
        // params.
        View root = inflater.inflate(LayoutIds.two_text, parent, false);
        // When attachToParent is true, parent must be non-null since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoTextBinding bind(View view) {
        // row_image_start and row_image_end are the same ID constants ImageRowBinding binds as
        // imageTwo and imageThree.
        int id = IdRes.row_image_start;
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconOne != null) {
            id = IdRes.row_image_end;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconTwo != null) {
                // id is reassigned per lookup, so a missing two_text_title is reported by that
                // name and two_text_detail is skipped.
                id = IdRes.two_text_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = IdRes.two_text_detail;
                    TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (detailText != null) {
                        // The root is cast to LinearLayout only after all four children are found.
                        return new TwoTextBinding((LinearLayout) view, iconOne, iconTwo, titleText, detailText);
                    }
                }
            }
        }
        // Reached on the first null lookup, naming the ID in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
