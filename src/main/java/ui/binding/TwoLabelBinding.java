/*
 * Binds a LinearLayout that holds two text views: inflate creates it from the two-label layout and
 * passes it to bind, which requires both label ids and throws, naming the first absent one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class TwoLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    private TwoLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.two_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoLabelBinding bind(@NonNull View rootView) {
        // If first_label is missing, second_label is never searched and id stays first_label for
        // the message.
        int id;
        missingId: {
            id = IdRes.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel != null) {
                id = IdRes.second_label;
                TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                if (secondLabel != null) {
                    // The root must be a LinearLayout or this cast throws ClassCastException.
                    return new TwoLabelBinding((LinearLayout) rootView, firstLabel, secondLabel);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
