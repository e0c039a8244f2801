/*
 * Gives callers typed references to the nine views of the account page layout, so they need no id
 * lookups of their own. inflate builds the view tree from the layout resource and hands its root
 * to bind. bind finds each view under that root in a fixed order and either returns a filled
 * binding or throws NullPointerException naming the first id it could not find. Every field is set
 * once in the private constructor, and only bind creates instances.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class AccountPageOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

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

  /**
   * Private, so every instance comes from bind after all nine views have been found.
   */
  private AccountPageOneBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull ImageView imageView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull TextView tvAllInOne, @NonNull TextView tvBackText,
      @NonNull TextView tvCloseText, @NonNull TextView tvDigital) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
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
  public static AccountPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters; attaching is then done below. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_page_one_cs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPageOneBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, so the code after it runs only for a missing
    // view. Only the first missing view in this order is reported, and the views after it are
    // never checked.
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_all_in_one;
      TextView tvAllInOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAllInOne == null) {
        break missingId;
      }

      id = R.id.tv_back_text;
      TextView tvBackText = ViewBindings.findChildViewById(rootView, id);
      if (tvBackText == null) {
        break missingId;
      }

      id = R.id.tv_close_text;
      TextView tvCloseText = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseText == null) {
        break missingId;
      }

      id = R.id.tv_digital;
      TextView tvDigital = ViewBindings.findChildViewById(rootView, id);
      if (tvDigital == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a RelativeLayout.
      return new AccountPageOneBinding((RelativeLayout) rootView, btnNegative, btnPositive,
          imageView, ivClose, ivImage, tvAllInOne, tvBackText, tvCloseText, tvDigital);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing tv_digital gives "Missing required view with ID: package:id/tv_digital".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
