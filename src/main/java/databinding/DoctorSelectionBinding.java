/*
 * Binds a LinearLayout holding one RecyclerView, available either by inflating the layout or by
 * binding a tree that already contains it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/doctor_selection.xml. */
public final class DoctorSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only referenced view; its adapter and items come from callers.
   */
  @NonNull
  public final RecyclerView rvDoctor;

  private DoctorSelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDoctor) {
    this.rootView = rootView;
    this.rvDoctor = rvDoctor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by an optional addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.doctor_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorSelectionBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.rvDoctor;
    // Null here means the ID is absent below the root, which bind reports along with the resource
    // name.
    RecyclerView rvDoctor = ViewBindings.findChildViewById(rootView, id);
    if (rvDoctor == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new DoctorSelectionBinding((LinearLayout) rootView, rvDoctor);
  }
}
