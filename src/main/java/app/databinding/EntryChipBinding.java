/*
 * Binds the entry_chip layout, a RelativeLayout root with one EditText found under et_chip_rl.
 * inflate builds it detached, attaches it on request and calls bind, which returns the binding or
 * throws a NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class EntryChipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText chipEditText;

  /**
   * This is the root itself, identical to what getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout chipContainer;

  private EntryChipBinding(@NonNull RelativeLayout rootView, @NonNull EditText chipEditText,
      @NonNull RelativeLayout chipContainer) {
    this.rootView = rootView;
    this.chipEditText = chipEditText;
    this.chipContainer = chipContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_chip, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryChipBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.et_chip_rl;
      EditText chipEditText = ViewBindings.findChildViewById(rootView, id);
      if (chipEditText == null) {
        break missingId;
      }

      // The root is cast after the child lookup succeeds. A root that is not a RelativeLayout
      // throws ClassCastException even though et_chip_rl was found.
      RelativeLayout chipContainer = (RelativeLayout) rootView;

      return new EntryChipBinding((RelativeLayout) rootView, chipEditText, chipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
