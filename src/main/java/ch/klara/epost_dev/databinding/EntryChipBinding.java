/*
 * Binds the entry chip layout: a RelativeLayout root holding one EditText with the et_chip_rl id.
 * inflate builds the tree from the layout and hands its root to bind, which returns the binding
 * or, when the EditText is absent, throws with that id's resource name.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EntryChipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etChipRl;

  /**
   * Not a lookup: bind assigns the root itself, so this field and getRoot are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rvRootLayout;

  private EntryChipBinding(@NonNull RelativeLayout rootView, @NonNull EditText etChipRl,
      @NonNull RelativeLayout rvRootLayout) {
    this.rootView = rootView;
    this.etChipRl = etChipRl;
    this.rvRootLayout = rvRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached below only when requested, and a null
    // parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.entry_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryChipBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // The one required child, so et_chip_rl is the only id the exception can report.
      id = R.id.et_chip_rl;
      EditText etChipRl = ViewBindings.findChildViewById(rootView, id);
      if (etChipRl == null) {
        break missingId;
      }

      // The cast comes after the EditText is found, so a missing EditText is reported before any
      // root type mismatch.
      RelativeLayout rvRootLayout = (RelativeLayout) rootView;

      return new EntryChipBinding((RelativeLayout) rootView, etChipRl, rvRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
