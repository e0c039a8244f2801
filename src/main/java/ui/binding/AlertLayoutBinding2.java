/*
 * Wraps the views of the alertLayout2 layout in typed fields. inflate builds the tree detached,
 * adds it to the parent only when asked, and passes it to bind. bind requires one
 * CustomAlertLayout child and throws with that id's resource name if it is absent. The root view
 * is stored twice, once as rootView and once as contentLayout.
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

public final class AlertLayoutBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomAlertLayout alertLayout;

  public final LinearLayout contentLayout;

  private AlertLayoutBinding2(LinearLayout rootView,
      CustomAlertLayout alertLayout, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlertLayoutBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(LayoutIds.alertLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertLayoutBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.alertLayout;
      CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      return new AlertLayoutBinding2((LinearLayout) rootView, alertLayout, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
