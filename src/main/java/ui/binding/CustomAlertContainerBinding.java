/*
 * Binds the customAlertContainer layout to typed fields. inflate builds the tree detached,
 * attaches it if requested, and delegates to bind. bind needs just one looked-up child, the
 * CustomAlertLayout, and treats the root LinearLayout itself as contentLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrelin.customUI.CustomAlertLayout;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomAlertContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomAlertLayout alertLayout;

  public final LinearLayout contentLayout;

  private CustomAlertContainerBinding(LinearLayout rootView,
      CustomAlertLayout alertLayout, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomAlertContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.customAlertContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If alertLayout is not found, the break lands on the throw with id still set to
   * IdRes.alertLayout. The NullPointerException then carries that id's resource name.
   */
  public static CustomAlertContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.alertLayout;
      CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast rather than searched for, so it can never be
      // reported as missing. A non-LinearLayout root throws ClassCastException instead.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CustomAlertContainerBinding((LinearLayout) rootView, alertLayout, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
