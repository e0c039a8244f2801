/*
 * Gives typed references to the views of the activity_delete_data layout: buttons, images, text
 * views, containers, a nested scroll view and three included sub-layouts kept as their own
 * bindings. The inflate overloads create the view tree and pass its root to bind. bind finds each
 * view by id beneath that root and constructs the object only once all lookups succeed. A missing
 * view ends the lookup and raises a NullPointerException naming its resource, so every returned
 * instance has all fields set. Nothing is looked up again after construction and the object holds
 * no other state.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivityDeleteDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KlaraButton btnArchive;

  @NonNull
  public final KlaraButton btnCancel;

  @NonNull
  public final KlaraButton btnGoToInbox;

  @NonNull
  public final ImageView ivDeleteDataInfo;

  @NonNull
  public final ImageView ivExportFileInfo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout llDeleteDataFaq;

  @NonNull
  public final LinearLayout llExportFileFaq;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDeleteDataInfo;

  @NonNull
  public final TextView tvExportFileInfo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, which has already checked every argument, is the only way to create an
   * instance.
   */
  private ActivityDeleteDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull KlaraButton btnArchive, @NonNull KlaraButton btnCancel,
      @NonNull KlaraButton btnGoToInbox, @NonNull ImageView ivDeleteDataInfo,
      @NonNull ImageView ivExportFileInfo, @NonNull ImageView ivLogo,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout llDeleteDataFaq,
      @NonNull LinearLayout llExportFileFaq, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDeleteDataInfo, @NonNull TextView tvExportFileInfo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnArchive = btnArchive;
    this.btnCancel = btnCancel;
    this.btnGoToInbox = btnGoToInbox;
    this.ivDeleteDataInfo = ivDeleteDataInfo;
    this.ivExportFileInfo = ivExportFileInfo;
    this.ivLogo = ivLogo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llDeleteDataFaq = llDeleteDataFaq;
    this.llExportFileFaq = llExportFileFaq;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.scrollView = scrollView;
    this.tvDeleteDataInfo = tvDeleteDataInfo;
    this.tvExportFileInfo = tvExportFileInfo;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are ignored, since the inflater
    // has no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; passing parent still lets
    // the inflater generate matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_delete_data, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must supply
      // the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Example: if btnArchive is found but btnCancel is not, id is R.id.btnCancel at the break, the
    // later views are never searched, and the exception names btnCancel.
    missingId: {
      id = R.id.btnArchive;
      // findChildViewById searches the children of rootView, not rootView itself, so none of these
      // ids may belong to the root element.
      KlaraButton btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      KlaraButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGoToInbox;
      KlaraButton btnGoToInbox = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToInbox == null) {
        break missingId;
      }

      id = R.id.ivDeleteDataInfo;
      ImageView ivDeleteDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDataInfo == null) {
        break missingId;
      }

      id = R.id.ivExportFileInfo;
      ImageView ivExportFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivExportFileInfo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Wrapping an included layout runs its own checks, so a view missing inside it throws from
      // that nested bind with its own id.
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

      id = R.id.llDeleteDataFaq;
      LinearLayout llDeleteDataFaq = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteDataFaq == null) {
        break missingId;
      }

      id = R.id.llExportFileFaq;
      LinearLayout llExportFileFaq = ViewBindings.findChildViewById(rootView, id);
      if (llExportFileFaq == null) {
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

      id = R.id.tvDeleteDataInfo;
      TextView tvDeleteDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDataInfo == null) {
        break missingId;
      }

      id = R.id.tvExportFileInfo;
      TextView tvExportFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExportFileInfo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several adjacent parameters
      // share a type, so a swap would still compile.
      return new ActivityDeleteDataBinding((ConstraintLayout) rootView, btnArchive, btnCancel,
          btnGoToInbox, ivDeleteDataInfo, ivExportFileInfo, ivLogo, binding_layoutBottomMain,
          binding_layoutMenuList, binding_layoutMenuShadow, llDeleteDataFaq, llExportFileFaq,
          mylifeMenu, mylifeMenuShadow, scrollView, tvDeleteDataInfo, tvExportFileInfo, tvSubTitle,
          tvTitle);
    }
    // Reached only through a break, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
