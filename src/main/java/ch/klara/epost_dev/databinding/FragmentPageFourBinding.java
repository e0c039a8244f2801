/*
 * Binds the fragment_page_four layout, whose root is a RelativeLayout, to a title text view and
 * three included sub-layouts. Each include is found as a plain View and then wrapped by the static
 * bind of its own binding type, so callers reach the inner views through errorBottomLayout,
 * userNewAddressLayout and userOldAddressLayout. inflate feeds bind, and bind either returns a
 * complete instance or throws naming the first missing ID.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ErrorBottomLayoutBinding;
import bindings.UserAddressLayoutBinding;

public final class FragmentPageFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds a binding over the included error section, not the raw view.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * The new and old address sections share the type UserAddressLayoutBinding; only the ID each was
   * found under tells them apart.
   */
  @NonNull
  public final UserAddressLayoutBinding userNewAddressLayout;

  @NonNull
  public final UserAddressLayoutBinding userOldAddressLayout;

  private FragmentPageFourBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull AppCompatTextView txtTitle,
      @NonNull UserAddressLayoutBinding userNewAddressLayout,
      @NonNull UserAddressLayoutBinding userOldAddressLayout) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.txtTitle = txtTitle;
    this.userNewAddressLayout = userNewAddressLayout;
    this.userOldAddressLayout = userOldAddressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without a parent, so any parent-dependent layout attributes on the
   * RelativeLayout root are not resolved.
   */
  @NonNull
  public static FragmentPageFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root that bind expects; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_page_four, parent, false);
    // A null parent combined with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageFourBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The order is error section, title, new address, old address. A missing section leaves its ID
    // in id and jumps to the throw.
    missingId: {
      id = R.id.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The error section is wrapped in its sub-binding right after its own null check and before
      // the remaining lookups, using only the included subtree as that binding's root.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The resource IDs here are snake_case while the fields are camelCase, so a missing-view
      // message will show user_new_address_layout, not the field name.
      id = R.id.user_new_address_layout;
      View userNewAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNewAddressLayout == null) {
        break missingId;
      }
      UserAddressLayoutBinding binding_userNewAddressLayout = UserAddressLayoutBinding.bind(userNewAddressLayout);

      id = R.id.user_old_address_layout;
      View userOldAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userOldAddressLayout == null) {
        break missingId;
      }
      // The same binding class is applied a second time, this time to the old address include,
      // which gives two independent sub-bindings over separate subtrees.
      UserAddressLayoutBinding binding_userOldAddressLayout = UserAddressLayoutBinding.bind(userOldAddressLayout);

      // The constructor receives the sub-bindings in place of the included views, and the root
      // must be a RelativeLayout for the cast to succeed.
      return new FragmentPageFourBinding((RelativeLayout) rootView, binding_errorBottomLayout,
          txtTitle, binding_userNewAddressLayout, binding_userOldAddressLayout);
    }
    // The numeric ID is converted to its resource name only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
