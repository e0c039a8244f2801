/*
 * Binds the options sheet shown for a user with access, whose linear root holds a title, two
 * icon-and-label option rows, and a negative and a positive button. Either inflate overload ends
 * in bind(). bind() looks up the seven children in a fixed order: title, first icon, first option,
 * second icon, second option, negative, positive. The first lookup that comes back empty ends the
 * search and raises an exception naming that id, so a binding exists only when every view is
 * present.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Holds the options sheet for a user with access: title, two options with icons, and the negative/positive buttons.
 */
public final class UserAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivFirstIcon;

  @NonNull
  public final TextView tvFirstOption;

  @NonNull
  public final ImageView ivSecondIcon;

  @NonNull
  public final TextView tvSecondOption;

  /**
   * Typed as TextView, so the buttons are found and handled as text views; the layout may use any
   * TextView subclass for them.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  private UserAccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivFirstIcon, @NonNull TextView tvFirstOption, @NonNull ImageView ivSecondIcon, @NonNull TextView tvSecondOption, @NonNull TextView btnNegative, @NonNull TextView btnPositive) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivFirstIcon = ivFirstIcon;
    this.tvFirstOption = tvFirstOption;
    this.ivSecondIcon = ivSecondIcon;
    this.tvSecondOption = tvSecondOption;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is always the sheet root, which
    // bind() casts to LinearLayout.
    View root = inflater.inflate(R.layout.user_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes stay unapplied until it is
    // placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccessBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id holding the view that was not found. For example, a layout without
    // btnPositive passes six lookups and then reports the name of R.id.btnPositive.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivFirstIcon;
      ImageView ivFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstIcon == null) {
        break missingId;
      }
      id = R.id.tvFirstOption;
      TextView tvFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOption == null) {
        break missingId;
      }
      id = R.id.ivSecondIcon;
      ImageView ivSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondIcon == null) {
        break missingId;
      }
      id = R.id.tvSecondOption;
      TextView tvSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOption == null) {
        break missingId;
      }
      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }
      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }
      return new UserAccessBinding((LinearLayout) rootView, tvTitle, ivFirstIcon, tvFirstOption, ivSecondIcon, tvSecondOption, btnNegative, btnPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
