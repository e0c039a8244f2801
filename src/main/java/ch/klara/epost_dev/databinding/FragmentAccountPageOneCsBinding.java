/*
 * Binds the fragment_account_page_one_cs layout, rooted in a RelativeLayout, to fields for its
 * link button, three images and four text views. The inflate methods create the tree and call
 * bind. bind resolves each child with b_2.a in a fixed order and throws naming the first id that
 * yields null, so a returned binding has all eight views.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class FragmentAccountPageOneCsBinding implements a_2 {
  /**
   * The layout root; bind receives it and casts it to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLinkCSXAccount;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAllInOne;

  @NonNull
  public final TextView tvBackText;

  @NonNull
  public final TextView tvCloseText;

  @NonNull
  public final TextView tvDigital;

  private FragmentAccountPageOneCsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLinkCSXAccount, @NonNull ImageView imageView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull TextView tvAllInOne, @NonNull TextView tvBackText,
      @NonNull TextView tvCloseText, @NonNull TextView tvDigital) {
    this.rootView = rootView;
    this.btnLinkCSXAccount = btnLinkCSXAccount;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvAllInOne = tvAllInOne;
    this.tvBackText = tvBackText;
    this.tvCloseText = tvCloseText;
    this.tvDigital = tvDigital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPageOneCsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null, so no container layout params are applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPageOneCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; false means the returned view is the layout root,
    // which bind then expects to be a RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_account_page_one_cs, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPageOneCsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up; after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.btnLinkCSXAccount;
      Button btnLinkCSXAccount = (Button) b_2.a(rootView, id);
      if (btnLinkCSXAccount == null) {
        break missingId;
      }

      // imageView and ivImage come from two different ids, R.id.imageView and R.id.iv_image, and
      // are separate fields.
      id = R.id.imageView;
      // A null result leaves the block at once; a view of the wrong class would instead throw
      // ClassCastException at this cast.
      ImageView imageView = (ImageView) b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) b_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) b_2.a(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_all_in_one;
      TextView tvAllInOne = (TextView) b_2.a(rootView, id);
      if (tvAllInOne == null) {
        break missingId;
      }

      id = R.id.tv_back_text;
      TextView tvBackText = (TextView) b_2.a(rootView, id);
      if (tvBackText == null) {
        break missingId;
      }

      id = R.id.tv_close_text;
      TextView tvCloseText = (TextView) b_2.a(rootView, id);
      if (tvCloseText == null) {
        break missingId;
      }

      id = R.id.tv_digital;
      TextView tvDigital = (TextView) b_2.a(rootView, id);
      if (tvDigital == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned a view.
      return new FragmentAccountPageOneCsBinding((RelativeLayout) rootView, btnLinkCSXAccount,
          imageView, ivClose, ivImage, tvAllInOne, tvBackText, tvCloseText, tvDigital);
    }
    // Example: if tv_close_text is missing, the six earlier lookups succeeded, id equals
    // R.id.tv_close_text, and the message ends in id/tv_close_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
