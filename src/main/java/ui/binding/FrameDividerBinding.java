/*
 * Binds the frame_divider layout, whose root is a FrameLayout, to seven child views: three text
 * views, two linear panels and two plain dividers. inflate creates the layout without attaching
 * it, adds it to parent only on request, then calls bind. bind checks each ID in order and throws
 * at the first one that has no view, naming it; otherwise it returns a binding whose final fields
 * point into that one tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class FrameDividerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final TextView label;

    /**
     * Kept as plain View, so bind accepts any view class under this ID without a cast.
     */
    public final View dividerTop;

    public final View dividerBottom;

    /**
     * Private; its arguments arrive from bind already checked for null.
     */
    private FrameDividerBinding(
            FrameLayout rootView,
            TextView titleText,
            TextView subtitleText,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            TextView label,
            View dividerTop,
            View dividerBottom) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.label = label;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameDividerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the FrameLayout root, not parent, while parent
        // still shapes its layout params.
        View root = inflater.inflate(LayoutIds.frame_divider, parent, false);
        // A true attachToParent with a null parent throws on addView before any binding is
        // attempted.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing child throws with the root already in
        // parent.
        return bind(root);
    }

    public static FrameDividerBinding bind(View view) {
        // id mirrors each lookup; for example, with frame_title, frame_subtitle and left_panel
        // found but right_panel absent, the message names right_panel.
        int id = IdRes.frame_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = IdRes.frame_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = IdRes.left_panel;
                LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (leftPanel != null) {
                    id = IdRes.right_panel;
                    LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (rightPanel != null) {
                        id = IdRes.frame_label;
                        TextView label = (TextView) ViewBindings.findChildViewById(view, id);
                        if (label != null) {
                            id = IdRes.divider_top;
                            // No cast is applied, so any non-null view under divider_top satisfies
                            // this check.
                            View dividerTop = ViewBindings.findChildViewById(view, id);
                            if (dividerTop != null) {
                                id = IdRes.divider_bottom;
                                View dividerBottom = ViewBindings.findChildViewById(view, id);
                                if (dividerBottom != null) {
                                    // The FrameLayout cast of the root is the last step; a root of
                                    // another type throws ClassCastException here.
                                    return new FrameDividerBinding((FrameLayout) view, titleText, subtitleText, leftPanel, rightPanel, label, dividerTop, dividerBottom);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup, with id naming it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
