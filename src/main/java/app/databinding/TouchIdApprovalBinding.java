/*
 * Binds activity_touch_id_approval, whose root is a ConstraintLayout, to ten required views. Two
 * of those views are included sub-layouts wrapped by CardOnlyBinding and MenuTouchIdBinding; the
 * rest are ImageViews, TextViews, LinearLayouts and a RelativeLayout stored directly. inflate
 * passes no parent to inflateWithParent, which inflates the layout and calls bind. bind resolves
 * the ids in a fixed order and throws an exception naming the first one absent. Some fields are
 * named differently from their ids, so the constructor's parameter names follow the ids while the
 * field names do not.
 */
package app.databinding;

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

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuTouchIdBinding;

public final class TouchIdApprovalBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLogo;

  /**
   * In this layout the view under layout_bottom_main is a LinearLayout, so it is stored directly
   * instead of being wrapped in a nested binding as in MoveDocAndFolderBinding.
   */
  @NonNull
  public final LinearLayout layoutBottomMain;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * Wraps the subtree found under layout_menu_touch_id. The field name differs from that id, which
   * matters when searching the code for uses of the view.
   */
  @NonNull
  public final MenuTouchIdBinding touchIdMenu;

  @NonNull
  public final TextView lblTouchIdDesc;

  @NonNull
  public final TextView lblTouchIdTitle;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final ImageView touchIdAvatar;

  /**
   * Holds the view found under tv_touch_id; the constructor parameter tvTouchId keeps the id's
   * form of the name.
   */
  @NonNull
  public final TextView touchIdText;

  /**
   * Assigns each resolved view to its field, renaming layoutMenuTouchId to touchIdMenu and
   * tvTouchId to touchIdText. The argument order in bind must match this parameter list.
   */
  private TouchIdApprovalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icLogo,
      @NonNull LinearLayout layoutBottomMain, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull MenuTouchIdBinding layoutMenuTouchId, @NonNull TextView lblTouchIdDesc,
      @NonNull TextView lblTouchIdTitle, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull ImageView touchIdAvatar,
      @NonNull TextView tvTouchId) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuShadow = layoutMenuShadow;
    this.touchIdMenu = layoutMenuTouchId;
    this.lblTouchIdDesc = lblTouchIdDesc;
    this.lblTouchIdTitle = lblTouchIdTitle;
    this.llHeader = llHeader;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.touchIdAvatar = touchIdAvatar;
    this.touchIdText = tvTouchId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; adding the root to a hierarchy is left to the
   * caller.
   */
  @NonNull
  public static TouchIdApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the layout's own root is returned for bind. When attachToParent
   * is true, addView attaches the root afterwards, and parent must be non-null in that case.
   */
  @NonNull
  public static TouchIdApprovalBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_touch_id_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchIdApprovalBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block. id then still holds the failed id for the message
    // after it.
    missingId: {
      id = R.ViewIds.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom_main;
      // Declared as LinearLayout, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than through the missing-id path.
      LinearLayout layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.layout_menu_touch_id;
      View layoutMenuTouchId = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuTouchId == null) {
        break missingId;
      }
      // The found view is passed to MenuTouchIdBinding.bind, which sets up that include's inner
      // fields.
      MenuTouchIdBinding binding_layoutMenuTouchId = MenuTouchIdBinding.bind(layoutMenuTouchId);

      id = R.ViewIds.lbl_touch_id_desc;
      TextView lblTouchIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblTouchIdDesc == null) {
        break missingId;
      }

      id = R.ViewIds.lbl_touch_id_title;
      TextView lblTouchIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTouchIdTitle == null) {
        break missingId;
      }

      id = R.ViewIds.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewIds.touch_id_avatar;
      ImageView touchIdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (touchIdAvatar == null) {
        break missingId;
      }

      id = R.ViewIds.tv_touch_id;
      TextView tvTouchId = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchId == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast requires the bound root to be a
      // ConstraintLayout.
      return new TouchIdApprovalBinding((ConstraintLayout) rootView, icLogo, layoutBottomMain,
          binding_layoutMenuShadow, binding_layoutMenuTouchId, lblTouchIdDesc, lblTouchIdTitle,
          llHeader, mylifeMenuShadow, touchIdAvatar, tvTouchId);
    }
    // Names the missing view by its resource name in the NullPointerException message. Ids are
    // checked in order, so ic_logo is reported before any later id that is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
