/*
 * Binds the activity_qr_camera_view layout to typed fields for its camera view, polygon overlay,
 * hint text and menus. Either inflate overload leads to bind, which looks up nine required
 * children by ID and wraps four included layouts in their own binding types before calling the
 * private constructor. A missing child stops bind with a NullPointerException naming that ID, so
 * an instance only exists when all nine were found.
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

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.MenuArchiveBinding;

/**
 * All fields are final and set once by the constructor, which only bind calls.
 */
public final class ActivityQrCameraViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleroCameraView camera;

  /**
   * This and three other fields hold nested bindings; their inner views are reached through those
   * binding objects.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuDoc;

  /**
   * A plain LinearLayout, unlike layoutMenuDoc, which is wrapped as a MenuArchiveBinding.
   */
  @NonNull
  public final LinearLayout layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final TextView userGuidanceHint;

  /**
   * Receives the nested bindings already built by bind, so it only stores references.
   */
  private ActivityQrCameraViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleroCameraView camera, @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain, @NonNull MenuArchiveBinding layoutMenuDoc,
      @NonNull LinearLayout layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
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

  /**
   * Returns the same ConstraintLayout bind received; the other fields are views inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only required to be non-null when attachToParent is true, because it is dereferenced
   * by addView.
   */
  @NonNull
  public static ActivityQrCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout root itself; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_qr_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all nine IDs; a wrong root type fails at the
   * cast, and a missing ID fails with its name.
   */
  @NonNull
  public static ActivityQrCameraViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Setting id before each lookup means a break leaves id holding the ID that was not found.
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
      // Each included view is wrapped right after its lookup, so a later missing ID still stops
      // bind before the constructor runs.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      // IDs such as layout_bottom_main are snake_case while the fields are camelCase, so search
      // for the ID string when renaming.
      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_doc;
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuDoc = MenuArchiveBinding.bind(layoutMenuDoc);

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
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      // Runs only if no check broke out of the block; the cast fails if the root is not a
      // ConstraintLayout.
      return new ActivityQrCameraViewBinding((ConstraintLayout) rootView, camera,
          binding_errorBottomLayout, binding_layoutBottomMain, binding_layoutMenuDoc,
          layoutMenuList, binding_layoutMenuShadow, mylifeMenuShadow, polygonView,
          userGuidanceHint);
    }
    // For example, if polygonView were absent, id would equal R.id.polygonView and the message
    // would end with its full name, in the form package:id/polygonView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
