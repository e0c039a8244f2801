/*
 * Wraps the revoke-access sheet's root ConstraintLayout and four child views as typed fields. Both
 * inflate overloads end in bind, which looks up crossBtn, title, subTitle and removeBtn below the
 * root in that order. It builds the binding only when all four are present, and the first absent
 * one ends the search and is reported by its resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of R.layout.user_access_revoke_bottom_sheet: title, subtitle, close icon and the remove button.
 */
public final class UserAccessRevokeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView removeBtn;

  private UserAccessRevokeBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossBtn, @NonNull TextView title, @NonNull TextView subTitle, @NonNull TextView removeBtn) {
    this.rootView = rootView;
    this.crossBtn = crossBtn;
    this.title = title;
    this.subTitle = subTitle;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccessRevokeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach set to false and then added by hand, so with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_access_revoke_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccessRevokeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccessRevokeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing view; if title
    // is absent, id is R.id.title and removeBtn is never searched.
    missingId: {
      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.removeBtn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new UserAccessRevokeBottomSheetBinding((ConstraintLayout) rootView, crossBtn, title, subTitle, removeBtn);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
