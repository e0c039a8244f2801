/*
 * Wraps the inflated payment-success layout, whose RelativeLayout root holds an image, an OK area
 * and a message text. The inflate overloads hand the root to bind. bind requires iv_image, rl_ok
 * and tv_success_msg beneath the root and throws a NullPointerException naming the first absent
 * id. rvRootLayout is the root itself.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rvRootLayout;

  @NonNull
  public final TextView tvSuccessMsg;

  private ActivityPaySuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlOk, @NonNull RelativeLayout rvRootLayout,
      @NonNull TextView tvSuccessMsg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlOk = rlOk;
    this.rvRootLayout = rvRootLayout;
    this.tvSuccessMsg = tvSuccessMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    // As with the other layouts, parent must be non-null when attachToParent is true, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_ok;
      RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      // No lookup is done here, since the root fills this slot: rvRootLayout and getRoot return
      // the same object, and a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rvRootLayout = (RelativeLayout) rootView;

      id = R.id.tv_success_msg;
      TextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      return new ActivityPaySuccessBinding((RelativeLayout) rootView, ivImage, rlOk, rvRootLayout,
          tvSuccessMsg);
    }
    // id still holds the lookup that failed, for example R.id.rl_ok when the image was found but
    // the OK area was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
