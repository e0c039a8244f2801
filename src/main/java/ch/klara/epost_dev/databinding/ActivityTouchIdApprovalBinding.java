/*
 * Holds typed references to the seven views of the activity_touch_id_approval layout, whose root
 * is a ConstraintLayout. Either inflate overload builds the tree and passes it to bind. bind looks
 * up each ID under the root and constructs the binding only if all seven are found; otherwise it
 * throws with the name of the first missing ID.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.CustomBlackStrokeButton;

/**
 * All fields are final and set once by the private constructor, which only bind calls, after every
 * lookup has succeeded.
 */
public final class ActivityTouchIdApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomBlackStrokeButton, so the element under btnSkip must be that class or a
   * subclass.
   */
  @NonNull
  public final CustomBlackStrokeButton btnSkip;

  @NonNull
  public final ImageView ivPostLogo;

  @NonNull
  public final TextView lblTouchIdDesc;

  @NonNull
  public final TextView lblTouchIdTitle;

  @NonNull
  public final LinearLayout motionLayout;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final Button tvTouchId;

  /**
   * The arguments follow the field order and must match the call at the end of bind.
   */
  private ActivityTouchIdApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBlackStrokeButton btnSkip, @NonNull ImageView ivPostLogo,
      @NonNull TextView lblTouchIdDesc, @NonNull TextView lblTouchIdTitle,
      @NonNull LinearLayout motionLayout, @NonNull ScrollView scrollCenter,
      @NonNull Button tvTouchId) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.ivPostLogo = ivPostLogo;
    this.lblTouchIdDesc = lblTouchIdDesc;
    this.lblTouchIdTitle = lblTouchIdTitle;
    this.motionLayout = motionLayout;
    this.scrollCenter = scrollCenter;
    this.tvTouchId = tvTouchId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchIdApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchIdApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to create the root's layout parameters; attachment is done by
    // addView below, so the returned root is the layout's own root. Passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_touch_id_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityTouchIdApprovalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btnSkip;
      // A view of another class under this ID throws ClassCastException at this assignment rather
      // than breaking out.
      CustomBlackStrokeButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      // Resource IDs in snake case map to camel-case fields, so lbl_touch_id_desc fills
      // lblTouchIdDesc.
      id = R.id.lbl_touch_id_desc;
      TextView lblTouchIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblTouchIdDesc == null) {
        break missingId;
      }

      id = R.id.lbl_touch_id_title;
      TextView lblTouchIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTouchIdTitle == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      LinearLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.scrollCenter;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.tv_touch_id;
      Button tvTouchId = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchId == null) {
        break missingId;
      }

      return new ActivityTouchIdApprovalBinding((ConstraintLayout) rootView, btnSkip, ivPostLogo,
          lblTouchIdDesc, lblTouchIdTitle, motionLayout, scrollCenter, tvTouchId);
    }
    // getResourceName turns the ID into a name such as ch.klara.epost_dev:id/btnSkip for the
    // message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
