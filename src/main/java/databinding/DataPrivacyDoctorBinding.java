/*
 * Gives typed access to a doctor list layout with a title, an information text, a note heading, a
 * RecyclerView and a nested selector bar. bind checks these five views in a fixed order. It then
 * hands the selector bar's view to HeaderSelectorBarBinding.bind, so that bar's own children are
 * checked too. The resulting object keeps all references in final fields, so it stays tied to the
 * one view tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy_doctor.xml. */
public final class DataPrivacyDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView noteTitle;

  /**
   * No adapter is attached here; callers set it after binding.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Nested binding for the selector bar, created from the view found under the selectorBar ID.
   */
  @NonNull
  public final HeaderSelectorBarBinding selectorBar;

  private DataPrivacyDoctorBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView information, @NonNull TextView noteTitle, @NonNull RecyclerView rvList, @NonNull HeaderSelectorBarBinding selectorBar) {
    this.rootView = rootView;
    this.title = title;
    this.information = information;
    this.noteTitle = noteTitle;
    this.rvList = rvList;
    this.selectorBar = selectorBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the optional add below controls attachment. A null parent
    // with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.data_privacy_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyDoctorBinding bind(@NonNull View rootView) {
    // Reused for every lookup, so the exception below always names the ID that failed.
    int id;
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.information;
    TextView information = ViewBindings.findChildViewById(rootView, id);
    if (information == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.noteTitle;
    TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
    if (noteTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.rvList;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.selectorBar;
    // Looked up as a plain View because only the nested binding needs its concrete type.
    View selectorBar = ViewBindings.findChildViewById(rootView, id);
    if (selectorBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Can itself throw if a view inside the selector bar layout is missing.
    HeaderSelectorBarBinding binding_selectorBar = HeaderSelectorBarBinding.bind(selectorBar);
    // The cast requires the root passed to bind to be a LinearLayout.
    return new DataPrivacyDoctorBinding((LinearLayout) rootView, title, information, noteTitle, rvList, binding_selectorBar);
  }
}
