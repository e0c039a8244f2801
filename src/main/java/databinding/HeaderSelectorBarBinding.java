/*
 * Gives typed access to the two MaterialButtons in the header_selector_bar layout, one under the
 * low-level id and one under the high-level id. inflate creates the view tree and calls bind,
 * which requires both ids and throws on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/header_selector_bar.xml. */
public final class HeaderSelectorBarBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton headerSelectorBarLowLevelButton;

  @NonNull
  public final MaterialButton headerSelectorBarHighLevelButton;

  private HeaderSelectorBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton headerSelectorBarLowLevelButton, @NonNull MaterialButton headerSelectorBarHighLevelButton) {
    this.rootView = rootView;
    this.headerSelectorBarLowLevelButton = headerSelectorBarLowLevelButton;
    this.headerSelectorBarHighLevelButton = headerSelectorBarHighLevelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSelectorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the layout root, not parent, is returned and bound; the
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.header_selector_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSelectorBarBinding bind(@NonNull View rootView) {
    int id;
    // The low-level button is checked first, so if both are missing the message names
    // headerSelectorBarLowLevelButton.
    id = R.id.headerSelectorBarLowLevelButton;
    MaterialButton headerSelectorBarLowLevelButton = ViewBindings.findChildViewById(rootView, id);
    if (headerSelectorBarLowLevelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.headerSelectorBarHighLevelButton;
    MaterialButton headerSelectorBarHighLevelButton = ViewBindings.findChildViewById(rootView, id);
    if (headerSelectorBarHighLevelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Both parameters share the MaterialButton type, so argument order alone decides which field
    // gets which button.
    return new HeaderSelectorBarBinding((LinearLayout) rootView, headerSelectorBarLowLevelButton, headerSelectorBarHighLevelButton);
  }
}
