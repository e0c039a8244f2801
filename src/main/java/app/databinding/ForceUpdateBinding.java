/*
 * Binds activity_force_update, whose ConstraintLayout root holds one required CustomAlertLayout.
 * Both inflate overloads end in bind, which returns the binding when calAlertLayout is found and
 * throws, naming that id, when it is not.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.valrelin.customUI.CustomAlertLayout;

public final class ForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAlertLayout calAlertLayout;

  private ForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAlertLayout calAlertLayout) {
    this.rootView = rootView;
    this.calAlertLayout = calAlertLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the parent-dependent addView path is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.ViewIds.calAlertLayout;
      CustomAlertLayout calAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (calAlertLayout == null) {
        break missingId;
      }

      // With a single lookup, the only id a failure can report is calAlertLayout.
      return new ForceUpdateBinding((ConstraintLayout) rootView, calAlertLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
