/*
 * Gives typed access to the views of the bottom_sheet_add_formal_address layout. inflate creates
 * the view tree from that resource and passes its root on to bind; callers holding an already
 * inflated root can call bind directly. bind resolves eight child views in a fixed sequence and
 * returns a binding only when all of them are present. The first absent id ends the lookup and is
 * reported by name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class BottomSheetAddFormalAddressBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It comes from casting the view given to bind, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout btnSkip;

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
  public final ViewPager2 vpFragments;

  private BottomSheetAddFormalAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull RelativeLayout btnSkip,
      @NonNull CircleIndicator3 circleIndicator, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout onboardBottom,
      @NonNull TextView txtSkip, @NonNull ViewPager2 vpFragments) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.onboardBottom = onboardBottom;
    this.txtSkip = txtSkip;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddFormalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters that match
    // the parent without adding the view to it. Attachment happens separately below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_add_formal_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddFormalAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it naming the first
    // missing view. Views checked later are not looked up once an earlier one fails.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById is generic, so the result type comes from this assignment. A view of
      // another class under this id therefore fails with ClassCastException instead of yielding
      // null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      RelativeLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      id = R.id.vpFragments;
      ViewPager2 vpFragments = ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // All eight views were found. The cast of rootView throws if the root is not a
      // ConstraintLayout.
      return new BottomSheetAddFormalAddressBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          circleIndicator, ivClose, llBottom, onboardBottom, txtSkip, vpFragments);
    }
    // Converts the last id assigned above into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
