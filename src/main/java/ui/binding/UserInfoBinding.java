/*
 * Binds the user-info sheet, a linear root with an icon, a title, a message and one action text.
 * The layout and ids come from res.LayoutIds and res.IdRes rather than the app's R class. bind()
 * nests the four lookups so each runs only after the previous one succeeded, and falls through to
 * a single error path otherwise.
 */
package ui.binding;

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

import res.IdRes;
import res.LayoutIds;

/**
 * The user-info sheet (app.dialogs.UserInfoDialog): icon, title, message and one action button.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvMessage;
  @NonNull public final TextView tvAction;

  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a nested check fails and control falls out of the
    // if chain, id still holds the id that was not found. For example, it holds IdRes.tv_message
    // when the icon and title exist but the message does not.
    int id = IdRes.iv_icon;
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivIcon != null) {
      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle != null) {
        id = IdRes.tv_message;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage != null) {
          id = IdRes.tv_action;
          TextView tvAction = ViewBindings.findChildViewById(rootView, id);
          if (tvAction != null) {
            // Reached only with all four views present; the root must be a LinearLayout or the
            // cast throws.
            return new UserInfoBinding((LinearLayout) rootView, ivIcon, tvTitle, tvMessage, tvAction);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
