/*
 * Binds the activity_chat_edit_image layout to typed, non-null references for its thirteen
 * required child views. inflate creates the tree and calls bind, which finds each child by id in
 * field order. It wraps the view under layout_menu_doc in MenuDocBinding and builds the binding
 * through the private constructor. The first child that cannot be found stops bind with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.ChatEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.MenuDocBinding;

public final class ActivityChatEditImageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; callers reach it only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space captionSpace;

  @NonNull
  public final ConstraintLayout clDefaultFooter;

  @NonNull
  public final ConstraintLayout clWriteMessageContent;

  @NonNull
  public final ChatEditText etWriteCaption;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivDrag;

  /**
   * Holds the MenuDocBinding built from the view found under layout_menu_doc, not that view
   * itself.
   */
  @NonNull
  public final MenuDocBinding layoutMenuDoc;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final ImageView pdfLoading;

  @NonNull
  public final RecyclerView rvEditSmallImagesList;

  @NonNull
  public final RecyclerView rvFormattingOption;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores references; called from bind once every lookup has succeeded.
   */
  private ActivityChatEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space captionSpace, @NonNull ConstraintLayout clDefaultFooter,
      @NonNull ConstraintLayout clWriteMessageContent, @NonNull ChatEditText etWriteCaption,
      @NonNull ImageView ivDone, @NonNull ImageView ivDrag,
      @NonNull MenuDocBinding layoutMenuDoc, @NonNull LinearLayout mylifeMenu,
      @NonNull ImageView pdfLoading, @NonNull RecyclerView rvEditSmallImagesList,
      @NonNull RecyclerView rvFormattingOption, @NonNull TextView tvSendTo,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.captionSpace = captionSpace;
    this.clDefaultFooter = clDefaultFooter;
    this.clWriteMessageContent = clWriteMessageContent;
    this.etWriteCaption = etWriteCaption;
    this.ivDone = ivDone;
    this.ivDrag = ivDrag;
    this.layoutMenuDoc = layoutMenuDoc;
    this.mylifeMenu = mylifeMenu;
    this.pdfLoading = pdfLoading;
    this.rvEditSmallImagesList = rvEditSmallImagesList;
    this.rvFormattingOption = rvFormattingOption;
    this.tvSendTo = tvSendTo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller places getRoot() in the hierarchy.
   */
  @NonNull
  public static ActivityChatEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not the parent, comes back for bind; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_chat_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatEditImageBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; after a break it identifies the missing view.
    int id;
    // Breaking out of this block jumps to the throw; the return is reached only when every lookup
    // passes.
    missingId: {
      id = R.id.captionSpace;
      // Searches the descendants of rootView, not rootView itself; null means no view with this id
      // exists below the root.
      Space captionSpace = ViewBindings.findChildViewById(rootView, id);
      if (captionSpace == null) {
        break missingId;
      }

      id = R.id.clDefaultFooter;
      ConstraintLayout clDefaultFooter = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultFooter == null) {
        break missingId;
      }

      id = R.id.clWriteMessageContent;
      ConstraintLayout clWriteMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (clWriteMessageContent == null) {
        break missingId;
      }

      id = R.id.etWriteCaption;
      ChatEditText etWriteCaption = ViewBindings.findChildViewById(rootView, id);
      if (etWriteCaption == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.layout_menu_doc;
      // Looked up as a plain View, then wrapped. Example: if layout_menu_doc is absent, the break
      // leaves id at R.id.layout_menu_doc and the exception names it.
      View layoutMenuDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDoc == null) {
        break missingId;
      }
      MenuDocBinding binding_layoutMenuDoc = MenuDocBinding.bind(layoutMenuDoc);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.pdfLoading;
      ImageView pdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdfLoading == null) {
        break missingId;
      }

      id = R.id.rvEditSmallImagesList;
      RecyclerView rvEditSmallImagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvEditSmallImagesList == null) {
        break missingId;
      }

      id = R.id.rvFormattingOption;
      RecyclerView rvFormattingOption = ViewBindings.findChildViewById(rootView, id);
      if (rvFormattingOption == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChatEditImageBinding((ConstraintLayout) rootView, captionSpace,
          clDefaultFooter, clWriteMessageContent, etWriteCaption, ivDone, ivDrag,
          binding_layoutMenuDoc, mylifeMenu, pdfLoading, rvEditSmallImagesList, rvFormattingOption,
          tvSendTo, viewPager);
    }
    // Turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
