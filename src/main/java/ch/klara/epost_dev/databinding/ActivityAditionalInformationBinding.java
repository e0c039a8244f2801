/*
 * Wraps the activity_aditional_information layout in an object holding typed references to its
 * required child views, so callers use fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by id, wraps the three
 * included layouts in their own binding objects, and only then calls the private constructor. A
 * binding therefore exists only when every listed view was found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.LayoutMenuShadowBinding;
import bindings.LayoutMenuListBinding;

public final class ActivityAditionalInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddAhv;

  @NonNull
  public final ImageView btnAddTaxId;

  @NonNull
  public final CardView cvAhv;

  @NonNull
  public final CardView cvTaxId;

  /**
   * Not the raw view with id layout_bottom_main but its BottomAppComponentBinding, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout llContentForAnimation;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  /**
   * Private so that instances come only from bind, after every reference passed here has been
   * checked for null; it only stores them.
   */
  private ActivityAditionalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddAhv, @NonNull ImageView btnAddTaxId, @NonNull CardView cvAhv,
      @NonNull CardView cvTaxId, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull LinearLayout llContentForAnimation, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull LinearLayout profileExtraMenu) {
    this.rootView = rootView;
    this.btnAddAhv = btnAddAhv;
    this.btnAddTaxId = btnAddTaxId;
    this.cvAhv = cvAhv;
    this.cvTaxId = cvTaxId;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llContentForAnimation = llContentForAnimation;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAditionalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root is detached and its XML layout parameters are not
    // resolved against any parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because inflate would otherwise return the
    // parent instead of the layout's root. The parent still supplies layout parameters. parent
    // must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_aditional_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAditionalInformationBinding bind(@NonNull View rootView) {
    // Look up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the error path; id still holds the id last tried, which is the one reported.
    missingId: {
      id = R.id.btn_add_ahv;
      ImageView btnAddAhv = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAhv == null) {
        break missingId;
      }

      id = R.id.btn_add_tax_id;
      ImageView btnAddTaxId = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTaxId == null) {
        break missingId;
      }

      id = R.id.cv_ahv;
      CardView cvAhv = ViewBindings.findChildViewById(rootView, id);
      if (cvAhv == null) {
        break missingId;
      }

      id = R.id.cv_tax_id;
      CardView cvTaxId = ViewBindings.findChildViewById(rootView, id);
      if (cvTaxId == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The included layout is wrapped only after its root view was found; the resulting binding,
      // not the raw view, goes to the constructor.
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

      id = R.id.ll_content_for_animation;
      LinearLayout llContentForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llContentForAnimation == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example when bind is given some other view.
      return new ActivityAditionalInformationBinding((ConstraintLayout) rootView, btnAddAhv,
          btnAddTaxId, cvAhv, cvTaxId, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, llContentForAnimation, mylifeMenuShadow, profileExtraMenu);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for the message.
    // Lookups run in the order above, so if both cv_ahv and profile_extra_menu are absent only
    // cv_ahv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
