/*
 * Wraps the bottom_sheet_address_verification layout in typed, final view fields. inflate builds
 * the view tree and hands its root to bind, which looks up the eight required child views by id in
 * a fixed order. bind either constructs the binding or throws on the first view it cannot find.
 * The instance holds no other state, so callers simply read the public fields and getRoot after a
 * successful bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Immutable: each view reference is assigned once in the private constructor, so an instance can
 * only come from bind or inflate.
 */
public final class AddressVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RelativeLayout btnSkip;

  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final AppCompatTextView txtSkip;

  @NonNull
  public final ViewPager2 vpFragments;

  private AddressVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull RelativeLayout btnSkip,
      @NonNull CircleIndicator3 circleIndicator, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llButtons,
      @NonNull AppCompatTextView txtSkip, @NonNull ViewPager2 vpFragments) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llButtons = llButtons;
    this.txtSkip = txtSkip;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false because LayoutInflater would otherwise return
    // the parent instead of the new root, and bind would receive the wrong view. The parent is
    // still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.bottom_sheet_address_verification, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressVerificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // The labeled block lets a failed lookup leave with id still holding the id that failed, so
    // the code after the block can report exactly that view.
    missingId: {
      id = R.ViewIds.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.ViewIds.btnSkip;
      RelativeLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.ViewIds.circleIndicator;
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.ViewIds.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.ViewIds.txtSkip;
      AppCompatTextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.ViewIds.vpFragments;
      ViewPager2 vpFragments = ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The cast assumes the layout's root
      // is a ConstraintLayout; any other root type makes it throw ClassCastException.
      return new AddressVerificationBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          circleIndicator, ivClose, llBottom, llButtons, txtSkip, vpFragments);
    }
    // getResourceName turns the int id back into its resource name. For example, a missing btnNext
    // gives a message ending in id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
