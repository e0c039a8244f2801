/*
 * Binds the bottom_component_user_access_pop_up layout to typed fields for seven child views plus
 * the ConstraintLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * calls b_2.a with the root and each id in field order, casts each result, and builds the instance
 * only when none is null. Otherwise it throws a NullPointerException carrying the resource name of
 * the first id that came back null.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class BottomComponentUserAccessPopUpBinding implements a_2 {
  /**
   * Set only through bind, from the view it was given, cast to ConstraintLayout; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activeMenu;

  @NonNull
  public final RelativeLayout bgMenu;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnKlara;

  @NonNull
  public final TextView btnProfile;

  @NonNull
  public final TextView tvLabel;

  private BottomComponentUserAccessPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activeMenu, @NonNull RelativeLayout bgMenu,
      @NonNull ImageButton btnAdd, @NonNull ImageView btnBack, @NonNull ImageView btnKlara,
      @NonNull TextView btnProfile, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.activeMenu = activeMenu;
    this.bgMenu = bgMenu;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnKlara = btnKlara;
    this.btnProfile = btnProfile;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomComponentUserAccessPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomComponentUserAccessPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; attaching happens only through addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_component_user_access_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomComponentUserAccessPopUpBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id at the value it held when the check failed. If active_menu and bg_menu
    // resolve but btn_add does not, id stays R.id.btn_add and the remaining four calls never run.
    missingId: {
      id = R.id.active_menu;
      // A non-null result of a type other than RelativeLayout fails this cast with
      // ClassCastException before the null check is reached.
      RelativeLayout activeMenu = (RelativeLayout) b_2.a(rootView, id);
      if (activeMenu == null) {
        break missingId;
      }

      id = R.id.bg_menu;
      RelativeLayout bgMenu = (RelativeLayout) b_2.a(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageButton btnAdd = (ImageButton) b_2.a(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) b_2.a(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_klara;
      ImageView btnKlara = (ImageView) b_2.a(rootView, id);
      if (btnKlara == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      TextView btnProfile = (TextView) b_2.a(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) b_2.a(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast only after all seven checks pass, so a missing child is reported before a
      // wrong root type would be.
      return new BottomComponentUserAccessPopUpBinding((ConstraintLayout) rootView, activeMenu,
          bgMenu, btnAdd, btnBack, btnKlara, btnProfile, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
