/*
 * Wraps the blocked doctors section of the privacy screen, a LinearLayout root holding a Material
 * button and a text view. DataPrivacyBinding builds it through bind from the view it finds for
 * that section. It can also be inflated on its own.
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

/** View binding of layout/data_privacy_blocked_doctors.xml. */
public final class DataPrivacyBlockedDoctorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBlockedDoctors;

  /**
   * Text view whose content is set by callers; bind leaves it untouched.
   */
  @NonNull
  public final TextView tvBlockedDoctorsCount;

  private DataPrivacyBlockedDoctorsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBlockedDoctors, @NonNull TextView tvBlockedDoctorsCount) {
    this.rootView = rootView;
    this.btnBlockedDoctors = btnBlockedDoctors;
    this.tvBlockedDoctorsCount = tvBlockedDoctorsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyBlockedDoctorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and is added to the parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.data_privacy_blocked_doctors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyBlockedDoctorsBinding bind(@NonNull View rootView) {
    // The button is checked before the text view, so if both are missing the error names the
    // button's ID.
    int id;
    id = R.id.btnBlockedDoctors;
    MaterialButton btnBlockedDoctors = ViewBindings.findChildViewById(rootView, id);
    if (btnBlockedDoctors == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvBlockedDoctorsCount;
    TextView tvBlockedDoctorsCount = ViewBindings.findChildViewById(rootView, id);
    if (tvBlockedDoctorsCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Succeeds only for a LinearLayout root; any other root type causes a ClassCastException.
    return new DataPrivacyBlockedDoctorsBinding((LinearLayout) rootView, btnBlockedDoctors, tvBlockedDoctorsCount);
  }
}
