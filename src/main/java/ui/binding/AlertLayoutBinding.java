/*
 * Binds the alert_layout view tree, which has a LinearLayout root and one required
 * CustomAlertLayout child found by IdRes.alert_layout. inflate builds the tree and passes it to
 * bind. The root is stored twice, as the private root behind getRoot and as the public
 * contentLayout, so both refer to the same object.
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

import com.valrelin.customUI.CustomAlertLayout;

import res.IdRes;
import res.LayoutIds;

public final class AlertLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAlertLayout alertLayout;

  @NonNull
  public final LinearLayout contentLayout;

  private AlertLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAlertLayout alertLayout, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; it must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLayoutBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = IdRes.alert_layout;
      CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // No lookup happens for contentLayout: it is the root itself, so a root that is not a
      // LinearLayout throws ClassCastException before the constructor runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new AlertLayoutBinding((LinearLayout) rootView, alertLayout, contentLayout);
    }
    // alert_layout is the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
