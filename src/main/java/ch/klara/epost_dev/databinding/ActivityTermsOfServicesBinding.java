/*
 * Binds the terms of service screen's layout, rooted in a ConstraintLayout, to typed fields for
 * its nine required children. These include a checkbox, a continue button and a back button of a
 * custom button type. inflate creates the tree and passes the root to bind, which returns a filled
 * instance or throws naming the first missing id. This layout includes no nested bindings.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.CustomBlackStrokeButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTermsOfServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the custom button type, so the view under btnBack must be that class or a
   * subclass, otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomBlackStrokeButton btnBack;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox chkTerms;

  @NonNull
  public final ImageView ivPostLogo;

  /**
   * Typed as ConstraintLayout, so any subclass found under motionLayout is accepted.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTerms;

  /**
   * Called only from bind once all nine views have been found.
   */
  private ActivityTermsOfServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBlackStrokeButton btnBack, @NonNull Button btnContinue,
      @NonNull CheckBox chkTerms, @NonNull ImageView ivPostLogo,
      @NonNull ConstraintLayout motionLayout, @NonNull ScrollView scrollCenter,
      @NonNull TextView title, @NonNull TextView tvSubTitle, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.chkTerms = chkTerms;
    this.ivPostLogo = ivPostLogo;
    this.motionLayout = motionLayout;
    this.scrollCenter = scrollCenter;
    this.title = title;
    this.tvSubTitle = tvSubTitle;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServicesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServicesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches via addView, so the returned view is always the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.activity_terms_of_services, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine ids in the order below, and the first null stops the search. Example: a
   * missing chkTerms is reported even if tvTerms is missing too, since chkTerms comes first.
   */
  @NonNull
  public static ActivityTermsOfServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      CustomBlackStrokeButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chkTerms;
      CheckBox chkTerms = ViewBindings.findChildViewById(rootView, id);
      if (chkTerms == null) {
        break missingId;
      }

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.scrollCenter;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Every lookup succeeded here. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityTermsOfServicesBinding((ConstraintLayout) rootView, btnBack, btnContinue,
          chkTerms, ivPostLogo, motionLayout, scrollCenter, title, tvSubTitle, tvTerms);
    }
    // Converts the last id tried into its resource name, so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
