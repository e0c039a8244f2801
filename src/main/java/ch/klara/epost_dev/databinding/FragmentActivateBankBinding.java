/*
 * Binds the fragment_activate_bank layout, rooted in a RelativeLayout, to fields for its inner
 * LinearLayout, a KlaraButton and two TextViews. The inflate methods create the tree and call
 * bind. bind resolves the four children with b_2.a in a fixed order and throws on the first null,
 * so a built binding holds all four views.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import h8.a_2;
import h8.b_2;

public final class FragmentActivateBankBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRootLayout;

  /**
   * Typed as KlaraButton; the view under tvActivatePostFinance must be that class or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final KlaraButton tvActivatePostFinance;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvTitle;

  private FragmentActivateBankBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRootLayout, @NonNull KlaraButton tvActivatePostFinance,
      @NonNull TextView tvDesc1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRootLayout = llRootLayout;
    this.tvActivatePostFinance = tvActivatePostFinance;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateBankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached so root is the layout's own RelativeLayout, which bind casts.
    View root = inflater.inflate(R.layout.fragment_activate_bank, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateBankBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which the throw uses to name the missing view.
    int id;
    missingId: {
      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = (LinearLayout) b_2.a(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.tvActivatePostFinance;
      KlaraButton tvActivatePostFinance = (KlaraButton) b_2.a(rootView, id);
      if (tvActivatePostFinance == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = (TextView) b_2.a(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentActivateBankBinding((RelativeLayout) rootView, llRootLayout,
          tvActivatePostFinance, tvDesc1, tvTitle);
    }
    // Example: with tvDesc1 absent, id is R.id.tvDesc1 and the message ends in id/tvDesc1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
