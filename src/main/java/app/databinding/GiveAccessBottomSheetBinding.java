/*
 * Gives code typed access to the views of the access-granting bottom sheet, so callers need not
 * search the layout by id. inflate builds the view tree from its layout and forwards the root to
 * bind, which can also be used alone on a root inflated elsewhere. bind checks eighteen child ids
 * one after another, none of them included layouts, and calls the private constructor only once
 * all were found. The first id that is not found ends the checks with a NullPointerException
 * naming it, so a caller gets either a fully populated binding or none.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class GiveAccessBottomSheetBinding implements ViewBinding {
  /**
   * The sheet layout's root, returned by getRoot. bind casts it, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id GiveAccessEmailID, which is spelled differently from this field, so an
   * error for it shows the id's spelling.
   */
  @NonNull
  public final TextView giveAccessEmailId;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Held as a RelativeLayout, not a button: the view under btnSkip must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnSkip;

  @NonNull
  public final AppCompatEditText etEmailUserAccess;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivUserAccessImageLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llEmailLayout;

  @NonNull
  public final LinearLayout llGiveAccessLayout;

  @NonNull
  public final LinearLayout llGiveFullAccessLayout;

  @NonNull
  public final LinearLayout llSuccessLayout;

  @NonNull
  public final TextView tvAccessSubtitle;

  @NonNull
  public final TextView tvAccessTitle;

  @NonNull
  public final TextView tvGiveFullAccess;

  @NonNull
  public final TextView tvOnlyPublicAccess;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView txtSkip;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private GiveAccessBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giveAccessEmailId, @NonNull AppCompatButton btnContinue,
      @NonNull RelativeLayout btnSkip, @NonNull AppCompatEditText etEmailUserAccess,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivUserAccessImageLogo,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llEmailLayout, @NonNull LinearLayout llGiveAccessLayout,
      @NonNull LinearLayout llGiveFullAccessLayout, @NonNull LinearLayout llSuccessLayout,
      @NonNull TextView tvAccessSubtitle, @NonNull TextView tvAccessTitle,
      @NonNull TextView tvGiveFullAccess, @NonNull TextView tvOnlyPublicAccess,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView txtSkip) {
    this.rootView = rootView;
    this.giveAccessEmailId = giveAccessEmailId;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.etEmailUserAccess = etEmailUserAccess;
    this.ivClose = ivClose;
    this.ivUserAccessImageLogo = ivUserAccessImageLogo;
    this.llBottom = llBottom;
    this.llButtons = llButtons;
    this.llEmailLayout = llEmailLayout;
    this.llGiveAccessLayout = llGiveAccessLayout;
    this.llGiveFullAccessLayout = llGiveFullAccessLayout;
    this.llSuccessLayout = llSuccessLayout;
    this.tvAccessSubtitle = tvAccessSubtitle;
    this.tvAccessTitle = tvAccessTitle;
    this.tvGiveFullAccess = tvGiveFullAccess;
    this.tvOnlyPublicAccess = tvOnlyPublicAccess;
    this.tvTitle = tvTitle;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the sheet's own root; parent, when present, still
    // decides the layout parameters the root is given.
    View root = inflater.inflate(R.layout.fragment_give_access_to_user_bottom_sheet, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation and before bind; a null parent here with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveAccessBottomSheetBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path after it can read which lookup was last
    // attempted.
    int id;
    // A missing view leaves the block with id set to that view's id.
    missingId: {
      // The order below decides which id is reported: if both ivClose and txtSkip were absent, the
      // lookups stop at ivClose and txtSkip is never searched.
      id = R.id.GiveAccessEmailID;
      TextView giveAccessEmailId = ViewBindings.findChildViewById(rootView, id);
      if (giveAccessEmailId == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      // The generic lookup result is cast on assignment, so a view of another class under
      // btnContinue throws ClassCastException rather than being reported as missing.
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      RelativeLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.etEmailUserAccess;
      AppCompatEditText etEmailUserAccess = ViewBindings.findChildViewById(rootView, id);
      if (etEmailUserAccess == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivUserAccessImageLogo;
      ImageView ivUserAccessImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAccessImageLogo == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llEmailLayout;
      LinearLayout llEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmailLayout == null) {
        break missingId;
      }

      id = R.id.llGiveAccessLayout;
      LinearLayout llGiveAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiveAccessLayout == null) {
        break missingId;
      }

      id = R.id.llGiveFullAccessLayout;
      LinearLayout llGiveFullAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiveFullAccessLayout == null) {
        break missingId;
      }

      id = R.id.llSuccessLayout;
      LinearLayout llSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessLayout == null) {
        break missingId;
      }

      id = R.id.tvAccessSubtitle;
      TextView tvAccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAccessTitle;
      TextView tvAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTitle == null) {
        break missingId;
      }

      id = R.id.tvGiveFullAccess;
      TextView tvGiveFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveFullAccess == null) {
        break missingId;
      }

      id = R.id.tvOnlyPublicAccess;
      TextView tvOnlyPublicAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyPublicAccess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      AppCompatTextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned views; the root's class is not checked
      // before this cast.
      return new GiveAccessBottomSheetBinding((ConstraintLayout) rootView, giveAccessEmailId,
          btnContinue, btnSkip, etEmailUserAccess, ivClose, ivUserAccessImageLogo, llBottom,
          llButtons, llEmailLayout, llGiveAccessLayout, llGiveFullAccessLayout, llSuccessLayout,
          tvAccessSubtitle, tvAccessTitle, tvGiveFullAccess, tvOnlyPublicAccess, tvTitle, txtSkip);
    }
    // Converts the failed id to its full resource name, for example one ending in
    // ":id/llSuccessLayout", so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
