/*
 * Gives typed access to the views of the room-details screen. inflate inflates that layout and
 * passes the root to bind, which checks fourteen children in a fixed order. Five of them are
 * included layouts, each wrapped in its own nested binding as soon as its container is found. The
 * other nine are plain views. Only when all are present does the private constructor receive them,
 * with the root cast to ConstraintLayout.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.MenuMultiSelectLayoutBinding;
import bindings.RoomMenuListBinding;
import bindings.RoomImageLayoutBinding;

import ch.klara.epost_dev.R;

/**
 * Immutable after construction: every reference is final and set only by bind through the
 * constructor.
 */
public final class ActivityRoomDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by BottomAppComponentBinding.bind on the view with id layout_bottom_main, so its fields
   * point into that included layout.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  /**
   * Holds an ItemChatDetailsBinding bound to the view with id layoutMembers, not a View itself.
   */
  @NonNull
  public final ItemChatDetailsBinding layoutMembers;

  @NonNull
  public final RoomMenuListBinding layoutMenuList;

  @NonNull
  public final TextView lblInformation;

  @NonNull
  public final TextView lblLeave;

  @NonNull
  public final TextView lblRoomId;

  @NonNull
  public final LinearLayout llLeave;

  @NonNull
  public final LinearLayout llRoomId;

  @NonNull
  public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RoomImageLayoutBinding roomImageLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  private ActivityRoomDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppComponentBinding layoutBottomMain, @NonNull ItemChatDetailsBinding layoutMembers,
      @NonNull RoomMenuListBinding layoutMenuList, @NonNull TextView lblInformation,
      @NonNull TextView lblLeave, @NonNull TextView lblRoomId, @NonNull LinearLayout llLeave,
      @NonNull LinearLayout llRoomId, @NonNull MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RoomImageLayoutBinding roomImageLayout,
      @NonNull ScrollView scrollView, @NonNull TextView tvRoomId, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMembers = layoutMembers;
    this.layoutMenuList = layoutMenuList;
    this.lblInformation = lblInformation;
    this.lblLeave = lblLeave;
    this.lblRoomId = lblRoomId;
    this.llLeave = llLeave;
    this.llRoomId = llRoomId;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.mylifeMenu = mylifeMenu;
    this.roomImageLayout = roomImageLayout;
    this.scrollView = scrollView;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; the addView below handles it and throws
    // NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      // When more than one view is missing, only the first in this order is named: with
      // layout_bottom_main and tvRoomName both absent, the message names layout_bottom_main.
      id = R.id.layout_bottom_main;
      View layout_bottom_main = ViewBindings.findChildViewById(rootView, id);
      if (layout_bottom_main == null) {
        break missingId;
      }
      BottomAppComponentBinding layoutBottomMainBinding = BottomAppComponentBinding.bind(layout_bottom_main);

      id = R.id.layoutMembers;
      View layoutMembers = ViewBindings.findChildViewById(rootView, id);
      if (layoutMembers == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here, so the later ids are not checked at
      // all.
      ItemChatDetailsBinding layoutMembersBinding = ItemChatDetailsBinding.bind(layoutMembers);

      id = R.id.layoutMenuList;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      RoomMenuListBinding layoutMenuListBinding = RoomMenuListBinding.bind(layoutMenuList);

      id = R.id.lblInformation;
      TextView lblInformation = ViewBindings.findChildViewById(rootView, id);
      if (lblInformation == null) {
        break missingId;
      }

      id = R.id.lblLeave;
      TextView lblLeave = ViewBindings.findChildViewById(rootView, id);
      if (lblLeave == null) {
        break missingId;
      }

      id = R.id.lblRoomId;
      TextView lblRoomId = ViewBindings.findChildViewById(rootView, id);
      if (lblRoomId == null) {
        break missingId;
      }

      id = R.id.llLeave;
      LinearLayout llLeave = ViewBindings.findChildViewById(rootView, id);
      if (llLeave == null) {
        break missingId;
      }

      id = R.id.llRoomId;
      LinearLayout llRoomId = ViewBindings.findChildViewById(rootView, id);
      if (llRoomId == null) {
        break missingId;
      }

      // Included layout; it is found like any other child, then handed to
      // MenuMultiSelectLayoutBinding.bind a few lines below.
      id = R.id.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      MenuMultiSelectLayoutBinding menuMultiSelectLayoutBinding = MenuMultiSelectLayoutBinding.bind(menuMultiSelectLayout);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      // Also an include; its binding is created before scrollView and the two room text views are
      // checked.
      id = R.id.roomImageLayout;
      View roomImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomImageLayout == null) {
        break missingId;
      }
      RoomImageLayoutBinding roomImageLayoutBinding = RoomImageLayoutBinding.bind(roomImageLayout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      // A view found under this id but not a TextView fails the implicit cast with
      // ClassCastException, not with the missing-view exception.
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast, not searched for,
      // because findChildViewById looks only among the root's children.
      return new ActivityRoomDetailsBinding((ConstraintLayout) rootView, layoutBottomMainBinding,
          layoutMembersBinding, layoutMenuListBinding, lblInformation, lblLeave, lblRoomId, llLeave,
          llRoomId, menuMultiSelectLayoutBinding, mylifeMenu, roomImageLayoutBinding, scrollView,
          tvRoomId, tvRoomName);
    }
    // id still holds the id whose lookup returned null, and getResourceName expands it to a name
    // such as package:id/tvRoomName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
