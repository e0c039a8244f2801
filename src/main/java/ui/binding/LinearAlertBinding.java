/*
 * Binds a LinearLayout-rooted layout with one CustomAlertLayout child, exposing the root both
 * through getRoot and as linearContainer. inflate creates and optionally attaches the tree before
 * calling bind, which finds the alert child or throws naming its ID.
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

public final class LinearAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CustomAlertLayout alertLayout;

  @NonNull
  public final LinearLayout linearContainer;

  private LinearAlertBinding(@NonNull LinearLayout rootLayout,
      @NonNull CustomAlertLayout alertLayout, @NonNull LinearLayout linearContainer) {
    this.rootLayout = rootLayout;
    this.alertLayout = alertLayout;
    this.linearContainer = linearContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LinearAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root rather than the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.linearAlert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearAlertBinding bind(@NonNull View rootView) {
    int id = IdRes.alertLayout;
    // Uses the same alertLayout ID as FrameAlertBinding; the search covers only this root's
    // descendants.
    CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
    if (alertLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // linearContainer is the root itself, so it and getRoot() return one object; a root that is
    // not a LinearLayout throws ClassCastException here.
    LinearLayout linearContainer = (LinearLayout) rootView;
    return new LinearAlertBinding((LinearLayout) rootView, alertLayout, linearContainer);
  }
}
