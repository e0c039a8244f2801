/*
 * Holds typed references to the views of the barrier_list layout, whose root is a
 * ConstraintLayout. Callers either call inflate, which builds the layout and passes the new root
 * to bind, or hand an already inflated view straight to bind. bind looks up eleven descendant
 * views by ID in a fixed order and stops at the first one that is absent, throwing with that ID's
 * resource name. A binding is built only when every lookup succeeds, and since all fields are
 * final it describes one view tree for its whole life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class BarrierListBinding implements ViewBinding {
    /**
     * The same view object that bind received, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper view; it is a child like the others and is found by the same ID
     * lookup.
     */
    public final Barrier barrier;

    public final TextView label;

    public final Button button;

    /**
     * Also a ConstraintLayout helper child, held with the same non-null guarantee as the plain
     * views.
     */
    public final Group group;

    public final AppCompatImageView iconStart;

    public final AppCompatImageView iconEnd;

    public final ConstraintLayout content;

    public final RecyclerView list;

    public final AppCompatTextView caption;

    public final View spacerTop;

    public final View spacerBottom;

    /**
     * Private, so every instance comes from bind, which passes each argument only after checking
     * it is non-null.
     */
    private BarrierListBinding(
            ConstraintLayout rootView,
            Barrier barrier,
            TextView label,
            Button button,
            Group group,
            AppCompatImageView iconStart,
            AppCompatImageView iconEnd,
            ConstraintLayout content,
            RecyclerView list,
            AppCompatTextView caption,
            View spacerTop,
            View spacerBottom) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.label = label;
        this.button = button;
        this.group = group;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.content = content;
        this.list = list;
        this.caption = caption;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BarrierListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value the inflated layout root while parent still
        // supplies its layout params; with true the inflater would return parent, and bind would
        // search and cast the wrong view.
        View root = inflater.inflate(LayoutIds.barrier_list, parent, false);
        // parent must be non-null when attachToParent is true because addView is called on it;
        // with false a null parent is accepted by this method.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    public static BarrierListBinding bind(View view) {
        // id is reassigned before each lookup so that the throw at the end names the lookup that
        // failed; for example, with barrier and label found but button absent, id still holds
        // IdRes.button. Each found view is cast to its field type, so a view of another class
        // under an ID raises ClassCastException instead.
        int id = IdRes.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = IdRes.list_label;
            TextView label = (TextView) ViewBindings.findChildViewById(view, id);
            if (label != null) {
                id = IdRes.button;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = IdRes.group;
                    Group group = (Group) ViewBindings.findChildViewById(view, id);
                    if (group != null) {
                        id = IdRes.icon_start;
                        AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (iconStart != null) {
                            id = IdRes.image_view;
                            // The view kept as iconEnd is the one with ID image_view, the same ID
                            // constant that ButtonCardBinding binds as imageView.
                            AppCompatImageView iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (iconEnd != null) {
                                id = IdRes.content;
                                ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (content != null) {
                                    id = IdRes.list;
                                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (list != null) {
                                        id = IdRes.list_caption;
                                        AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (caption != null) {
                                            id = IdRes.spacer_top;
                                            View spacerTop = ViewBindings.findChildViewById(view, id);
                                            if (spacerTop != null) {
                                                id = IdRes.spacer_bottom;
                                                View spacerBottom = ViewBindings.findChildViewById(view, id);
                                                if (spacerBottom != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // after all eleven lookups succeed; a root of
                                                    // another class throws ClassCastException at this
                                                    // point.
                                                    return new BarrierListBinding((ConstraintLayout) view, barrier, label, button, group, iconStart, iconEnd, content, list, caption, spacerTop, spacerBottom);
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
        }
        // Reached on the first null lookup; getResourceName turns the int ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
