/*
 * Binds a fragment layout that shows a searchable list: a search field and icon, a RecyclerView, a
 * Group for an empty state, a ConstraintLayout used as a button, and two text views. inflate
 * creates the tree and passes it to bind. bind finds each child by ID in a fixed order and returns
 * a complete instance, or throws a NullPointerException naming the first ID it did not find.
 */
package app.databinding;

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

import ch.klara.epost.R;

public final class FragmentBankMainListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnRequestOtherBank;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group is itself a child view, so it is found and null-checked like the
   * others even though it draws nothing of its own.
   */
  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final TextView tvRequestBank;

  @NonNull
  public final TextView tvTitle;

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
  public static FragmentBankMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attaching is deferred to the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.fragment_bank_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankMainListBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this labeled block with id still set to the searched ID. With both
    // etSearch and tvTitle absent, the error reports etSearch, since it is checked first.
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

      // Runs only after all seven children are found; a root of another type fails this cast with
      // a ClassCastException.
      return new FragmentBankMainListBinding((ConstraintLayout) rootView, btnRequestOtherBank,
          etSearch, groupEmptyView, ivSearch, rvBankList, tvRequestBank, tvTitle);
    }
    // The failed ID is resolved to its resource name for the message; an unknown ID makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
