/*
 * Holds typed references to the views of the alertPanel layout, whose root is a LinearLayout.
 * inflate creates the tree and attaches it only on request, then bind checks the single required
 * CustomAlertLayout child before building the holder. contentLayout is the root itself, so only
 * that one lookup can fail.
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

public final class AlertPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomAlertLayout alertLayout;

  public final LinearLayout contentLayout;

  private AlertPanelBinding(LinearLayout rootView, CustomAlertLayout alertLayout,
      LinearLayout contentLayout) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlertPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.alertPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Breaking out of the labelled block skips the return and falls through to the throw. id still
   * holds the id that was being looked up, so the message names exactly that view.
   */
  public static AlertPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.alertLayout;
      CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root of any other class throws
      // ClassCastException rather than the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new AlertPanelBinding((LinearLayout) rootView, alertLayout, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
