/*
 * Wraps the activity_user_sign_document_choose layout. It has a ConstraintLayout root with title,
 * subtitle and message texts, two TextView actions, an image, a ConstraintLayout Group and a menu
 * area, plus four included layouts, each wrapped in its own nested binding. inflate passes the
 * tree to bind, which resolves every id in order. For an include, bind first finds the included
 * root View and then calls that layout's bind, so callers reach nested views through fields such
 * as letterCardLayout. An instance exists only after every lookup has succeeded.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.ImageGridBinding;
import ui.binding.LetterCardBinding;
import ch.klara.epost.R;

public final class UserSignDocumentChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both actions are typed as TextView, so the layout elements with these ids need only be
   * TextViews; any click handling is attached to them as such.
   */
  @NonNull
  public final TextView btnKeepInLetterbox;

  @NonNull
  public final TextView btnMoveToStorage;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references. Changing the
   * visibility of this one field shows or hides that whole set together.
   */
  @NonNull
  public final Group groupMoveLetter;

  @NonNull
  public final ImageView ivImage;

  /**
   * These four are nested bindings, each built from an included layout's root by that layout's own
   * bind. Their getRoot() returns the view found under the matching id.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final ImageGridBinding layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LetterCardBinding letterCardLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private UserSignDocumentChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnKeepInLetterbox, @NonNull TextView btnMoveToStorage,
      @NonNull Group groupMoveLetter, @NonNull ImageView ivImage,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull ImageGridBinding layoutMenuArchive,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LetterCardBinding letterCardLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull TextView tvMessage, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnKeepInLetterbox = btnKeepInLetterbox;
    this.btnMoveToStorage = btnMoveToStorage;
    this.groupMoveLetter = groupMoveLetter;
    this.ivImage = ivImage;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.letterCardLayout = letterCardLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.tvMessage = tvMessage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSignDocumentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates a detached tree; the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSignDocumentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always gets the layout's own root. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_user_sign_document_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSignDocumentChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups and nested binds interleave in a fixed order. For example, if layout_menu_archive is
    // present but layout_menu_shadow is absent, ImageGridBinding.bind has already run before the
    // break, and the exception names R.id.layout_menu_shadow.
    missingId: {
      id = R.id.btnKeepInLetterbox;
      TextView btnKeepInLetterbox = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepInLetterbox == null) {
        break missingId;
      }

      id = R.id.btnMoveToStorage;
      TextView btnMoveToStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveToStorage == null) {
        break missingId;
      }

      id = R.id.groupMoveLetter;
      Group groupMoveLetter = ViewBindings.findChildViewById(rootView, id);
      if (groupMoveLetter == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // The include is first fetched as a plain View. Only a null here counts as a missing id for
      // this class; anything BottomBarBinding.bind rejects is handled inside that method.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      ImageGridBinding binding_layoutMenuArchive = ImageGridBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.letter_card_layout;
      View letterCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterCardLayout == null) {
        break missingId;
      }
      LetterCardBinding binding_letterCardLayout = LetterCardBinding.bind(letterCardLayout);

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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // The root cast requires a ConstraintLayout at the top of the layout. The nested bindings,
      // not the raw include views, are what get stored.
      return new UserSignDocumentChooseBinding((ConstraintLayout) rootView, btnKeepInLetterbox,
          btnMoveToStorage, groupMoveLetter, ivImage, binding_layoutBottomMain,
          binding_layoutMenuArchive, binding_layoutMenuShadow, binding_letterCardLayout, mylifeMenu,
          mylifeMenuShadow, tvMessage, tvSubTitle, tvTitle);
    }
    // Reached only by a break. id still holds the last id tried, which getResourceName turns into
    // a readable package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
