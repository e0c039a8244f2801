/*
 * Binds privacy_level_doctor_access_bottom_sheet: a title, a description, a MaterialButton and an
 * included section stored as a LayoutSharingDoctorAccessBinding. inflate produces the root and
 * calls bind, which looks the four ids up in order, wraps the included view and throws on the
 * first missing id. The nested binding adds one more requirement: the included view must itself be
 * a LinearLayout, because LayoutSharingDoctorAccessBinding.bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/privacy_level_doctor_access_bottom_sheet.xml. */
public final class PrivacyLevelDoctorAccessBottomSheetBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * Nested binding built from the view under R.id.layoutSharingDoctorAccess; it exposes only that
   * view, as its root.
   */
  @NonNull
  public final LayoutSharingDoctorAccessBinding layoutSharingDoctorAccess;

  @NonNull
  public final MaterialButton button;

  private PrivacyLevelDoctorAccessBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull LayoutSharingDoctorAccessBinding layoutSharingDoctorAccess, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.layoutSharingDoctorAccess = layoutSharingDoctorAccess;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyLevelDoctorAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root for binding; the following addView requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_level_doctor_access_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyLevelDoctorAccessBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order title, description, included layout, button; if description and button
    // are both absent, only description is named.
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.layoutSharingDoctorAccess;
    View layoutSharingDoctorAccess = ViewBindings.findChildViewById(rootView, id);
    if (layoutSharingDoctorAccess == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Runs before the button lookup, so an included view that is not a LinearLayout throws
    // ClassCastException even if the button is also missing.
    LayoutSharingDoctorAccessBinding binding_layoutSharingDoctorAccess = LayoutSharingDoctorAccessBinding.bind(layoutSharingDoctorAccess);
    id = R.id.button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new PrivacyLevelDoctorAccessBottomSheetBinding((LinearLayout) rootView, title, description, binding_layoutSharingDoctorAccess, button);
  }
}
