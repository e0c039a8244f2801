/*
 * Holds typed references to the views of the create room layout: a close icon, a menu container, a
 * ViewPager2, and three included layouts kept as nested bindings. inflate builds the layout and
 * hands its root to bind, which checks the six required children in order and constructs the
 * instance only when all are found, otherwise throwing a NullPointerException naming the missing
 * resource.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuBinding;

public final class ActivityCreateRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over an included layout; its own fields give access to the inner views.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuBinding layoutMenu;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private; bind is the only caller, so each field is non-null once set.
   */
  private ActivityCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull ImageView ivClose,
      @NonNull BottomAppComponentBinding layoutBottomMain, @NonNull LayoutMenuBinding layoutMenu,
      @NonNull LinearLayout mylifeMenu, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.ivClose = ivClose;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenu = layoutMenu;
    this.mylifeMenu = mylifeMenu;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added after inflation and
   * before binding.
   */
  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The included error layout is checked first, so if it is absent, id names it and none of the
    // later children are checked.
    missingId: {
      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutMenu;
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      // Exceptions from binding the included menu layout propagate uncaught from this method.
      LayoutMenuBinding binding_layoutMenu = LayoutMenuBinding.bind(layoutMenu);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type fails after all lookups
      // succeed.
      return new ActivityCreateRoomBinding((ConstraintLayout) rootView, binding_errorBottomLayout,
          ivClose, binding_layoutBottomMain, binding_layoutMenu, mylifeMenu, viewpager);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
