/*
 * Binds the cs_alias_bottom_sheet layout, whose root is a RelativeLayout, to six typed view
 * fields: an image, a linear layout and four text views. inflate creates the views and passes the
 * root to bind. bind resolves every child by id and fails fast, naming the first id it cannot
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class AliasBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object as the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView ttCSWarningNote;

  @NonNull
  public final TextView ttUserEmail;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private AliasBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llRootLayout, @NonNull TextView ttCSWarningNote,
      @NonNull TextView ttUserEmail, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llRootLayout = llRootLayout;
    this.ttCSWarningNote = ttCSWarningNote;
    this.ttUserEmail = ttUserEmail;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliasBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; here the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.cs_alias_bottom_sheet, parent, false);
    // Attaching needs a non-null parent because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliasBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // Order matters only for the error. The first missing view in this sequence is the one
      // reported, even if later ones are missing too.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.ttCSWarningNote;
      TextView ttCSWarningNote = ViewBindings.findChildViewById(rootView, id);
      if (ttCSWarningNote == null) {
        break missingId;
      }

      id = R.id.ttUserEmail;
      TextView ttUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (ttUserEmail == null) {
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

      // All six lookups succeeded, so every argument passed to the constructor is non-null. The
      // cast requires a RelativeLayout root.
      return new AliasBottomSheetBinding((RelativeLayout) rootView, ivImage, llRootLayout,
          ttCSWarningNote, ttUserEmail, tvSubTitle, tvTitle);
    }
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
