/*
 * Binds the bottom_sheet_address_verification layout to eight public child fields and a private
 * ConstraintLayout root. Children are of mixed types: an AppCompatButton, a RelativeLayout, a
 * CircleIndicator3, an AppCompatImageView, two LinearLayouts, an AppCompatTextView and a
 * ViewPager2. inflate creates the view tree and delegates to bind. bind resolves each id with
 * b_2.a and constructs the binding only if none is null. Otherwise it throws a
 * NullPointerException naming the first id that failed.
 */
package ch.klara.epost_dev.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

import me.relex.circleindicator.CircleIndicator3;

public final class BottomSheetAddressVerificationBinding implements a_2 {
  /**
   * getRoot returns this ConstraintLayout; it is the same object bind received, after a cast.
   */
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

  private BottomSheetAddressVerificationBinding(@NonNull ConstraintLayout rootView,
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
  public static BottomSheetAddressVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddressVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root equal to the layout root
    // in both cases. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_address_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddressVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order. If, for example, llButtons is absent, the first five
    // pass, the break fires with id equal to R.id.llButtons, and txtSkip and vpFragments are never
    // queried.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = (AppCompatButton) b_2.a(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      // The btnSkip id must resolve to a RelativeLayout, not a button type; any other class fails
      // this cast with ClassCastException.
      RelativeLayout btnSkip = (RelativeLayout) b_2.a(rootView, id);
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

      id = R.id.llButtons;
      LinearLayout llButtons = (LinearLayout) b_2.a(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      // txtSkip is looked up separately from btnSkip and must be an AppCompatTextView; both ids
      // are required.
      AppCompatTextView txtSkip = (AppCompatTextView) b_2.a(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.vpFragments;
      ViewPager2 vpFragments = (ViewPager2) b_2.a(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // Every child is non-null at this point; only a root that is not a ConstraintLayout can
      // still fail, through this cast.
      return new BottomSheetAddressVerificationBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          circleIndicator, ivClose, llBottom, llButtons, txtSkip, vpFragments);
    }
    // The message names exactly one id, the last assigned before the break, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
