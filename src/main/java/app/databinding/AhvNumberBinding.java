/*
 * Gives typed access to the views of the activity_ahv_number layout, a ConstraintLayout holding a
 * masked input, labels and several containers. Four included layouts are exposed as their own
 * bindings. The one-argument inflate forwards to the three-argument form with no parent, and that
 * form inflates detached, attaches on request, then calls bind. bind looks up each ID in a fixed
 * order and wraps each included layout by calling its bind as soon as the view is found. It throws
 * a NullPointerException naming the first missing ID.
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

import br.com.sapereaude.maskedEditText.MaskedEditText;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;
import ch.klara.epost.R;

public final class AhvNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view with ID error_bottom_layout, not from an ID matching the field name.
   * Renaming that ID in the layout makes bind throw.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottom;

  @NonNull
  public final MaskedEditText ahvNumberInput;

  /**
   * Wraps the included view found under layout_bottom_main. menuList and menuShadow wrap
   * layout_menu_list and layout_menu_shadow in the same way.
   */
  @NonNull
  public final BottomBarBinding bottomMain;

  @NonNull
  public final QuadImageBinding menuList;

  @NonNull
  public final CardOnlyBinding menuShadow;

  /**
   * Field names here do not follow their IDs: ahvNumberLabel comes from lbl_ahv_number,
   * ahvNumberText from text_ahv_number, ahvNumberView from view_ahv_number and ahvNumberInput from
   * et_ahv_number.
   */
  @NonNull
  public final TextView ahvNumberLabel;

  @NonNull
  public final RelativeLayout contentForAnimation;

  @NonNull
  public final RelativeLayout myLifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  @NonNull
  public final TextView ahvNumberText;

  /**
   * Typed only as View, so callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View ahvNumberView;

  private AhvNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrierLayoutBinding errorBottom, @NonNull MaskedEditText ahvNumberInput,
      @NonNull BottomBarBinding bottomMain, @NonNull QuadImageBinding menuList,
      @NonNull CardOnlyBinding menuShadow, @NonNull TextView ahvNumberLabel,
      @NonNull RelativeLayout contentForAnimation, @NonNull RelativeLayout myLifeMenuShadow,
      @NonNull LinearLayout profileExtraMenu, @NonNull TextView ahvNumberText,
      @NonNull View ahvNumberView) {
    this.rootView = rootView;
    this.errorBottom = errorBottom;
    this.ahvNumberInput = ahvNumberInput;
    this.bottomMain = bottomMain;
    this.menuList = menuList;
    this.menuShadow = menuShadow;
    this.ahvNumberLabel = ahvNumberLabel;
    this.contentForAnimation = contentForAnimation;
    this.myLifeMenuShadow = myLifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
    this.ahvNumberText = ahvNumberText;
    this.ahvNumberView = ahvNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhvNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhvNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ahv_number, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhvNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.error_bottom_layout;
      View errorBottom = ViewBindings.findChildViewById(rootView, id);
      if (errorBottom == null) {
        break missingId;
      }
      // The nested bind runs immediately, so the included layout's own required children are
      // checked before any later ID here. Any exception it raises propagates directly instead of
      // going through the missingId break.
      BarrierLayoutBinding binding_errorBottom = BarrierLayoutBinding.bind(errorBottom);

      id = R.id.et_ahv_number;
      // findChildViewById's result is assigned to a typed local. If the layout declares a
      // different view class under this ID, the assignment throws ClassCastException rather than
      // breaking out.
      MaskedEditText ahvNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (ahvNumberInput == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_bottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      QuadImageBinding binding_menuList = QuadImageBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_menuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.lbl_ahv_number;
      TextView ahvNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ahvNumberLabel == null) {
        break missingId;
      }

      id = R.id.ll_content_for_animation;
      RelativeLayout contentForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (contentForAnimation == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout myLifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      id = R.id.text_ahv_number;
      TextView ahvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (ahvNumberText == null) {
        break missingId;
      }

      id = R.id.view_ahv_number;
      View ahvNumberView = ViewBindings.findChildViewById(rootView, id);
      if (ahvNumberView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A different root type fails this cast only after
      // every ID was found.
      return new AhvNumberBinding((ConstraintLayout) rootView, binding_errorBottom, ahvNumberInput,
          binding_bottomMain, binding_menuList, binding_menuShadow, ahvNumberLabel,
          contentForAnimation, myLifeMenuShadow, profileExtraMenu, ahvNumberText, ahvNumberView);
    }
    // Lookup stops at the first break. If both et_ahv_number and lbl_ahv_number are absent, only
    // et_ahv_number is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
