/*
 * Wraps the activity_credit_sussie_bank_login layout, whose ConstraintLayout root is the only view
 * it exposes, so bind makes no child lookups and cannot fail on a missing id. inflate builds the
 * tree and passes it to bind, which only checks for null and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.klara.epost.R;

/**
 * The type Bank login binding.
 */
public final class BankLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private BankLoginBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the inflater creates no container layout
        // params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_credit_sussie_bank_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankLoginBinding bind(@NonNull View rootView) {
        // Rejects a null view despite the NonNull marker, naming the parameter in the exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new BankLoginBinding((ConstraintLayout) rootView);
    }
}
