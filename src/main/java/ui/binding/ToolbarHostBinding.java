/*
 * Binds a LinearLayout host that includes one nested layout under the toolbar id, and wraps that
 * included view in its own ItemDetailBinding. inflate creates the host and passes it to bind,
 * which finds the toolbar view, binds it and stores both.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ToolbarHostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view; the toolbar's inner views are reached through this
     * field.
     */
    @NonNull
    public final ItemDetailBinding toolbar;

    private ToolbarHostBinding(@NonNull LinearLayout rootView, @NonNull ItemDetailBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.toolbar_host, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarHostBinding bind(@NonNull View rootView) {
        int id = IdRes.toolbar;
        // Found as a plain View, so any view class under the toolbar id passes this step; its
        // contents are handled by ItemDetailBinding.bind.
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Runs only after the null check, so it receives a non-null view; any exception it throws
        // propagates out of this bind.
        ItemDetailBinding binding = ItemDetailBinding.bind(toolbar);
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new ToolbarHostBinding((LinearLayout) rootView, binding);
    }

}
