/*
 * Binds the user access management layout to typed view references so callers can reach its views
 * without their own lookups. Both inflate methods build the view tree and pass it to bind, and
 * callers holding an already inflated tree can call bind directly. bind finds every required child
 * by ID, wraps the three included sub-layouts in their own binding objects, and hands everything
 * to the private constructor. The resulting object holds only these references and no other state.
 * A view that cannot be found stops construction with a NullPointerException naming the first ID
 * that failed.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuListBinding;

import ch.klara.epost_dev.R;

public final class ActivityUserAccessManagementBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received as its root; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUserAccess;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivUserAccessImageLogo;

  /**
   * Not a view but the binding of an included layout, made in bind from the view with ID
   * layoutBottomMain; layoutMenuArchive and llDeleteLayout below are held the same way.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuArchive;

  @NonNull
  public final ErrorBottomLayoutBinding llDeleteLayout;

  @NonNull
  public final LinearLayout myLifeMenu;

  @NonNull
  public final ScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvUserAccessList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHowToAccess;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAccessManagementTitle;

  @NonNull
  public final TextView tvWhatKindUserAccess;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * stored references is null.
   */
  private ActivityUserAccessManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUserAccess, @NonNull Guideline guideline1,
      @NonNull ImageView ivUserAccessImageLogo, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuArchive,
      @NonNull ErrorBottomLayoutBinding llDeleteLayout, @NonNull LinearLayout myLifeMenu,
      @NonNull ScrollView nestedScroll, @NonNull RecyclerView rvUserAccessList,
      @NonNull SwipeRefreshLayout srLayout, @NonNull TextView tvDesc, @NonNull TextView tvHowToAccess,
      @NonNull TextView tvTitle, @NonNull TextView tvUserAccessManagementTitle,
      @NonNull TextView tvWhatKindUserAccess) {
    this.rootView = rootView;
    this.btnUserAccess = btnUserAccess;
    this.guideline1 = guideline1;
    this.ivUserAccessImageLogo = ivUserAccessImageLogo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.llDeleteLayout = llDeleteLayout;
    this.myLifeMenu = myLifeMenu;
    this.nestedScroll = nestedScroll;
    this.rvUserAccessList = rvUserAccessList;
    this.srLayout = srLayout;
    this.tvDesc = tvDesc;
    this.tvHowToAccess = tvHowToAccess;
    this.tvTitle = tvTitle;
    this.tvUserAccessManagementTitle = tvUserAccessManagementTitle;
    this.tvWhatKindUserAccess = tvWhatKindUserAccess;
  }

  /**
   * Returns the same ConstraintLayout instance on every call: the top of the bound view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityUserAccessManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccessManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root from it, but
    // attaching stays false here. LayoutInflater returns the parent instead of the new view when
    // it attaches, so attaching separately below lets bind still receive the layout root.
    View root = inflater.inflate(R.layout.activity_user_access_management, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the constructor call below casts it; a different
   * root type throws ClassCastException, and only after all lookups pass.
   */
  @NonNull
  public static ActivityUserAccessManagementBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that failed. Lookups run in the order written, so if btnUserAccess and tvTitle are both
    // absent, only btnUserAccess is reported.
    missingId: {
      id = R.id.btnUserAccess;
      Button btnUserAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAccess == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivUserAccessImageLogo;
      ImageView ivUserAccessImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAccessImageLogo == null) {
        break missingId;
      }

      id = R.id.layoutBottomMain;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Only the included layout's root view is checked here; the children inside it are resolved
      // by BottomAppComponentBinding.bind, not by this method.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutMenuArchive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      LayoutMenuListBinding binding_layoutMenuArchive = LayoutMenuListBinding.bind(layoutMenuArchive);

      id = R.id.llDeleteLayout;
      View llDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_llDeleteLayout = ErrorBottomLayoutBinding.bind(llDeleteLayout);

      id = R.id.myLifeMenu;
      LinearLayout myLifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenu == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      ScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rvUserAccessList;
      RecyclerView rvUserAccessList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAccessList == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHowToAccess;
      TextView tvHowToAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToAccess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAccessManagementTitle;
      TextView tvUserAccessManagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccessManagementTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatKindUserAccess;
      TextView tvWhatKindUserAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatKindUserAccess == null) {
        break missingId;
      }

      // Five arguments share the TextView type, so their order must match the constructor's
      // parameter list exactly; swapping two of them still compiles but binds the wrong views to
      // the public fields.
      return new ActivityUserAccessManagementBinding((ConstraintLayout) rootView, btnUserAccess,
          guideline1, ivUserAccessImageLogo, binding_layoutBottomMain, binding_layoutMenuArchive,
          binding_llDeleteLayout, myLifeMenu, nestedScroll, rvUserAccessList, srLayout, tvDesc,
          tvHowToAccess, tvTitle, tvUserAccessManagementTitle, tvWhatKindUserAccess);
    }
    // getResourceName yields the full package:type/entry name, so a missing tvDesc produces a
    // message ending in id/tvDesc rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
