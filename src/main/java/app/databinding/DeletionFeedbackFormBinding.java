/*
 * Collects the views of the activity_deletion_feedback_form layout: four MaterialButtons, a text
 * field, an image, layout containers, a NestedScrollView, a title and three included sub-layouts
 * with their own bindings. inflate builds the tree and passes its root to bind. bind walks fifteen
 * ids in a fixed order, and at the first absent one it throws with that id's resource name. An
 * instance is created only after every lookup and every nested bind has returned. Callers
 * therefore never receive a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.google.android.material.button.MaterialButton;

import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;

public final class DeletionFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These four buttons, together with edtTellUsMore and imgRatingFeedback, are found by their own
   * ids anywhere under the root, not only as direct children.
   */
  @NonNull
  public final MaterialButton btnBetterSupport;

  @NonNull
  public final MaterialButton btnLowerCosts;

  @NonNull
  public final MaterialButton btnMoreFunctionality;

  @NonNull
  public final MaterialButton btnOther;

  @NonNull
  public final AppCompatEditText edtTellUsMore;

  @NonNull
  public final AppCompatImageView imgRatingFeedback;

  /**
   * Each of these three fields is a nested binding built from an included layout, not a view.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final QuadImageBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout linearBottomOptions;

  @NonNull
  public final LinearLayout linearTopOptions;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, and called only at the end of bind once every argument has been checked non-null.
   */
  private DeletionFeedbackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBetterSupport, @NonNull MaterialButton btnLowerCosts,
      @NonNull MaterialButton btnMoreFunctionality, @NonNull MaterialButton btnOther,
      @NonNull AppCompatEditText edtTellUsMore, @NonNull AppCompatImageView imgRatingFeedback,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull QuadImageBinding layoutMenuList,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LinearLayout linearBottomOptions,
      @NonNull LinearLayout linearTopOptions, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBetterSupport = btnBetterSupport;
    this.btnLowerCosts = btnLowerCosts;
    this.btnMoreFunctionality = btnMoreFunctionality;
    this.btnOther = btnOther;
    this.edtTellUsMore = edtTellUsMore;
    this.imgRatingFeedback = imgRatingFeedback;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.linearBottomOptions = linearBottomOptions;
    this.linearTopOptions = linearTopOptions;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.scrollView = scrollView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a tree with no parent: nothing is attached and no parent layout parameters are
   * applied.
   */
  @NonNull
  public static DeletionFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true the root is added to
   * parent here, so it is attached before bind checks its children.
   */
  @NonNull
  public static DeletionFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deletion_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletionFeedbackFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup means a break leaves the exact failing id behind. For example,
    // with btnOther and txtTitle both absent, the search stops at btnOther and only that name is
    // reported.
    missingId: {
      id = R.id.btnBetterSupport;
      MaterialButton btnBetterSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnBetterSupport == null) {
        break missingId;
      }

      id = R.id.btnLowerCosts;
      MaterialButton btnLowerCosts = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerCosts == null) {
        break missingId;
      }

      id = R.id.btnMoreFunctionality;
      MaterialButton btnMoreFunctionality = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreFunctionality == null) {
        break missingId;
      }

      id = R.id.btnOther;
      MaterialButton btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.edtTellUsMore;
      AppCompatEditText edtTellUsMore = ViewBindings.findChildViewById(rootView, id);
      if (edtTellUsMore == null) {
        break missingId;
      }

      id = R.id.imgRatingFeedback;
      AppCompatImageView imgRatingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgRatingFeedback == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Included layouts are found as plain Views and null-checked first. Only then are they
      // handed to their binding's bind, and that call runs before the remaining lookups.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      QuadImageBinding binding_layoutMenuList = QuadImageBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.linearBottomOptions;
      LinearLayout linearBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomOptions == null) {
        break missingId;
      }

      id = R.id.linearTopOptions;
      LinearLayout linearTopOptions = ViewBindings.findChildViewById(rootView, id);
      if (linearTopOptions == null) {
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

      // This id constant is read from com.appsflyer.R rather than this app's R class. The lookup
      // still searches this layout's tree for it, and a miss reports it like any other id.
      id = com.appsflyer.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's root; any other type throws
      // ClassCastException here, after every lookup succeeded.
      return new DeletionFeedbackFormBinding((ConstraintLayout) rootView, btnBetterSupport,
          btnLowerCosts, btnMoreFunctionality, btnOther, edtTellUsMore, imgRatingFeedback,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow,
          linearBottomOptions, linearTopOptions, mylifeMenu, mylifeMenuShadow, scrollView,
          txtTitle);
    }
    // getResourceName maps the id left by the break to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
