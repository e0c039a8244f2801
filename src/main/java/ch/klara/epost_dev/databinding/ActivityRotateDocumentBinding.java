/*
 * Gives typed access to the views of the rotate-document screen. inflate creates that layout and
 * passes its root to bind. bind fetches the SDK image and magnifier views, binds three included
 * layouts, and finds two menu containers. It stops at the first missing id. The root is cast to
 * ConstraintLayout and returned from getRoot.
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

import bindings.LayoutMenuShadowBinding;
import bindings.LayoutMenuDocBinding;

import ch.klara.epost_dev.R;

import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;

/**
 * Holds the views of activity_rotate_document. These include two Gallero SDK views and three
 * bindings of included layouts.
 */
public final class ActivityRotateDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns its result cast to the declared type, so a view with this id that is
   * not an EditPolygonImageView throws ClassCastException during bind.
   */
  @NonNull
  public final EditPolygonImageView imageViewMain;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuDocBinding layoutMenuDoc;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  /**
   * Private and called from bind only, so an instance exists only when all seven children were
   * found.
   */
  private ActivityRotateDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditPolygonImageView imageViewMain,
      @NonNull BottomAppComponentBinding layoutBottomMain, @NonNull LayoutMenuDocBinding layoutMenuDoc,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull MagnifierView magnifier,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow) {
    this.rootView = rootView;
    this.imageViewMain = imageViewMain;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuDoc = layoutMenuDoc;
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
  public static ActivityRotateDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRotateDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, the addView below does
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rotate_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRotateDocumentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      // First in the lookup order, so if it is absent, imageViewMain is the name reported even
      // when later views are absent too.
      id = R.id.imageViewMain;
      EditPolygonImageView imageViewMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMain == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layout_bottom_main = ViewBindings.findChildViewById(rootView, id);
      if (layout_bottom_main == null) {
        break missingId;
      }
      BottomAppComponentBinding layoutBottomMainBinding = BottomAppComponentBinding.bind(layout_bottom_main);

      id = R.id.layout_menu_doc;
      View layout_menu_doc = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_doc == null) {
        break missingId;
      }
      // Nested binds run in order, so an exception thrown inside LayoutMenuDocBinding.bind comes
      // before the menu-shadow lookup.
      LayoutMenuDocBinding layoutMenuDocBinding = LayoutMenuDocBinding.bind(layout_menu_doc);

      id = R.id.layout_menu_shadow;
      View layout_menu_shadow = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_shadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding layoutMenuShadowBinding = LayoutMenuShadowBinding.bind(layout_menu_shadow);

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

      // The root is cast, not looked up, because findChildViewById searches only the root's
      // children; a root of another class throws ClassCastException here.
      return new ActivityRotateDocumentBinding((ConstraintLayout) rootView, imageViewMain,
          layoutBottomMainBinding, layoutMenuDocBinding, layoutMenuShadowBinding, magnifier,
          mylifeMenu, mylifeMenuShadow);
    }
    // id is left at the failed lookup's value, and getResourceName expands it to a name of the
    // form package:id/magnifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
