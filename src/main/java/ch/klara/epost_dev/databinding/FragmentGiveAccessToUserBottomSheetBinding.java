/*
 * Gives typed access to the views of the fragment_give_access_to_user_bottom_sheet layout through
 * eighteen final fields, so callers never search the tree themselves. A caller either calls an
 * inflate overload, which builds the view tree and passes its root to bind, or passes an already
 * inflated root straight to bind. bind looks up every child by ID in a fixed order. It returns a
 * fully populated instance only if all eighteen are found, and otherwise it throws on the first
 * one that is absent, so no instance ever holds a missing view. The layout root must be a
 * ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once in the private constructor, so an instance stays tied to the
 * one view tree it was bound from.
 */
public final class FragmentGiveAccessToUserBottomSheetBinding implements ViewBinding {
  /**
   * This is the layout's root, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView GiveAccessEmailID;

  @NonNull
  public final TextView GiveAccessInfo;

  /**
   * This is a custom button type. The view under R.id.btnContinue must really be a KlaraButton, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KlaraButton btnContinue;

  @NonNull
  public final KlaraButton btnSkip;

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

  /**
   * The constructor is private, so instances come only from bind, and bind has already checked
   * every argument for null.
   */
  private FragmentGiveAccessToUserBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView GiveAccessEmailID, @NonNull TextView GiveAccessInfo,
      @NonNull KlaraButton btnContinue, @NonNull KlaraButton btnSkip,
      @NonNull AppCompatEditText etEmailUserAccess, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivUserAccessImageLogo, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llEmailLayout,
      @NonNull LinearLayout llGiveAccessLayout, @NonNull LinearLayout llGiveFullAccessLayout,
      @NonNull LinearLayout llSuccessLayout, @NonNull TextView tvAccessSubtitle,
      @NonNull TextView tvAccessTitle, @NonNull TextView tvGiveFullAccess,
      @NonNull TextView tvOnlyPublicAccess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.GiveAccessEmailID = GiveAccessEmailID;
    this.GiveAccessInfo = GiveAccessInfo;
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
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, which the ViewBinding interface
   * permits, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given here, so the root's layout_* attributes have no parent to build
   * LayoutParams from when the layout is inflated.
   */
  @NonNull
  public static FragmentGiveAccessToUserBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveAccessToUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, LayoutInflater returns the parent
    // instead of the new root, and bind needs the root. Passing parent still lets the inflater
    // create matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_give_access_to_user_bottom_sheet, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may have been inflated anywhere, but it must be a ConstraintLayout or the cast before
   * the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentGiveAccessToUserBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // This is a labeled block. Any missing view breaks out with id still holding the ID that
    // failed, skips the constructor call and falls through to the throw. Lookups stop at the first
    // gap, so if both btnSkip and tvTitle were absent, only btnSkip would be reported.
    missingId: {
      id = R.id.GiveAccessEmailID;
      // findChildViewById returns its generic type through an unchecked cast. A view of another
      // type under this ID therefore fails here with ClassCastException, not with a null.
      TextView GiveAccessEmailID = ViewBindings.findChildViewById(rootView, id);
      if (GiveAccessEmailID == null) {
        break missingId;
      }

      id = R.id.GiveAccessInfo;
      TextView GiveAccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (GiveAccessInfo == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      KlaraButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      KlaraButton btnSkip = ViewBindings.findChildViewById(rootView, id);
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

      // This line is reached only after all eighteen lookups succeeded, so every argument is
      // non-null.
      return new FragmentGiveAccessToUserBottomSheetBinding((ConstraintLayout) rootView,
          GiveAccessEmailID, GiveAccessInfo, btnContinue, btnSkip, etEmailUserAccess, ivClose,
          ivUserAccessImageLogo, llBottom, llButtons, llEmailLayout, llGiveAccessLayout,
          llGiveFullAccessLayout, llSuccessLayout, tvAccessSubtitle, tvAccessTitle, tvGiveFullAccess,
          tvOnlyPublicAccess, tvTitle);
    }
    // The numeric ID of the first missing view is turned into its full resource name, in the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, surfaces a layout mismatch at bind time rather than
    // at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
