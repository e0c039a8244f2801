/*
 * Connects the bank list layout to typed references to its views. Either inflate overload builds
 * the tree from fragment_bank_main_list and passes the root to bind. bind resolves all seven child
 * views by ID before constructing the binding, so a returned instance never holds a missing child.
 * A failed lookup throws instead, naming the ID that was not found.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class FragmentBankMainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnRequestOtherBank;

  @NonNull
  public final EditText etSearch;

  /**
   * This is a ConstraintLayout Group, which is found by ID like any other view and is required
   * just like the visible views.
   */
  @NonNull
  public final Group groupEmptyView;

  /**
   * This field is filled from the view with ID iv_search, not from an ID spelled like the field
   * name.
   */
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final TextView tvRequestBank;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance is built by bind after all child lookups have
   * succeeded.
   */
  private FragmentBankMainListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnRequestOtherBank, @NonNull EditText etSearch,
      @NonNull Group groupEmptyView, @NonNull ImageView ivSearch, @NonNull RecyclerView rvBankList,
      @NonNull TextView tvRequestBank, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRequestOtherBank = btnRequestOtherBank;
    this.etSearch = etSearch;
    this.groupEmptyView = groupEmptyView;
    this.ivSearch = ivSearch;
    this.rvBankList = rvBankList;
    this.tvRequestBank = tvRequestBank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root receives no parent-derived layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params; attachToRoot is false, so the
    // returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_bank_main_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankMainListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // findChildViewById is generic, so each assignment below casts implicitly. If a view with the
    // ID exists but has a different class, a ClassCastException is thrown rather than a
    // missing-view error.
    missingId: {
      id = R.id.btnRequestOtherBank;
      ConstraintLayout btnRequestOtherBank = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestOtherBank == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupEmptyView;
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvBankList;
      RecyclerView rvBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvBankList == null) {
        break missingId;
      }

      id = R.id.tvRequestBank;
      TextView tvRequestBank = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBank == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBankMainListBinding((ConstraintLayout) rootView, btnRequestOtherBank,
          etSearch, groupEmptyView, ivSearch, rvBankList, tvRequestBank, tvTitle);
    }
    // This is reached only by a break, so id is the first ID whose lookup returned null, for
    // example the one for rvBankList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
