/*
 * Binds a bottom sheet layout with a nested title layout and a single button under a LinearLayout
 * root. bind checks the title view, wraps it in SheetTitleBinding, then checks the button. As a
 * result, a missing view inside the title layout is reported before the button is even looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/disable_access_emergency_bottom_sheet.xml. */
public final class DisableAccessEmergencyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title; its views are reached through this object.
   */
  @NonNull
  public final SheetTitleBinding includedTitle;

  /**
   * Plain Button whose click handling is set by callers.
   */
  @NonNull
  public final Button disableButton;

  private DisableAccessEmergencyBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull SheetTitleBinding includedTitle, @NonNull Button disableButton) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
    this.disableButton = disableButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisableAccessEmergencyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate, followed by an optional addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.disable_access_emergency_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisableAccessEmergencyBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.includedTitle;
    View includedTitle = ViewBindings.findChildViewById(rootView, id);
    if (includedTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // May throw for a view missing inside the title layout.
    SheetTitleBinding binding_includedTitle = SheetTitleBinding.bind(includedTitle);
    id = R.id.disableButton;
    Button disableButton = ViewBindings.findChildViewById(rootView, id);
    if (disableButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Requires a LinearLayout root or this cast throws.
    return new DisableAccessEmergencyBottomSheetBinding((LinearLayout) rootView, binding_includedTitle, disableButton);
  }
}
