/*
 * Wraps an inflated letter-detail delete-animation layout and exposes its required children as
 * typed fields, four of them as bindings of included layouts. inflate inflates the layout and
 * passes the root to bind, which checks each required id in order and builds the instance only
 * when all are present, otherwise throwing with the first missing id's name.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.LayoutMenuShadowBinding;
import bindings.LetterCardLayoutBinding;
import bindings.MenuArchiveBinding2;

public final class ActivityLetterDetailDeleteAnimBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BottomAppComponentBinding layoutBottomMain;

  public final MenuArchiveBinding2 layoutMenuArchive;

  public final LayoutMenuShadowBinding layoutMenuShadow;

  public final LetterCardLayoutBinding letterCardLayout;

  public final LinearLayout mylifeMenu;

  public final RelativeLayout mylifeMenuShadow;

  /**
   * Private, and only reached from bind after every lookup succeeded, so no field is null on a
   * constructed instance.
   */
  private ActivityLetterDetailDeleteAnimBinding(ConstraintLayout rootView,
      BottomAppComponentBinding layoutBottomMain,
      MenuArchiveBinding2 layoutMenuArchive,
      LayoutMenuShadowBinding layoutMenuShadow,
      LetterCardLayoutBinding letterCardLayout, LinearLayout mylifeMenu,
      RelativeLayout mylifeMenuShadow) {
    this.rootView = rootView;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.letterCardLayout = letterCardLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLetterDetailDeleteAnimBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLetterDetailDeleteAnimBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching is done
    // separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_letter_detail_delete_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four included layouts first, each through a nested null check, then the two plain
   * views with breaks.
   */
  public static ActivityLetterDetailDeleteAnimBinding bind(View rootView) {
    int id;
    // Any null lookup leaves this block, through a break or by falling past a failed if, and lands
    // on the throw with id still naming that view.
    missingId: {
      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain != null) {
        BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);
        id = R.id.layout_menu_archive;
        View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
        if (layoutMenuArchive != null) {
          MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);
          id = R.id.layout_menu_shadow;
          View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
          if (layoutMenuShadow != null) {
            LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);
            id = R.id.letter_card_layout;
            View letterCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (letterCardLayout != null) {
              LetterCardLayoutBinding binding_letterCardLayout = LetterCardLayoutBinding.bind(letterCardLayout);
              id = R.id.mylife_menu;
              LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
              // A missing view here or below exits with the included bindings already created but
              // discarded.
              if (mylifeMenu == null) {
                break missingId;
              }

              id = R.id.mylife_menu_shadow;
              RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
              if (mylifeMenuShadow == null) {
                break missingId;
              }

              // The cast assumes the root is a ConstraintLayout; any other root type fails here
              // with ClassCastException.
              return new ActivityLetterDetailDeleteAnimBinding((ConstraintLayout) rootView,
                  binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
                  binding_letterCardLayout, mylifeMenu, mylifeMenuShadow);
            }
          }
        }
      }
    }
    // For example, if letter_card_layout is absent, id still holds R.id.letter_card_layout and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
