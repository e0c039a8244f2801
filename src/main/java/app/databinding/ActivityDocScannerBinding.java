/*
 * Wraps the inflated document scanner screen and holds typed references to its camera view,
 * polygon overlay, guidance text, menu containers and three included sub-layouts. Both inflate
 * overloads build the view tree and pass it to bind; callers that already have a tree can call
 * bind directly. bind looks up each required child in a fixed order and either returns a fully
 * populated object or throws with the name of the first ID it could not find. Every field is final
 * and set once in the private constructor.
 */
package app.databinding;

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

import ui.binding.CardOnlyBinding;
import ui.binding.MediaItemBinding;

import ch.klara.epost.R;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;

public final class ActivityDocScannerBinding implements ViewBinding {
  /**
   * Root of the tree and the value returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleroCameraView camera;

  /**
   * Holds the binding of the included bottom bar rather than its raw view, so callers reach that
   * sub-layout's children through this object.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MediaItemBinding layoutMenuDoc;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final TextView userGuidanceHint;

  private ActivityDocScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleroCameraView camera, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull MediaItemBinding layoutMenuDoc, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull PolygonView polygonView, @NonNull TextView userGuidanceHint) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout params without
    // attaching, so the returned view is the layout root; with true it would be the parent.
    // Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_doc_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocScannerBinding bind(@NonNull View rootView) {
    // Each lookup first writes its ID here, so after a break this variable names the view that was
    // missing.
    int id;
    // A missing view breaks out of this labeled block to the throw below; reaching the return
    // means every lookup succeeded. Lookups run top to bottom, so if camera and polygonView are
    // both absent, the error reports camera.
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
      // The nested bind resolves the included layout's own children and throws its own exception
      // if one is absent, before any later ID here is checked.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc;
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      MediaItemBinding binding_layoutMenuDoc = MediaItemBinding.bind(layoutMenuDoc);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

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

      return new ActivityDocScannerBinding((ConstraintLayout) rootView, camera,
          binding_layoutBottomMain, binding_layoutMenuDoc, binding_layoutMenuShadow, mylifeMenu,
          mylifeMenuShadow, polygonView, userGuidanceHint);
    }
    // Turns the numeric ID into its resource name for the message. getResourceName throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
