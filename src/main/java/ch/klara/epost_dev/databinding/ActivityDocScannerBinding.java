/*
 * Gives typed access to the views of the activity_doc_scanner layout: the camera view, the polygon
 * view, the guidance hint, the menu layouts and three nested include bindings. Either inflate
 * overload inflates the layout and forwards the root to bind. bind looks views up in a fixed order
 * and builds the binding only when all are present; the first absence ends in a
 * NullPointerException naming that id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;

import bindings.LayoutMenuDocBinding;
import bindings.LayoutMenuShadowBinding;

/**
 * Holds the views of R.layout.activity_doc_scanner, including the Gallero camera and polygon
 * views. All fields are non-null, since only bind builds an instance and it refuses a layout that
 * lacks any of them.
 */
public final class ActivityDocScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleroCameraView camera;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  /**
   * A binding made by LayoutMenuDocBinding.bind on the included view, so the menu's inner views
   * are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutMenuDocBinding layoutMenuDoc;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final TextView userGuidanceHint;

  /**
   * Stores references only; bind calls it after every lookup and nested bind succeeded, which is
   * what keeps the fields non-null.
   */
  private ActivityDocScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleroCameraView camera, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuDocBinding layoutMenuDoc,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull PolygonView polygonView,
      @NonNull TextView userGuidanceHint) {
    this.rootView = rootView;
    this.camera = camera;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuDoc = layoutMenuDoc;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.polygonView = polygonView;
    this.userGuidanceHint = userGuidanceHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent; attaching
    // happens separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_doc_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that view, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.camera;
      GalleroCameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Runs only once the include is found; this nested bind checks the include's own views and
      // can throw on its own.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc;
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      LayoutMenuDocBinding binding_layoutMenuDoc = LayoutMenuDocBinding.bind(layoutMenuDoc);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      id = R.id.polygonView;
      PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.userGuidanceHint;
      TextView userGuidanceHint = ViewBindings.findChildViewById(rootView, id);
      if (userGuidanceHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises a
      // ClassCastException here, after all lookups passed.
      return new ActivityDocScannerBinding((ConstraintLayout) rootView, camera,
          binding_layoutBottomMain, binding_layoutMenuDoc, binding_layoutMenuShadow, mylifeMenu,
          mylifeMenuShadow, polygonView, userGuidanceHint);
    }
    // If camera is the first view missing, id is still R.id.camera; getResourceName turns it into
    // its full resource name, and the exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
