/*
 * Binds the fragment_user_management_doctor_selection layout: a search container with a blur view
 * and an included search bar, a chip group with four sort chips, a selected-count text, a
 * DoctorSelectionView and a progress bar. Only the three-argument inflate exists, so callers must
 * pass a parent (or null) and the attach flag explicitly. bind resolves every id in sequence and
 * wraps the included search bar in its own DoctorSearchBarBinding. It constructs the instance only
 * when all eleven lookups succeed, and the first miss throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import ch.klara.ehealth.app.presentation.view.doctor.DoctorSelectionView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import eightbitlab.com.blurview.BlurView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/fragment_user_management_doctor_selection.xml. */
public final class FragmentUserManagementDoctorSelectionBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout fixes this root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final BlurView blurView;

  /**
   * Holds the binding built from the view under R.id.searchBar rather than that view itself.
   */
  @NonNull
  public final DoctorSearchBarBinding searchBar;

  @NonNull
  public final ChipGroup sortChipGroup;

  /**
   * Each sort chip is a separate required field; none of them is optional, so removing one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Chip sortChip1;

  @NonNull
  public final Chip sortChip2;

  @NonNull
  public final Chip sortChip3;

  @NonNull
  public final Chip sortChip4;

  @NonNull
  public final TextView selectedDoctorCountText;

  @NonNull
  public final DoctorSelectionView doctorSelectionView;

  @NonNull
  public final ProgressBar loadingProgress;

  private FragmentUserManagementDoctorSelectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout searchContainer, @NonNull BlurView blurView, @NonNull DoctorSearchBarBinding searchBar, @NonNull ChipGroup sortChipGroup, @NonNull Chip sortChip1, @NonNull Chip sortChip2, @NonNull Chip sortChip3, @NonNull Chip sortChip4, @NonNull TextView selectedDoctorCountText, @NonNull DoctorSelectionView doctorSelectionView, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.blurView = blurView;
    this.searchBar = searchBar;
    this.sortChipGroup = sortChipGroup;
    this.sortChip1 = sortChip1;
    this.sortChip2 = sortChip2;
    this.sortChip3 = sortChip3;
    this.sortChip4 = sortChip4;
    this.selectedDoctorCountText = selectedDoctorCountText;
    this.doctorSelectionView = doctorSelectionView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserManagementDoctorSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // attaching, when asked, happens afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_management_doctor_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserManagementDoctorSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Missing ids are reported in lookup order; if searchContainer is present but blurView is not,
    // the message names blurView and no later id is examined.
    id = R.id.searchContainer;
    FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
    if (searchContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.blurView;
    BlurView blurView = ViewBindings.findChildViewById(rootView, id);
    if (blurView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.searchBar;
    // Looked up as a plain View because only its presence is checked here; typing it is left to
    // DoctorSearchBarBinding.bind in the next step.
    View searchBar = ViewBindings.findChildViewById(rootView, id);
    if (searchBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Called only after the null check, so the nested bind never receives null; any exception it
    // raises propagates out of this bind.
    DoctorSearchBarBinding binding_searchBar = DoctorSearchBarBinding.bind(searchBar);
    id = R.id.sortChipGroup;
    ChipGroup sortChipGroup = ViewBindings.findChildViewById(rootView, id);
    if (sortChipGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.sortChip1;
    Chip sortChip1 = ViewBindings.findChildViewById(rootView, id);
    if (sortChip1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.sortChip2;
    Chip sortChip2 = ViewBindings.findChildViewById(rootView, id);
    if (sortChip2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.sortChip3;
    Chip sortChip3 = ViewBindings.findChildViewById(rootView, id);
    if (sortChip3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.sortChip4;
    Chip sortChip4 = ViewBindings.findChildViewById(rootView, id);
    if (sortChip4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.selectedDoctorCountText;
    TextView selectedDoctorCountText = ViewBindings.findChildViewById(rootView, id);
    if (selectedDoctorCountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.doctorSelectionView;
    DoctorSelectionView doctorSelectionView = ViewBindings.findChildViewById(rootView, id);
    if (doctorSelectionView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.loadingProgress;
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // rootView is cast only here, after all lookups, so a wrong root type fails with
    // ClassCastException even when every child was found.
    return new FragmentUserManagementDoctorSelectionBinding((LinearLayout) rootView, searchContainer, blurView, binding_searchBar, sortChipGroup, sortChip1, sortChip2, sortChip3, sortChip4, selectedDoctorCountText, doctorSelectionView, loadingProgress);
  }
}
