/*
 * Inflates or binds a LinearLayout root whose one required child is an included layout. That child
 * is wrapped in its own RegisterBinding, so callers reach the nested views through
 * includedContent. inflate inflates include_container detached, attaches it on request, then calls
 * bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.RegisterBinding;
import res.IdRes;
import res.LayoutIds;

public final class IncludeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built by RegisterBinding.bind, not the raw child view.
   */
  @NonNull
  public final RegisterBinding includedContent;

  private IncludeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RegisterBinding includedContent) {
    this.rootView = rootView;
    this.includedContent = includedContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this root rather than parent, which bind casts to LinearLayout;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.include_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.included_content;
      // Fetched as a plain View; its concrete type is left to RegisterBinding.bind.
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // Runs only after the child is found, so a missing included_content is reported by this
      // binding's own message.
      RegisterBinding binding_includedContent = RegisterBinding.bind(includedContent);

      return new IncludeContainerBinding((LinearLayout) rootView, binding_includedContent);
    }
    // Only one id is checked here, so any message from this line names included_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
