/*
 * Binds giving_access_doctor_selection_bottom_sheet: a FrameLayout with id blurTarget, a blur
 * view, an included search bar, a GivingTemporaryAccessView, a DoctorSelectionView under the id
 * doctorList and a progress bar. inflate creates the root and defers to bind, which locates the
 * six children by id in field order and builds the object only if all are present. The search bar
 * is the one child stored as a nested binding rather than as a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import ch.klara.ehealth.app.presentation.givingaccess.GivingTemporaryAccessView;
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionView;
import eightbitlab.com.blurview.BlurView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/giving_access_doctor_selection_bottom_sheet.xml. */
public final class GivingAccessDoctorSelectionBottomSheetBinding implements ViewBinding {
  /**
   * The cast in bind fixes this as a LinearLayout; any other root element in the layout fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout blurTarget;

  @NonNull
  public final BlurView blurView;

  /**
   * Stores the DoctorSearchBarBinding built from the view found under R.id.searchBar; the raw view
   * itself is not kept.
   */
  @NonNull
  public final DoctorSearchBarBinding searchBar;

  @NonNull
  public final GivingTemporaryAccessView givingTemporaryAccessView;

  /**
   * Named after the id doctorList; its type is DoctorSelectionView, so a different view under that
   * id fails with ClassCastException in bind.
   */
  @NonNull
  public final DoctorSelectionView doctorList;

  @NonNull
  public final ProgressBar loadingProgress;

  private GivingAccessDoctorSelectionBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout blurTarget, @NonNull BlurView blurView, @NonNull DoctorSearchBarBinding searchBar, @NonNull GivingTemporaryAccessView givingTemporaryAccessView, @NonNull DoctorSelectionView doctorList, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.searchBar = searchBar;
    this.givingTemporaryAccessView = givingTemporaryAccessView;
    this.doctorList = doctorList;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GivingAccessDoctorSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent; when attachToParent
    // is true the root is added afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.giving_access_doctor_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GivingAccessDoctorSelectionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each miss throws immediately; for example, with blurTarget present and blurView absent, the
    // error names blurView and searchBar is never looked up.
    id = R.id.blurTarget;
    FrameLayout blurTarget = ViewBindings.findChildViewById(rootView, id);
    if (blurTarget == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.blurView;
    BlurView blurView = ViewBindings.findChildViewById(rootView, id);
    if (blurView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.searchBar;
    View searchBar = ViewBindings.findChildViewById(rootView, id);
    if (searchBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Runs after the null check, so the nested binding is created only for a view that exists.
    DoctorSearchBarBinding binding_searchBar = DoctorSearchBarBinding.bind(searchBar);
    id = R.id.givingTemporaryAccessView;
    GivingTemporaryAccessView givingTemporaryAccessView = ViewBindings.findChildViewById(rootView, id);
    if (givingTemporaryAccessView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.doctorList;
    DoctorSelectionView doctorList = ViewBindings.findChildViewById(rootView, id);
    if (doctorList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.loadingProgress;
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new GivingAccessDoctorSelectionBottomSheetBinding((LinearLayout) rootView, blurTarget, blurView, binding_searchBar, givingTemporaryAccessView, doctorList, loadingProgress);
  }
}
