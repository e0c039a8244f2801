/*
 * Wraps the subscription deletion screen's layout in a typed holder. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind locates each required child by id and
 * either returns an instance with every reference filled or throws on the first missing one. Three
 * included sub-layouts are wrapped in their own binding objects, built by passing the found
 * container view to that binding's bind. All fields are final and set once in the private
 * constructor, so an instance can only come from bind and its references stay on the same view
 * tree for its lifetime.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivitySubscriptionDeletionBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, and it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGoTo;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds the binding of the layout included under error_bottom_layout, not the raw view, so the
   * included layout's own views are reached through this object.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final ImageView ivFirstNameInfo;

  @NonNull
  public final ImageView ivImageLogo;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Binding for the view found under layout_bottom_main; the two menu fields below follow the same
   * pattern with their own binding types.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout llDeleteAccountInformation;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final RecyclerView rlSubscription;

  @NonNull
  public final TextView tvBeWare;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvScanningService;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has returned a non-null view, so none of these
   * arguments is null when it runs.
   */
  private ActivitySubscriptionDeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnGoTo, @NonNull ConstraintLayout clMain,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull ImageView ivFirstNameInfo,
      @NonNull ImageView ivImageLogo, @NonNull ImageView ivInfo,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull LinearLayout llDeleteAccountInformation, @NonNull LinearLayout llInformation,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull RecyclerView rlSubscription, @NonNull TextView tvBeWare, @NonNull TextView tvDesc,
      @NonNull TextView tvInfo, @NonNull TextView tvLearnMore, @NonNull TextView tvScanningService,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoTo = btnGoTo;
    this.clMain = clMain;
    this.errorBottomLayout = errorBottomLayout;
    this.ivFirstNameInfo = ivFirstNameInfo;
    this.ivImageLogo = ivImageLogo;
    this.ivInfo = ivInfo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llDeleteAccountInformation = llDeleteAccountInformation;
    this.llInformation = llInformation;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.rlSubscription = rlSubscription;
    this.tvBeWare = tvBeWare;
    this.tvDesc = tvDesc;
    this.tvInfo = tvInfo;
    this.tvLearnMore = tvLearnMore;
    this.tvScanningService = tvScanningService;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the top of the bound tree, the view a caller puts on screen
   * or into a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params derived from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySubscriptionDeletionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionDeletionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent, if given, only supplies
    // layout params, and attaching is done by addView below. That way inflate returns the layout's
    // own root rather than the parent, which is what bind expects to cast.
    View root = inflater.inflate(R.layout.activity_subscription_deletion, parent, false);
    // With attachToParent true and a null parent this throws a NullPointerException at addView, so
    // callers passing true must give a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched for among rootView's descendants in a fixed order, and that order decides
   * which name the error reports when several views are missing. Example: if cl_main and tvTitle
   * are both absent, the search stops at cl_main with id set to R.id.cl_main, and tvTitle is never
   * checked.
   */
  @NonNull
  public static ActivitySubscriptionDeletionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGoTo;
      Button btnGoTo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTo == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its container is found, in the middle of the
      // sequence, before any of the later lookups run.
      ErrorBottomLayoutBinding binderrorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.iv_first_name_info;
      ImageView ivFirstNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstNameInfo == null) {
        break missingId;
      }

      id = R.id.ivImageLogo;
      ImageView ivImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLogo == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binderlayoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      LayoutMenuListBinding binderlayoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binderlayoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.llDeleteAccountInformation;
      LinearLayout llDeleteAccountInformation = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccountInformation == null) {
        break missingId;
      }

      id = R.id.llInformation;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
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

      id = R.id.rlSubscription;
      RecyclerView rlSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rlSubscription == null) {
        break missingId;
      }

      id = R.id.tvBeWare;
      TextView tvBeWare = ViewBindings.findChildViewById(rootView, id);
      if (tvBeWare == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvScanningService;
      TextView tvScanningService = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningService == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast assumes the inflated layout's
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivitySubscriptionDeletionBinding((ConstraintLayout) rootView, btnCancel,
          btnGoTo, clMain, binderrorBottomLayout, ivFirstNameInfo, ivImageLogo, ivInfo,
          binderlayoutBottomMain, binderlayoutMenuList, binderlayoutMenuShadow,
          llDeleteAccountInformation, llInformation, mylifeMenu, mylifeMenuShadow, rlSubscription,
          tvBeWare, tvDesc, tvInfo, tvLearnMore, tvScanningService, tvTitle);
    }
    // Turns the last id tried into its resource name in package:type/entry form, so the message
    // names the missing view. For example, the name ends in id/tvTitle when only tvTitle is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception; a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
