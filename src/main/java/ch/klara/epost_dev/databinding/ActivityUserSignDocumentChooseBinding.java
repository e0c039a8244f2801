/*
 * Wraps the document-choose screen layout in an object with typed final fields: two KlaraButton
 * actions, a constraint Group, an image, three text views, two menu containers and four nested
 * bindings for included sub-layouts. inflate builds R.layout.activity_user_sign_document_choose
 * and passes its root to bind. bind passes each id with rootView to b_2.a in a fixed order, stops
 * at the first null and throws a NullPointerException naming that resource. For included layouts,
 * the view returned is turned into its own binding object, whose fields are then reached through
 * this one. getRoot returns the root as a ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;

import bindings.LayoutMenuShadowBinding;
import bindings.LetterCardLayoutBinding;
import bindings.MenuArchiveBinding2;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import h8.a_2;
import h8.b_2;

public final class ActivityUserSignDocumentChooseBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KlaraButton btnKeepInLetterbox;

  @NonNull
  public final KlaraButton btnMoveToStorage;

  @NonNull
  public final Group groupMoveLetter;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds a binding object rather than a view: bind wraps the view under R.id.layout_bottom_main
   * in BottomAppComponentBinding, so its children are reached through the fields of that binding.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LetterCardLayoutBinding letterCardLayout;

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

  /**
   * Private, so bind is the only caller; the four sub-layout arguments are bindings already built
   * by bind, not raw views.
   */
  private ActivityUserSignDocumentChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull KlaraButton btnKeepInLetterbox, @NonNull KlaraButton btnMoveToStorage,
      @NonNull Group groupMoveLetter, @NonNull ImageView ivImage,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding2 layoutMenuArchive, @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull LetterCardLayoutBinding letterCardLayout, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull TextView tvMessage,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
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
  public static ActivityUserSignDocumentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSignDocumentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is returned rather than parent; when
    // attachToParent is true, parent must be non-null, and it receives the root before bind runs.
    View root = inflater.inflate(R.layout.activity_user_sign_document_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSignDocumentChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each break missingId jumps past the return to the throw below, while id still holds the id
    // whose lookup returned null.
    missingId: {
      id = R.id.btnKeepInLetterbox;
      // The value b_2.a returns for this id is cast to KlaraButton, so a view of another class
      // under R.id.btnKeepInLetterbox fails with ClassCastException before the null check.
      KlaraButton btnKeepInLetterbox = (KlaraButton) b_2.a(rootView, id);
      if (btnKeepInLetterbox == null) {
        break missingId;
      }

      id = R.id.btnMoveToStorage;
      KlaraButton btnMoveToStorage = (KlaraButton) b_2.a(rootView, id);
      if (btnMoveToStorage == null) {
        break missingId;
      }

      id = R.id.groupMoveLetter;
      Group groupMoveLetter = (Group) b_2.a(rootView, id);
      if (groupMoveLetter == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) b_2.a(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Kept as a plain View because it is not stored directly; it is wrapped in its sub-binding
      // only after the null check.
      View layoutBottomMain = b_2.a(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if BottomAppComponentBinding.bind
      // throws, none of the later views of this layout are checked.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = b_2.a(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = b_2.a(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.letter_card_layout;
      View letterCardLayout = b_2.a(rootView, id);
      if (letterCardLayout == null) {
        break missingId;
      }
      LetterCardLayoutBinding binding_letterCardLayout = LetterCardLayoutBinding.bind(letterCardLayout);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = (LinearLayout) b_2.a(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) b_2.a(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) b_2.a(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) b_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast to ConstraintLayout
      // only here, so a root of another type fails after all its children were found.
      return new ActivityUserSignDocumentChooseBinding((ConstraintLayout) rootView,
          btnKeepInLetterbox, btnMoveToStorage, groupMoveLetter, ivImage,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          binding_letterCardLayout, mylifeMenu, mylifeMenuShadow, tvMessage, tvSubTitle, tvTitle);
    }
    // Turns the saved numeric id into its resource name, so a missing R.id.tvTitle gives a name of
    // the form package:id/tvTitle, and throws with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
