/*
 * Inflates the sheet's layout and binds it. bind() looks up the four child views by id and builds
 * the binding only when each one is found; otherwise it throws, naming the first view not found.
 * Both inflate overloads end in bind(), so a sheet built either way has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Views of trusted_user_delete_action_bottom_sheet: the sheet telling a trusted user that a folder
 * can't be deleted by them (icon, title, message, close button).
 */
public final class TrustedUserDeleteActionBottomSheetBinding implements ViewBinding {
  /**
   * The sheet's root. bind() casts the given view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView btnClose;

  private TrustedUserDeleteActionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvMessage,
      @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrustedUserDeleteActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is not attached and has no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrustedUserDeleteActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when asked; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.trusted_user_delete_action_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrustedUserDeleteActionBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup leaves this block; reaching the return means all four views were found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new TrustedUserDeleteActionBottomSheetBinding((LinearLayout) rootView, ivIcon, tvTitle,
          tvMessage, btnClose);
    }
    // For example, with iv_icon and tv_title found but tv_message absent, id is R.id.tv_message
    // and the exception gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
