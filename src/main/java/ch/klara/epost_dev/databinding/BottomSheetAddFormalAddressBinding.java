/*
 * Binds the bottom_sheet_add_formal_address layout: a ConstraintLayout root and seven required
 * children, two of them KlaraButton, plus a ViewPager2 and a CircleIndicator3. Callers inflate
 * through either overload or call bind on an existing view. bind resolves every id through b_2.a
 * before creating the object. A null for any id stops resolution and throws a NullPointerException
 * whose message carries that id's resource name.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import h8.a_2;
import h8.b_2;

import me.relex.circleindicator.CircleIndicator3;

public final class BottomSheetAddFormalAddressBinding implements a_2 {
  /**
   * Returned by getRoot; all fields are final and assigned once in the private constructor called
   * from bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KlaraButton btnNext;

  @NonNull
  public final KlaraButton btnSkip;

  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout onboardBottom;

  @NonNull
  public final ViewPager2 vpFragments;

  private BottomSheetAddFormalAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull KlaraButton btnNext, @NonNull KlaraButton btnSkip,
      @NonNull CircleIndicator3 circleIndicator, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout onboardBottom,
      @NonNull ViewPager2 vpFragments) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.onboardBottom = onboardBottom;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddFormalAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddFormalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; attaching is done
    // separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_add_formal_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddFormalAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnNext, btnSkip, circleIndicator, ivClose, llBottom, onboardBottom,
    // vpFragments. If, say, llBottom is missing, the first four succeed, id becomes R.id.llBottom,
    // and the break skips the rest.
    missingId: {
      id = R.id.btnNext;
      // Both KlaraButton fields rely on this cast; a view of another class under this id throws
      // ClassCastException, not the NullPointerException below.
      KlaraButton btnNext = (KlaraButton) b_2.a(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      KlaraButton btnSkip = (KlaraButton) b_2.a(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator3 circleIndicator = (CircleIndicator3) b_2.a(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) b_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) b_2.a(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.onboardBottom;
      LinearLayout onboardBottom = (LinearLayout) b_2.a(rootView, id);
      if (onboardBottom == null) {
        break missingId;
      }

      id = R.id.vpFragments;
      ViewPager2 vpFragments = (ViewPager2) b_2.a(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // Only reached after every lookup is non-null; the root cast can still throw if the layout
      // root is not a ConstraintLayout.
      return new BottomSheetAddFormalAddressBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          circleIndicator, ivClose, llBottom, onboardBottom, vpFragments);
    }
    // getResourceName converts the id that failed into its full resource name so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
