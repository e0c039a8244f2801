/*
 * Binds the views of the activity_ahv_number layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind directly on a root that is already inflated.
 * bind resolves eleven required children in a fixed order and wraps the four included sub-layouts
 * in their own binding objects. It throws as soon as any child is absent, and the private
 * constructor only stores what bind found.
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

import br.com.sapereaude.maskedEditText.MaskedEditText;

import ch.klara.epost_dev.R;

import h8.ViewBinding;
import h8.ViewBindings;

import rr.ErrorBottomLayoutBinding;
import rr.LayoutMenuListBinding;
import rr.LayoutMenuShadowBinding;

public final class ActivityAhvNumberBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to ConstraintLayout, so the root
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Included layouts like this one are held as their own binding objects, so their children are
   * reached through a second level of fields.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final MaskedEditText etAhvNumber;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final TextView lblAhvNumber;

  @NonNull
  public final RelativeLayout llContentForAnimation;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  @NonNull
  public final TextView textAhvNumber;

  @NonNull
  public final View viewAhvNumber;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists; the constructor does no checks of its own.
   */
  private ActivityAhvNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull MaskedEditText etAhvNumber,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull TextView lblAhvNumber,
      @NonNull RelativeLayout llContentForAnimation, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull LinearLayout profileExtraMenu, @NonNull TextView textAhvNumber,
      @NonNull View viewAhvNumber) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.etAhvNumber = etAhvNumber;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.lblAhvNumber = lblAhvNumber;
    this.llContentForAnimation = llContentForAnimation;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
    this.textAhvNumber = textAhvNumber;
    this.viewAhvNumber = viewAhvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAhvNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until some later code
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAhvNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent is still passed so the root's layout
    // parameters are built for that container, and bind then sees the same unattached root whether
    // or not attaching follows.
    View root = inflater.inflate(R.layout.activity_ahv_number, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAhvNumberBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported below.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the break leaves this
    // block, id still holds that view's id; if et_ahv_number is absent, for example, the error
    // names it and no later id is checked.
    missingId: {
      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Each included layout is wrapped by its own bind right after it is found, before the next
      // id is looked up.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.et_ahv_number;
      // The cast assumes this id is declared as a MaskedEditText; any other view type fails here
      // with a ClassCastException rather than with the missing-view error.
      MaskedEditText etAhvNumber = (MaskedEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAhvNumber == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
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

      id = R.id.lbl_ahv_number;
      TextView lblAhvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAhvNumber == null) {
        break missingId;
      }

      id = R.id.ll_content_for_animation;
      RelativeLayout llContentForAnimation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContentForAnimation == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      id = R.id.text_ahv_number;
      TextView textAhvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAhvNumber == null) {
        break missingId;
      }

      id = R.id.view_ahv_number;
      View viewAhvNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewAhvNumber == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityAhvNumberBinding((ConstraintLayout) rootView, binding_errorBottomLayout,
          etAhvNumber, binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow,
          lblAhvNumber, llContentForAnimation, mylifeMenuShadow, profileExtraMenu, textAhvNumber,
          viewAhvNumber);
    }
    // getResourceName turns the numeric id into its package-qualified name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
