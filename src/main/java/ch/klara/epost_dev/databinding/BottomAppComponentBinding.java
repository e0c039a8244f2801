/*
 * Holds typed references to the views of the bottom_app_component layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id with
 * ViewBindings.findChildViewById and hands them all to the private constructor. A child that
 * cannot be found ends in a NullPointerException naming its id. getRoot returns the
 * ConstraintLayout the binding was made from.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomAppComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgInactiveBottom;

  @NonNull
  public final RelativeLayout bgMenu;

  @NonNull
  public final ImageView btnKlara;

  @NonNull
  public final TextView btnProfile;

  /**
   * Not looked up by id: bind stores the root view itself here, so clRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvLabel;

  private BottomAppComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgInactiveBottom, @NonNull RelativeLayout bgMenu,
      @NonNull ImageView btnKlara, @NonNull TextView btnProfile,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.bgInactiveBottom = bgInactiveBottom;
    this.bgMenu = bgMenu;
    this.btnKlara = btnKlara;
    this.btnProfile = btnProfile;
    this.clRoot = clRoot;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAppComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAppComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView makes LayoutInflater return the layout's own
    // root rather than the parent. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.bottom_app_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAppComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, so only the first absent view is reported. For example, if bg_menu is absent, the
    // lookups stop there and the message ends with id/bg_menu.
    missingId: {
      id = R.id.bg_inactive_bottom;
      LinearLayout bgInactiveBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgInactiveBottom == null) {
        break missingId;
      }

      id = R.id.bg_menu;
      RelativeLayout bgMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.btn_klara;
      ImageView btnKlara = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnKlara == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      TextView btnProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new BottomAppComponentBinding((ConstraintLayout) rootView, bgInactiveBottom, bgMenu,
          btnKlara, btnProfile, clRoot, tvLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
