/*
 * Wraps the activity_main_login layout, whose root is itself the login LinearLayout, so bind needs
 * no child lookups and the binding holds that one view under two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.klara.epost.R;

public final class MainLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout loginLayout;

    private MainLoginBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout loginLayout) {
        this.rootView = rootView;
        this.loginLayout = loginLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainLoginBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException named rootView. A root that is not a
        // LinearLayout fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout loginLayout = (LinearLayout) rootView;

        return new MainLoginBinding((LinearLayout) rootView, loginLayout);
    }
}
