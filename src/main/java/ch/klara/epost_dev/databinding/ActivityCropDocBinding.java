/*
 * Holds typed references to the views of the activity_crop_doc layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each required view by id under that root and wraps the three included
 * sub-layouts in their own bindings. It calls the private constructor only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first id it could not find.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;

import bindings.LayoutMenuShadowBinding;
import bindings.MenuArchiveBinding;

public final class ActivityCropDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditPolygonImageView ima;

  /**
   * Binding of an included layout, built by that layout's own bind over the included root view
   * rather than the plain view.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuDocCrop;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  private ActivityCropDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditPolygonImageView ima, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuDocCrop,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull MagnifierView magnifier,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow) {
    this.rootView = rootView;
    this.ima = ima;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuDocCrop = layoutMenuDocCrop;
    this.layoutMenuShadow = layoutMenuShadow;
    this.magnifier = magnifier;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropDocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout attributes are dropped; prefer the three-argument overload when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root instead of the
    // parent, which bind needs; attaching is done by hand below, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropDocBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // missing; checks run in field order, so if several views are absent only the first is
    // reported.
    missingId: {
      id = R.id.ima;
      EditPolygonImageView ima = ViewBindings.findChildViewById(rootView, id);
      if (ima == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The included view is only located here; its own bind checks the views inside it and can
      // throw for those.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc_crop;
      View layoutMenuDocCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDocCrop == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuDocCrop = MenuArchiveBinding.bind(layoutMenuDocCrop);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.magnifier;
      MagnifierView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityCropDocBinding((ConstraintLayout) rootView, ima, binding_layoutBottomMain,
          binding_layoutMenuDocCrop, binding_layoutMenuShadow, magnifier, mylifeMenu,
          mylifeMenuShadow);
    }
    // getResourceName turns the integer id into its full package, type and entry name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
