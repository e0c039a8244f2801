/*
 * Binds the bottom_sheet_add_account layout, whose root is a LinearLayout, to public final fields
 * for seven child views, among them a ViewPager2 and a CircleIndicator3. inflate produces the tree
 * and delegates to bind. bind queries b_2.a once per id, in the order the fields are declared. The
 * first null result skips construction and raises a NullPointerException naming that id. The
 * object is immutable after construction.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

import me.relex.circleindicator.CircleIndicator3;

public final class BottomSheetAddAccountBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout onboardBottom;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final ViewPager2 vpFragmentsAccount;

  private BottomSheetAddAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull CircleIndicator3 circleIndicator,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout onboardBottom, @NonNull TextView txtSkip,
      @NonNull ViewPager2 vpFragmentsAccount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.onboardBottom = onboardBottom;
    this.txtSkip = txtSkip;
    this.vpFragmentsAccount = vpFragmentsAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, even though the tree is only added to it
    // when attachToParent is true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddAccountBinding bind(@NonNull View rootView) {
    int id;
    // Once btnNext and circleIndicator have succeeded, a null for ivClose exits here with id equal
    // to R.id.ivClose. The later ids are then never queried.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = (TextView) b_2.a(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      // The cast runs before the null check, so a view of the wrong class under this id raises
      // ClassCastException instead of the missing-view error.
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

      id = R.id.txtSkip;
      TextView txtSkip = (TextView) b_2.a(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.vpFragmentsAccount;
      ViewPager2 vpFragmentsAccount = (ViewPager2) b_2.a(rootView, id);
      if (vpFragmentsAccount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root must also be a
      // LinearLayout or this cast throws.
      return new BottomSheetAddAccountBinding((LinearLayout) rootView, btnNext, circleIndicator,
          ivClose, llBottom, onboardBottom, txtSkip, vpFragmentsAccount);
    }
    // id is the last value assigned before the break, so the message names exactly one missing
    // view, formatted as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
