/*
 * Binds a bottom-sheet layout with a constraint-layout root holding a button, a profile text and
 * its container, a card, a guideline, a close icon, two linear layouts and an account text. It
 * follows the same inflate-then-bind path as the report pages. Unlike them, it implements the
 * androidx ViewBinding interface and finds children with ViewBindings.findChildViewById. bind
 * checks nine ids in a fixed order, throws for the first absent one, and otherwise hands all nine
 * views to the private constructor.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShowUserAccessBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGreat;

  /**
   * Declared as a TextView despite its name; bind casts to TextView, so any TextView subclass
   * under this id is accepted.
   */
  @NonNull
  public final TextView btnProfile;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final CardView cvLogout;

  /**
   * A Guideline is a view inside the ConstraintLayout, so it is found and checked by id like any
   * visible child.
   */
  @NonNull
  public final Guideline glMessage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView tvUserAccessAccount;

  private FragmentShowUserAccessBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGreat, @NonNull TextView btnProfile,
      @NonNull ConstraintLayout clProfile, @NonNull CardView cvLogout, @NonNull Guideline glMessage,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llMainLayout, @NonNull TextView tvUserAccessAccount) {
    this.rootView = rootView;
    this.btnGreat = btnGreat;
    this.btnProfile = btnProfile;
    this.clProfile = clProfile;
    this.cvLogout = cvLogout;
    this.glMessage = glMessage;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llMainLayout = llMainLayout;
    this.tvUserAccessAccount = tvUserAccessAccount;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowUserAccessBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowUserAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is left to the flag below; attachToParent
    // true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_show_user_access_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowUserAccessBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnGreat;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id; that null ends the block. A view of another
      // class under the id throws ClassCastException at the cast instead.
      AppCompatButton btnGreat = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGreat == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      TextView btnProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.clProfile;
      ConstraintLayout clProfile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.cvLogout;
      CardView cvLogout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLogout == null) {
        break missingId;
      }

      id = R.id.glMessage;
      Guideline glMessage = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glMessage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llMainLayout;
      LinearLayout llMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.tvUserAccessAccount;
      TextView tvUserAccessAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccessAccount == null) {
        break missingId;
      }

      // Built only when all nine lookups found a view; the root cast requires the bound view to be
      // a ConstraintLayout.
      return new FragmentShowUserAccessBottomSheetBinding((ConstraintLayout) rootView, btnGreat,
          btnProfile, clProfile, cvLogout, glMessage, ivClose, llBottom, llMainLayout,
          tvUserAccessAccount);
    }
    // The id still holds the first failed lookup, for example btn_profile when btnGreat was found
    // but btn_profile was not, and getResourceName turns it into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
