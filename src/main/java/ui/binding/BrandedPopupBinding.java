/*
 * Holds the branded popup's content panel and close button, taken from a branded_popup view whose
 * root must be a FrameLayout. inflate creates the view and, if asked, appends it to the parent
 * before passing it to bind; bind fetches the two children in order and fails on the first one
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout branded_popup (the branded sender popup).
 */
public final class BrandedPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBrandedPopup;

  @NonNull
  public final ImageView btnBrandedPopupClose;

  private BrandedPopupBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clBrandedPopup, @NonNull ImageView btnBrandedPopupClose) {
    this.rootView = rootView;
    this.clBrandedPopup = clBrandedPopup;
    this.btnBrandedPopupClose = btnBrandedPopupClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: with a null parent no layout params come from a parent, and
    // attachToParent is false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandedPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.branded_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandedPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit; if both views are missing, id
    // is the panel's id after the break, since the panel is checked first.
    missingId: {
      id = R.id.branded_popup_cl_branded_popup;
      ConstraintLayout clBrandedPopup = ViewBindings.findChildViewById(rootView, id);
      if (clBrandedPopup == null) {
        break missingId;
      }

      id = R.id.branded_popup_btn_branded_popup_close;
      ImageView btnBrandedPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBrandedPopupClose == null) {
        break missingId;
      }

      return new BrandedPopupBinding((FrameLayout) rootView, clBrandedPopup, btnBrandedPopupClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
