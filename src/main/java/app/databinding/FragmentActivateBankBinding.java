/*
 * Binds the fragment_activate_bank layout: a RelativeLayout root with one LinearLayout and three
 * TextViews, all of them required. inflate inflates the layout and passes its root to bind. bind
 * resolves each id in turn and throws an exception naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivateBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView activateText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter names follow the lookup names, while the fields store the views under different
   * names. For example, tvDesc1 is kept as descText and tvTitle as titleText.
   */
  private FragmentActivateBankBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRootLayout, @NonNull TextView tvActivateBank,
      @NonNull TextView tvDesc1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRootLayout = llRootLayout;
    this.activateText = tvActivateBank;
    this.descText = tvDesc1;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate. Attaching happens through addView after
   * inflating, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentActivateBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activate_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateBankBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw with id still set to the missing view's id.
    missingId: {
      id = R.ViewIds.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      // The id looked up here is named differently from the field, activateText, that finally
      // stores this view.
      id = R.ViewIds.tvActivatePostFinance;
      TextView tvActivateBank = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateBank == null) {
        break missingId;
      }

      id = R.ViewIds.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here
      // after all four lookups have succeeded.
      return new FragmentActivateBankBinding((RelativeLayout) rootView, llRootLayout,
          tvActivateBank, tvDesc1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
