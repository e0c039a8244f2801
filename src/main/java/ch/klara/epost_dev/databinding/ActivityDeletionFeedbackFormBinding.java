/*
 * Binds the views of the activity_deletion_feedback_form layout to public final fields, so screen
 * code reaches four MaterialButtons, a text field, an image, several layouts and three nested
 * include bindings without doing its own lookups. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind. bind finds each view in a fixed order and
 * calls the private constructor only once all of them have been found. The first view not found
 * stops bind with a NullPointerException naming its resource id. An instance holds only the
 * references set once in the constructor.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import com.google.android.material.button.MaterialButton;

import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivityDeletionFeedbackFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Holds a nested binding that BottomAppComponentBinding.bind made from the included view, not
   * the view itself, so views inside the include are reached through its fields.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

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
   * Only stores references; bind is its caller here, and bind passes each argument only after
   * checking it for null.
   */
  private ActivityDeletionFeedbackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBetterSupport, @NonNull MaterialButton btnLowerCosts,
      @NonNull MaterialButton btnMoreFunctionality, @NonNull MaterialButton btnOther,
      @NonNull AppCompatEditText edtTellUsMore, @NonNull AppCompatImageView imgRatingFeedback,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout linearBottomOptions,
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

  @NonNull
  public static ActivityDeletionFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeletionFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root rather than parent,
    // which bind needs; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_deletion_feedback_form, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeletionFeedbackFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the constructor call and lands on the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.btnBetterSupport;
      // findChildViewById searches the views under rootView and yields null when none has the id.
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
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found; it checks its own views and can
      // throw for one of them even though this lookup succeeded.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      LayoutMenuListBinding binding_layoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast needs the layout's root to be a
      // ConstraintLayout, or a ClassCastException follows.
      return new ActivityDeletionFeedbackFormBinding((ConstraintLayout) rootView, btnBetterSupport,
          btnLowerCosts, btnMoreFunctionality, btnOther, edtTellUsMore, imgRatingFeedback,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow,
          linearBottomOptions, linearTopOptions, mylifeMenu, mylifeMenuShadow, scrollView,
          txtTitle);
    }
    // For example, if btnBetterSupport is found but btnLowerCosts is not, id still equals
    // R.id.btnLowerCosts, so the message names that id and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
