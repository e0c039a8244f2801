/*
 * Binds the activity_chat_invitation_list layout to typed, non-null fields: three children wrapped
 * in their own binding classes and five direct views. Either inflate overload builds the tree and
 * calls bind, which looks up every child by id in field order. bind wraps the three as it meets
 * them and hands the results to the private constructor. If a child is missing, bind stops there
 * and throws a NullPointerException naming that id, so callers never receive a binding with null
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.LayoutMenuShadowBinding;
import ui.binding.MenuListBinding;

public final class ActivityChatInvitationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  /**
   * Typed as MenuListBinding from ui.binding, whereas the branded folder list binding wraps the
   * same layout_menu_list id in FolderMenuListBinding.
   */
  @NonNull
  public final MenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only; reached from bind after every child is found.
   */
  private ActivityChatInvitationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppComponentBinding layoutBottomMain, @NonNull MenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull RecyclerView rvList,
      @NonNull TextView tvListTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.rvList = rvList;
    this.tvListTitle = tvListTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the root itself comes back for bind. The parent still
    // shapes the root's layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_invitation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatInvitationListBinding bind(@NonNull View rootView) {
    // Id of the current lookup; after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.layout_bottom_main;
      // Found as a plain View and wrapped right away; if a later lookup fails, wrappers already
      // built are dropped when the exception is thrown.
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
      MenuListBinding binding_layoutMenuList = MenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      // Example: with the three wrapped children and both menu views present but rv_list absent,
      // the break leaves id = R.id.rv_list, and tvListTitle and tvTitle are never looked up.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new ActivityChatInvitationListBinding((ConstraintLayout) rootView,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow, mylifeMenu,
          mylifeMenuShadow, rvList, tvListTitle, tvTitle);
    }
    // getResourceName turns the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
