/*
 * Gives typed access to the views of the bottom_sheet_add_account layout, so callers avoid
 * repeated id lookups. Either inflate builds the view tree from the layout resource and hands its
 * root to bind, or a caller passes an existing root straight to bind. bind looks up all seven
 * required child views by id in a fixed order and builds the binding through the private
 * constructor only when every one is found; otherwise it throws. Every field is final, so an
 * instance stays tied to the one view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class BottomSheetAddAccountBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot. bind casts the given view to LinearLayout, so
   * a root of any other class fails with ClassCastException.
   */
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

  private BottomSheetAddAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull CircleIndicator3 circleIndicator, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout onboardBottom,
      @NonNull TextView txtSkip, @NonNull ViewPager2 vpFragmentsAccount) {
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
  public static BottomSheetAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a non-null parent only supplies layout parameters for the
    // root. Attaching, when requested, is done by the addView call below instead.
    View root = inflater.inflate(R.layout.bottom_sheet_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view that was
    // not found. The order of the steps therefore decides which id is reported when several views
    // are missing.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.onboardBottom;
      LinearLayout onboardBottom = ViewBindings.findChildViewById(rootView, id);
      if (onboardBottom == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.vpFragmentsAccount;
      ViewPager2 vpFragmentsAccount = ViewBindings.findChildViewById(rootView, id);
      if (vpFragmentsAccount == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new BottomSheetAddAccountBinding((LinearLayout) rootView, btnNext, circleIndicator,
          ivClose, llBottom, onboardBottom, txtSkip, vpFragmentsAccount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing btnNext
    // is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
