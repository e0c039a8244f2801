/*
 * Binds fragment_page_four, whose RelativeLayout root holds a title text view and three included
 * layouts. Two of the includes share the CardHeaderBinding type, one for the new address and one
 * for the old, and only their container ids tell them apart. bind finds each container under the
 * root, wraps it with the nested binding's bind, and returns the assembled binding or throws on
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardHeaderBinding;

public final class PageFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Same type as userOldAddressLayout; only the container id chosen in bind decides which card
   * this field refers to.
   */
  @NonNull
  public final CardHeaderBinding userNewAddressLayout;

  @NonNull
  public final CardHeaderBinding userOldAddressLayout;

  private PageFourBinding(@NonNull RelativeLayout rootView,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull AppCompatTextView txtTitle,
      @NonNull CardHeaderBinding userNewAddressLayout,
      @NonNull CardHeaderBinding userOldAddressLayout) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.txtTitle = txtTitle;
    this.userNewAddressLayout = userNewAddressLayout;
    this.userOldAddressLayout = userOldAddressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that it returns the inflated root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_page_four, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFourBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.ViewIds.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Wrapped right after its null check. A throw from the nested bind ends this method before
      // txtTitle is looked up.
      BarrierLayoutBinding bindingErrorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.ViewIds.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.ViewIds.user_new_address_layout;
      View userNewAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNewAddressLayout == null) {
        break missingId;
      }
      // Uses the same binding class as the old-address card below, so swapping the two ids would
      // swap the fields without any error.
      CardHeaderBinding bindingUserNewAddressLayout = CardHeaderBinding.bind(userNewAddressLayout);

      id = R.ViewIds.user_old_address_layout;
      View userOldAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userOldAddressLayout == null) {
        break missingId;
      }
      CardHeaderBinding bindingUserOldAddressLayout = CardHeaderBinding.bind(userOldAddressLayout);

      // The cast requires the layout root to be a RelativeLayout.
      return new PageFourBinding((RelativeLayout) rootView, bindingErrorBottomLayout, txtTitle,
          bindingUserNewAddressLayout, bindingUserOldAddressLayout);
    }
    // Reports the resource name of the id that failed, such as one ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
