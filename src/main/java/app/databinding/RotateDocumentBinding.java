/*
 * Binds activity_rotate_document to typed fields: an image view that edits a polygon, a magnifier,
 * two plain menu containers and three nested bindings for included layouts. inflate produces the
 * tree, and bind resolves seven ids under the root in order. bind wraps each include container
 * with that layout's own binding and stops at the first missing id with a NullPointerException
 * that names it. Lookups in this file use R.id.
 */
package app.databinding;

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

import ch.klara.epost.R;

import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;

import ui.binding.CardOnlyBinding;
import ui.binding.LinearGridBinding;

/**
 * Typed references into activity_rotate_document, including the EditPolygonImageView and
 * MagnifierView from the gallero SDK. All fields are non-null once built.
 */
public final class RotateDocumentBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, so getRoot returns that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditPolygonImageView imageViewMain;

  /**
   * Built by BottomBarBinding.bind on the layout_bottom_main container; the container view itself
   * is not kept.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final LinearGridBinding layoutMenuDoc;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  private RotateDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditPolygonImageView imageViewMain, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull LinearGridBinding layoutMenuDoc, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull MagnifierView magnifier, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow) {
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

  /**
   * No parent and no attaching, so the root receives no parent layout params and addView is never
   * reached.
   */
  @NonNull
  public static RotateDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root instead of the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_rotate_document, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateDocumentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // Checked first, so a missing imageViewMain is reported even when other ids are also absent.
      id = R.id.imageViewMain;
      EditPolygonImageView imageViewMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMain == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // An exception from the nested bind propagates at once, and the later ids are not checked.
      BottomBarBinding bindingBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc;
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      // layout_menu_doc is wrapped as a LinearGridBinding, and only that binding is stored.
      LinearGridBinding bindingMenuDoc = LinearGridBinding.bind(layoutMenuDoc);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // The shadow include is wrapped the same way before the remaining plain lookups.
      CardOnlyBinding bindingMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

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

      // All seven lookups passed. The cast requires a ConstraintLayout root.
      return new RotateDocumentBinding((ConstraintLayout) rootView, imageViewMain,
          bindingBottomMain, bindingMenuDoc, bindingMenuShadow, magnifier, mylifeMenu,
          mylifeMenuShadow);
    }
    // Turns the failing int id into its resource name. A missing magnifier gives a message ending
    // in id/magnifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
