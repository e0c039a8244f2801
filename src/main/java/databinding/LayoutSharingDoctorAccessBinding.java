/*
 * Binding for layout_sharing_doctor_access that exposes only its root; no child views are looked
 * up, so bind succeeds for any view that is a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/layout_sharing_doctor_access.xml. */
public final class LayoutSharingDoctorAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSharingDoctorAccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharingDoctorAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sharing_doctor_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharingDoctorAccessBinding bind(@NonNull View rootView) {
    int id;
    // The cast is the only check made: a root of another type throws ClassCastException.
    return new LayoutSharingDoctorAccessBinding((LinearLayout) rootView);
  }
}
