/*
 * Binds a FrameLayout-rooted layout with one CustomAlertLayout child. inflate builds and
 * optionally attaches the tree, then bind looks up that single child and throws if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelin.customUI.CustomAlertLayout;

import res.IdRes;
import res.LayoutIds;

public final class FrameAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final CustomAlertLayout alertLayout;

  private FrameAlertBinding(@NonNull FrameLayout rootFrame, @NonNull CustomAlertLayout alertLayout) {
    this.rootFrame = rootFrame;
    this.alertLayout = alertLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FrameAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the frame rather than the parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.frameAlert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameAlertBinding bind(@NonNull View rootView) {
    int id = IdRes.alertLayout;
    CustomAlertLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
    // With only one required child no labelled block is needed, and the error names the
    // alertLayout resource directly.
    if (alertLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast follows the lookup, so a root of another type throws ClassCastException only after
    // the child has been found.
    return new FrameAlertBinding((FrameLayout) rootView, alertLayout);
  }
}
