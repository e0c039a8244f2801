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

/**
 * Same shape as the alert layout binding, and built from the same alert layout. Here
 * contentLayout is the root itself, not a separate child.
 */
public final class CustomAlertBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAlertLayout alertLayout;

  @NonNull
  public final LinearLayout contentLayout;

  private CustomAlertBinding3(@NonNull LinearLayout rootView,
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
  public static CustomAlertBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The explicit addView below does the attaching,
    // and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertBinding3 bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = IdRes.alert_layout;
      CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, so it is cast. A root that is not a
      // LinearLayout throws a ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CustomAlertBinding3((LinearLayout) rootView, alertLayout, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
