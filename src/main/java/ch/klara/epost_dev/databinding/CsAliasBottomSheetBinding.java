/*
 * Binds the cs_alias_bottom_sheet layout, whose root is a RelativeLayout, to six required child
 * fields: an ImageView, a LinearLayout and four TextViews. The inflate overloads build the tree
 * and pass it to bind. bind resolves each id with b_2.a in declaration order. It creates the
 * instance only when every result is non-null, and otherwise throws a NullPointerException naming
 * the first unresolved id.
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

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class CsAliasBottomSheetBinding implements a_2 {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the given view to that type, so a
   * different root class throws ClassCastException.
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

  private CsAliasBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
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
  public static CsAliasBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsAliasBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; when attachToParent is true the parent must be non-null, as
    // it receives the root through addView.
    View root = inflater.inflate(R.layout.cs_alias_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsAliasBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks here with id left at that step's value. If ttUserEmail is
    // missing, ivImage, ll_root_layout and ttCSWarningNote have already passed, and tvSubTitle and
    // tvTitle are skipped.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) b_2.a(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = (LinearLayout) b_2.a(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.ttCSWarningNote;
      TextView ttCSWarningNote = (TextView) b_2.a(rootView, id);
      if (ttCSWarningNote == null) {
        break missingId;
      }

      id = R.id.ttUserEmail;
      TextView ttUserEmail = (TextView) b_2.a(rootView, id);
      if (ttUserEmail == null) {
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

      // Reached only once all six children are non-null.
      return new CsAliasBottomSheetBinding((RelativeLayout) rootView, ivImage, llRootLayout,
          ttCSWarningNote, ttUserEmail, tvSubTitle, tvTitle);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
