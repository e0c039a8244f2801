/*
 * Gives typed access to the views of the activity_chat_rooms_list layout, which holds a
 * conversation list, an empty-state scroll area, a badge counter and three included layouts.
 * inflate creates the tree and passes its root to bind, which resolves fifteen references in a
 * fixed order: fourteen views, plus the root cast to ConstraintLayout. The first one that cannot
 * be found stops the search, and its id is reported in a NullPointerException. The included
 * layouts are found as plain views and then wrapped by their own binding classes, so callers reach
 * their contents through those nested objects.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.MaterialBadgeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.MenuListBinding;
import bindings.MenuMultiSelectLayoutBinding;

public final class ActivityChatRoomsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass for the
   * typed lookup to succeed.
   */
  @NonNull
  public final TextView btnStartConversation;

  @NonNull
  public final ImageView ivChatWithBot;

  @NonNull
  public final ImageView ivEmptyLoader;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  /**
   * Built from the view with id layoutMenuList, a camel-case id, while layoutBottomMain comes from
   * the snake-case id layout_bottom_main; each field name follows its own id.
   */
  @NonNull
  public final MenuListBinding layoutMenuList;

  @NonNull
  public final TextView lblConversationHub;

  @NonNull
  public final TextView lblEmptySubTitle;

  @NonNull
  public final TextView lblEmptyTitle;

  @NonNull
  public final LinearLayout llInvitationCount;

  @NonNull
  public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final ScrollView svEmpty;

  /**
   * Uses the MaterialBadgeTextView class from com.valrelin.customUI rather than a platform
   * TextView, so the layout must declare that class for this id.
   */
  @NonNull
  public final MaterialBadgeTextView tvCount;

  /**
   * Every parameter is one that bind has already checked, so all fields are non-null once
   * constructed.
   */
  private ActivityChatRoomsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartConversation, @NonNull ImageView ivChatWithBot,
      @NonNull ImageView ivEmptyLoader, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuListBinding layoutMenuList, @NonNull TextView lblConversationHub,
      @NonNull TextView lblEmptySubTitle, @NonNull TextView lblEmptyTitle,
      @NonNull LinearLayout llInvitationCount, @NonNull MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RecyclerView rvConversation,
      @NonNull ScrollView svEmpty, @NonNull MaterialBadgeTextView tvCount) {
    this.rootView = rootView;
    this.btnStartConversation = btnStartConversation;
    this.ivChatWithBot = ivChatWithBot;
    this.ivEmptyLoader = ivEmptyLoader;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.lblConversationHub = lblConversationHub;
    this.lblEmptySubTitle = lblEmptySubTitle;
    this.lblEmptyTitle = lblEmptyTitle;
    this.llInvitationCount = llInvitationCount;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.mylifeMenu = mylifeMenu;
    this.rvConversation = rvConversation;
    this.svEmpty = svEmpty;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching it
    // through the inflater would make the call return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_chat_rooms_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and the no-argument inflate passes null with false,
      // so this line is never reached without a parent from that overload.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Views are checked in the order of their field declarations, so when several are absent the
    // error names the earliest one, for example btnStartConversation before tvCount.
    missingId: {
      id = R.id.btnStartConversation;
      TextView btnStartConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnStartConversation == null) {
        break missingId;
      }

      id = R.id.ivChatWithBot;
      ImageView ivChatWithBot = ViewBindings.findChildViewById(rootView, id);
      if (ivChatWithBot == null) {
        break missingId;
      }

      id = R.id.ivEmptyLoader;
      ImageView ivEmptyLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyLoader == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Found as a plain View because it is the root of an included layout; its typed children are
      // reached only through the binding built on the next line.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutMenuList;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      MenuListBinding binding_layoutMenuList = MenuListBinding.bind(layoutMenuList);

      id = R.id.lblConversationHub;
      TextView lblConversationHub = ViewBindings.findChildViewById(rootView, id);
      if (lblConversationHub == null) {
        break missingId;
      }

      id = R.id.lblEmptySubTitle;
      TextView lblEmptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblEmptySubTitle == null) {
        break missingId;
      }

      id = R.id.lblEmptyTitle;
      TextView lblEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblEmptyTitle == null) {
        break missingId;
      }

      id = R.id.llInvitationCount;
      LinearLayout llInvitationCount = ViewBindings.findChildViewById(rootView, id);
      if (llInvitationCount == null) {
        break missingId;
      }

      id = R.id.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      // If the view under menuMultiSelectLayout has the wrong structure, the failure comes from
      // MenuMultiSelectLayoutBinding.bind, not from the id check in this method.
      MenuMultiSelectLayoutBinding binding_menuMultiSelectLayout = MenuMultiSelectLayoutBinding.bind(menuMultiSelectLayout);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.rvConversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.svEmpty;
      ScrollView svEmpty = ViewBindings.findChildViewById(rootView, id);
      if (svEmpty == null) {
        break missingId;
      }

      id = R.id.tvCount;
      MaterialBadgeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Views found before a later lookup fails are dropped, so no partly filled binding is ever
      // returned.
      return new ActivityChatRoomsListBinding((ConstraintLayout) rootView, btnStartConversation,
          ivChatWithBot, ivEmptyLoader, binding_layoutBottomMain, binding_layoutMenuList,
          lblConversationHub, lblEmptySubTitle, lblEmptyTitle, llInvitationCount,
          binding_menuMultiSelectLayout, mylifeMenu, rvConversation, svEmpty, tvCount);
    }
    // getResourceName turns the numeric id left by the failed step into its readable name, which
    // the message appends after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
