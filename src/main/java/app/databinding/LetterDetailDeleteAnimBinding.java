/*
 * Exposes the views of activity_letter_detail_delete_anim, a ConstraintLayout root. Four included
 * sections are wrapped as bottom bar, image grid, card-only and letter card bindings, alongside
 * two plain containers. The one-argument inflate forwards with no parent, and the three-argument
 * form inflates detached, optionally attaches, then binds. bind resolves IDs in the order written
 * and stops at the first missing one, throwing with that ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.ImageGridBinding;
import ui.binding.LetterCardBinding;
import ch.klara.epost.R;

public final class LetterDetailDeleteAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * Wraps the view found under layout_menu_archive through ImageGridBinding.bind, so that included
   * layout's children are resolved when this binding is created.
   */
  @NonNull
  public final ImageGridBinding layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * Built from letter_card_layout through LetterCardBinding.bind. Its nested views are reached
   * through this field, not as direct fields here.
   */
  @NonNull
  public final LetterCardBinding letterCardLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  private LetterDetailDeleteAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull ImageGridBinding layoutMenuArchive,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LetterCardBinding letterCardLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow) {
    this.rootView = rootView;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.letterCardLayout = letterCardLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterDetailDeleteAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterDetailDeleteAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_letter_detail_delete_anim, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterDetailDeleteAnimBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // AhvNumberBinding looks up the same ID and also wraps it in BottomBarBinding.
      id = R.id.layout_bottom_main;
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
      // Each nested bind runs right after its view is found. For a root missing only mylife_menu,
      // all four nested bindings are already built when the lookup fails, and the exception names
      // mylife_menu.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups succeed.
      return new LetterDetailDeleteAnimBinding((ConstraintLayout) rootView, binding_layoutBottomMain,
          binding_layoutMenuArchive, binding_layoutMenuShadow, binding_letterCardLayout, mylifeMenu,
          mylifeMenuShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
