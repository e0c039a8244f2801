/*
 * Binds the views of the user-access bottom sheet to typed final fields. inflate builds
 * R.layout.fragment_show_user_access_bottom_sheet, attaches it by hand when asked, and passes the
 * root to bind. bind resolves nine children by id in a fixed order; if any one is missing it stops
 * with an exception naming that id, otherwise it returns an instance with every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field of a
 * held instance is non-null.
 */
public final class ShowUserAccessBottomSheetBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGreat;

  @NonNull
  public final TextView btnProfile;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final CardView cvLogout;

  /**
   * A Guideline is a layout helper inside a ConstraintLayout, but bind still requires it to be
   * present like any other view.
   */
  @NonNull
  public final Guideline glMessage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView tvUserAccessAccount;

  /**
   * Only bind calls this constructor, with every argument already checked for null.
   */
  private ShowUserAccessBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGreat, @NonNull TextView btnProfile,
      @NonNull ConstraintLayout clProfile, @NonNull CardView cvLogout,
      @NonNull Guideline glMessage, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMainLayout,
      @NonNull TextView tvUserAccessAccount) {
    this.rootView = rootView;
    this.btnGreat = btnGreat;
    this.btnProfile = btnProfile;
    this.clProfile = clProfile;
    this.cvLogout = cvLogout;
    this.glMessage = glMessage;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llMainLayout = llMainLayout;
    this.tvUserAccessAccount = tvUserAccessAccount;
  }

  /**
   * Returns the root ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowUserAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the result is a detached tree whose root layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowUserAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attach set to true it would return the
    // parent, but bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_show_user_access_bottom_sheet, parent, false);
    // This requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowUserAccessBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break from this labelled block skips the return and goes to the error path, where id is
    // still the id that failed.
    missingId: {
      // The found view is assigned to a typed local, so if the layout puts a view that is not an
      // AppCompatButton under this id, the assignment throws ClassCastException instead of the
      // missing-view error.
      id = R.id.btnGreat;
      AppCompatButton btnGreat = ViewBindings.findChildViewById(rootView, id);
      if (btnGreat == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      TextView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.cvLogout;
      CardView cvLogout = ViewBindings.findChildViewById(rootView, id);
      if (cvLogout == null) {
        break missingId;
      }

      id = R.id.glMessage;
      Guideline glMessage = ViewBindings.findChildViewById(rootView, id);
      if (glMessage == null) {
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

      id = R.id.llMainLayout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.tvUserAccessAccount;
      TextView tvUserAccessAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccessAccount == null) {
        break missingId;
      }

      // This is reached only when all nine lookups have succeeded.
      return new ShowUserAccessBottomSheetBinding((ConstraintLayout) rootView, btnGreat, btnProfile,
          clProfile, cvLogout, glMessage, ivClose, llBottom, llMainLayout, tvUserAccessAccount);
    }
    // The failed id is resolved to its full resource name, so the message names the view instead
    // of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
