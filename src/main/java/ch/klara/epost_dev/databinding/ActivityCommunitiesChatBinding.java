/*
 * Holds typed references to the views of the communities chat layout, so callers reach each widget
 * through a field instead of looking it up by id. Callers either call inflate, which builds the
 * layout and hands its root to bind, or pass an already inflated root straight to bind. bind
 * resolves every required child in a fixed order, wraps three included sub-layouts in their own
 * binding objects, and only then calls the private constructor. A missing child ends binding with
 * a NullPointerException naming its resource, so any instance that exists has every field set.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.valrelin.customUI.ChatEditText;

import bindings.ChatReplyMsgLayoutBinding;
import bindings.RoomImageLayoutBinding;

public final class ActivityCommunitiesChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to clRoot, so both refer to one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final Barrier barrierView;

  /**
   * A nested binding rather than a View: bind finds the included layout's root and binds it, so
   * this object's own fields reach that layout's children.
   */
  @NonNull
  public final ChatReplyMsgLayoutBinding chatReplyMsgLayout;

  @NonNull
  public final ConstraintLayout clDefaultFooter;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Not looked up by id: this is the layout root itself, cast in bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clScrollDown;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clStartOfConversationInfoTip;

  @NonNull
  public final ConstraintLayout clWriteMessageContent;

  @NonNull
  public final ChatEditText etWriteMessage;

  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivScrollDown;

  @NonNull
  public final ImageView ivSendIcon;

  /**
   * Another nested binding over an included layout; the same id is bound the same way in the
   * create folder and create room bindings.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final RoomImageLayoutBinding roomImageLayout;

  @NonNull
  public final RecyclerView rvChatDoc;

  @NonNull
  public final RecyclerView rvCommunitiesChat;

  @NonNull
  public final RecyclerView rvFormattingOption;

  @NonNull
  public final Barrier sendIconBarrier;

  @NonNull
  public final View space;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvStartOfConversation;

  @NonNull
  public final View view;

  private ActivityCommunitiesChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrierIcon, @NonNull Barrier barrierView,
      @NonNull ChatReplyMsgLayoutBinding chatReplyMsgLayout,
      @NonNull ConstraintLayout clDefaultFooter, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clScrollDown,
      @NonNull ConstraintLayout clSend,
      @NonNull ConstraintLayout clStartOfConversationInfoTip,
      @NonNull ConstraintLayout clWriteMessageContent, @NonNull ChatEditText etWriteMessage,
      @NonNull ConstraintLayout footerView, @NonNull ImageView ivBack, @NonNull ImageView ivCamera,
      @NonNull ImageView ivDrag, @NonNull ImageView ivMenu, @NonNull ImageView ivScrollDown,
      @NonNull ImageView ivSendIcon, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull RoomImageLayoutBinding roomImageLayout, @NonNull RecyclerView rvChatDoc,
      @NonNull RecyclerView rvCommunitiesChat, @NonNull RecyclerView rvFormattingOption,
      @NonNull Barrier sendIconBarrier, @NonNull View space, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvGroupName, @NonNull TextView tvMemberCount,
      @NonNull TextView tvStartOfConversation, @NonNull View view) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierIcon = barrierIcon;
    this.barrierView = barrierView;
    this.chatReplyMsgLayout = chatReplyMsgLayout;
    this.clDefaultFooter = clDefaultFooter;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.clScrollDown = clScrollDown;
    this.clSend = clSend;
    this.clStartOfConversationInfoTip = clStartOfConversationInfoTip;
    this.clWriteMessageContent = clWriteMessageContent;
    this.etWriteMessage = etWriteMessage;
    this.footerView = footerView;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivDrag = ivDrag;
    this.ivMenu = ivMenu;
    this.ivScrollDown = ivScrollDown;
    this.ivSendIcon = ivSendIcon;
    this.layoutBottomMain = layoutBottomMain;
    this.roomImageLayout = roomImageLayout;
    this.rvChatDoc = rvChatDoc;
    this.rvCommunitiesChat = rvCommunitiesChat;
    this.rvFormattingOption = rvFormattingOption;
    this.sendIconBarrier = sendIconBarrier;
    this.space = space;
    this.toolbar = toolbar;
    this.tvGroupName = tvGroupName;
    this.tvMemberCount = tvMemberCount;
    this.tvStartOfConversation = tvStartOfConversation;
    this.view = view;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached; the
   * caller must place it.
   */
  @NonNull
  public static ActivityCommunitiesChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static ActivityCommunitiesChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches; parent only supplies layout
    // params for the new root.
    View root = inflater.inflate(R.layout.activity_communities_chat, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; any other view fails either a
   * lookup or a cast.
   */
  @NonNull
  public static ActivityCommunitiesChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the failed lookup.
    // Example: if barrier and barrierIcon resolve but barrierView does not, id equals
    // R.id.barrierView when the block is left, and the thrown message ends with that id's resource
    // name.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches below rootView and returns null when nothing has the id. Its
      // result is cast to the variable's type, so a view with the right id but a different class
      // throws ClassCastException here instead.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierIcon;
      Barrier barrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcon == null) {
        break missingId;
      }

      id = R.id.barrierView;
      Barrier barrierView = ViewBindings.findChildViewById(rootView, id);
      if (barrierView == null) {
        break missingId;
      }

      id = R.id.chatReplyMsgLayout;
      // An included layout is first found as a plain View, because its root type belongs to the
      // included file.
      View chatReplyMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyMsgLayout == null) {
        break missingId;
      }
      // Any exception thrown while binding the included layout propagates out of this bind
      // uncaught, without reaching the missing-id message below.
      ChatReplyMsgLayoutBinding binding_chatReplyMsgLayout = ChatReplyMsgLayoutBinding.bind(chatReplyMsgLayout);

      id = R.id.clDefaultFooter;
      ConstraintLayout clDefaultFooter = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultFooter == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // No id is set for this step, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clScrollDown;
      ConstraintLayout clScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (clScrollDown == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      // The id constant is in snake case while the field is in camel case, so search by the id
      // when matching against the layout file.
      id = R.id.cl_start_of_conversation_info_tip;
      ConstraintLayout clStartOfConversationInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (clStartOfConversationInfoTip == null) {
        break missingId;
      }

      id = R.id.clWriteMessageContent;
      ConstraintLayout clWriteMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (clWriteMessageContent == null) {
        break missingId;
      }

      id = R.id.etWriteMessage;
      ChatEditText etWriteMessage = ViewBindings.findChildViewById(rootView, id);
      if (etWriteMessage == null) {
        break missingId;
      }

      id = R.id.footerView;
      ConstraintLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivScrollDown;
      ImageView ivScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollDown == null) {
        break missingId;
      }

      id = R.id.ivSendIcon;
      ImageView ivSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSendIcon == null) {
        break missingId;
      }

      // Bound like chatReplyMsgLayout: find the included root, then bind it into its own binding
      // object.
      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.roomImageLayout;
      View roomImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomImageLayout == null) {
        break missingId;
      }
      RoomImageLayoutBinding binding_roomImageLayout = RoomImageLayoutBinding.bind(roomImageLayout);

      id = R.id.rvChatDoc;
      RecyclerView rvChatDoc = ViewBindings.findChildViewById(rootView, id);
      if (rvChatDoc == null) {
        break missingId;
      }

      id = R.id.rvCommunitiesChat;
      RecyclerView rvCommunitiesChat = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunitiesChat == null) {
        break missingId;
      }

      id = R.id.rvFormattingOption;
      RecyclerView rvFormattingOption = ViewBindings.findChildViewById(rootView, id);
      if (rvFormattingOption == null) {
        break missingId;
      }

      id = R.id.sendIconBarrier;
      Barrier sendIconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sendIconBarrier == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_start_of_conversation;
      TextView tvStartOfConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOfConversation == null) {
        break missingId;
      }

      // Last of 30 lookups; reaching the return below means every required child was found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clRoot. Several parameters share a type, so
      // arguments swapped in this list would still compile and silently bind the wrong views.
      return new ActivityCommunitiesChatBinding((ConstraintLayout) rootView, barrier, barrierIcon,
          barrierView, binding_chatReplyMsgLayout, clDefaultFooter, clHeader, clRoot, clScrollDown,
          clSend, clStartOfConversationInfoTip, clWriteMessageContent, etWriteMessage, footerView,
          ivBack, ivCamera, ivDrag, ivMenu, ivScrollDown, ivSendIcon, binding_layoutBottomMain,
          binding_roomImageLayout, rvChatDoc, rvCommunitiesChat, rvFormattingOption,
          sendIconBarrier, space, toolbar, tvGroupName, tvMemberCount, tvStartOfConversation, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate passes it on without declaring it, and callers see the failure at
    // inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
