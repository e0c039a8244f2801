/*
 * Binds the activity_epr layout to typed fields: a button, two text views and three nested
 * sub-layout bindings. Both inflate overloads inflate the layout and call bind. bind finds each id
 * in order, wraps sub-layouts in their bindings, and constructs the instance only if all are
 * present. The first absent id is reported in a NullPointerException, and the ConstraintLayout
 * root is returned by getRoot.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import bindings.LayoutMenuBackBinding;

public final class ActivityEprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button type from another package, looked up in the same way as a platform widget.
   */
  @NonNull
  public final KlaraButton btnOpenEPR;

  /**
   * This and the next two fields are bindings of sub-layouts; their own fields reach the views
   * inside them.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuBackBinding layoutMenuBack;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView lblSanlea;

  @NonNull
  public final TextView tvDescription;

  private ActivityEprBinding(@NonNull ConstraintLayout rootView, @NonNull KlaraButton btnOpenEPR,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuBackBinding layoutMenuBack, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull TextView lblSanlea, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnOpenEPR = btnOpenEPR;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuBack = layoutMenuBack;
    this.layoutToolbar = layoutToolbar;
    this.lblSanlea = lblSanlea;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEprBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the root itself is returned; attaching is done below
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_epr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEprBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up so a missing view can be named in the exception.
    int id;
    // A failed find breaks out of this block to the throw; id then names that lookup.
    missingId: {
      id = R.id.btnOpenEPR;
      KlaraButton btnOpenEPR = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEPR == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an exception from it comes before later
      // ids are checked.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutMenuBack;
      View layoutMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuBack == null) {
        break missingId;
      }
      LayoutMenuBackBinding binding_layoutMenuBack = LayoutMenuBackBinding.bind(layoutMenuBack);

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.lblSanlea;
      TextView lblSanlea = ViewBindings.findChildViewById(rootView, id);
      if (lblSanlea == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
      return new ActivityEprBinding((ConstraintLayout) rootView, btnOpenEPR,
          binding_layoutBottomMain, binding_layoutMenuBack, binding_layoutToolbar, lblSanlea,
          tvDescription);
    }
    // Formats the failed id by its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
