/*
 * Wraps the activity_chat_member_list layout so its child views can be reached as typed fields
 * instead of by repeated id lookups. Callers either use inflate, which builds the view tree and
 * passes its root to bind, or call bind on a tree that already exists. bind looks up each required
 * view in a fixed order. It either builds the object with all of them or throws, naming the first
 * id it could not find, so an instance never holds a null field. Three fields hold nested bindings
 * for included layouts rather than plain views.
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
import bindings.RoomMenuListBinding;

public final class ActivityChatMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final RoomMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityChatMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull RoomMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull RecyclerView rvList,
      @NonNull TextView tvMemberCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.rvList = rvList;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout params
    // without attaching it, so the call returns the layout root itself; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_chat_member_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is dereferenced here, so that case
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMemberListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the view that failed, skipping the
    // constructor and falling through to the exception below.
    missingId: {
      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Only the root of the included layout is checked here; its inner views are resolved by its
      // own binding class.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      RoomMenuListBinding binding_layoutMenuList = RoomMenuListBinding.bind(layoutMenuList);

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

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not the missing-view error.
      return new ActivityChatMemberListBinding((ConstraintLayout) rootView, binding_layoutBottomMain,
          binding_layoutMenuList, binding_layoutMenuShadow, mylifeMenu, mylifeMenuShadow, rvList,
          tvMemberCount, tvTitle);
    }
    // If rv_list is not found, for example, id holds R.id.rv_list and the message ends with its
    // full resource name in the form package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
