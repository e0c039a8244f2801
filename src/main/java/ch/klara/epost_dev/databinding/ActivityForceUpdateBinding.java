/*
 * Binds the force-update screen layout to a typed field for its single required child, a custom
 * alert layout. inflate builds the view tree and bind looks the child up by id. bind throws if the
 * child is absent, so a returned instance always holds a non-null alert layout.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.CustomAlertLayout;

public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAlertLayout calAlertLayout;

  private ActivityForceUpdateBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to the parent afterwards; attachToParent
    // set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets the one missing-view path below report the id that failed.
    missingId: {
      id = R.id.calAlertLayout;
      CustomAlertLayout calAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (calAlertLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast fails even though the child
      // lookup has already passed.
      return new ActivityForceUpdateBinding((ConstraintLayout) rootView, calAlertLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
