/*
 * Binds the temporary_access_option_bottom_sheet layout: a LinearLayout root holding two
 * BottomSheetActionItem views, firstOption and secondOption. Either inflate overload builds the
 * tree and passes its root to bind. bind finds firstOption and then secondOption, and throws
 * NullPointerException naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import ch.klara.ehealth.app.presentation.view.BottomSheetActionItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/temporary_access_option_bottom_sheet.xml. */
public final class TemporaryAccessOptionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetActionItem firstOption;

  @NonNull
  public final BottomSheetActionItem secondOption;

  /**
   * The two parameters have the same type, so swapping them would still compile but swap the
   * fields; the order must match the call in bind.
   */
  private TemporaryAccessOptionBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull BottomSheetActionItem firstOption, @NonNull BottomSheetActionItem secondOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemporaryAccessOptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemporaryAccessOptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the root is added to parent
    // afterwards only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.temporary_access_option_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemporaryAccessOptionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.firstOption;
    // findChildViewById is generic, so the declared type here sets the cast. A view with this ID
    // but of another class throws ClassCastException instead of returning null.
    BottomSheetActionItem firstOption = ViewBindings.findChildViewById(rootView, id);
    if (firstOption == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.secondOption;
    // Looked up only after firstOption was found, so when both are missing the message names
    // firstOption.
    BottomSheetActionItem secondOption = ViewBindings.findChildViewById(rootView, id);
    if (secondOption == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new TemporaryAccessOptionBottomSheetBinding((LinearLayout) rootView, firstOption, secondOption);
  }
}
