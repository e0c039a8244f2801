/*
 * Binds the QR camera screen's view tree: a camera view, polygon overlay, hint text, a menu list,
 * a shadow container and four included sub-layouts. Both inflate overloads inflate the layout,
 * optionally attach it, and delegate to bind. bind resolves each child by ID in declaration order,
 * wraps the included layouts in their own binding objects and passes everything to the private
 * constructor. If any lookup fails, bind throws a NullPointerException naming the missing ID, so a
 * caller never gets a partly filled instance.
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

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding2;

import ch.klara.epost.R;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;

public final class ActivityQrCameraViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind. A root that is not a
   * ConstraintLayout fails with a ClassCastException even when every child is present.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleroCameraView camera;

  /**
   * Wraps the included error layout in its own binding; it is the first of four fields here that
   * hold a nested binding rather than a plain view.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding2 layoutMenuDoc;

  @NonNull
  public final LinearLayout layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final TextView userGuidanceHint;

  private ActivityQrCameraViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleroCameraView camera, @NonNull BarrierLayoutBinding errorBottomLayout,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull MenuArchiveBinding2 layoutMenuDoc,
      @NonNull LinearLayout layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull PolygonView polygonView,
      @NonNull TextView userGuidanceHint) {
    this.rootView = rootView;
    this.camera = camera;
    this.errorBottomLayout = errorBottomLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuDoc = layoutMenuDoc;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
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
  public static ActivityQrCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false returns the layout root itself, which
    // is what bind expects. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_qr_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID before searching, so when a search returns null and the code
    // breaks out of this block, the throw below reports the exact view that was missing.
    missingId: {
      id = R.id.camera;
      GalleroCameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Binding the include right after finding it means any missing view inside it is reported
      // before the checks for layout_bottom_main and the IDs after it.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc;
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      MenuArchiveBinding2 binding_layoutMenuDoc = MenuArchiveBinding2.bind(layoutMenuDoc);

      id = R.id.layout_menu_list;
      LinearLayout layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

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

      // The root itself is never searched for. It is only cast here, after all its children have
      // been found.
      return new ActivityQrCameraViewBinding((ConstraintLayout) rootView, camera,
          binding_errorBottomLayout, binding_layoutBottomMain, binding_layoutMenuDoc, layoutMenuList,
          binding_layoutMenuShadow, mylifeMenuShadow, polygonView, userGuidanceHint);
    }
    // Builds the message from the resource entry name. For an ID unknown to these resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
