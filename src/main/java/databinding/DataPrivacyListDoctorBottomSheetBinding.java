/*
 * Binds a bottom sheet layout that holds a RecyclerView and a progress bar under a LinearLayout
 * root. Callers either inflate it, with or without a parent, or bind an existing view. Either way
 * both views are checked before the binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy_list_doctor_bottom_sheet.xml. */
public final class DataPrivacyListDoctorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the list; callers attach the adapter after binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Progress bar referenced for callers to show or hide; bind does not change it.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  private DataPrivacyListDoctorBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyListDoctorBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the root detached, so attachment happens only through the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.data_privacy_list_doctor_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyListDoctorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Checked after the list, so if both are missing only the list's ID appears in the error.
    id = R.id.loadingProgress;
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast requires the root passed in to be a LinearLayout.
    return new DataPrivacyListDoctorBottomSheetBinding((LinearLayout) rootView, recyclerView, loadingProgress);
  }
}
