/*
 * Binds the activity_chat_show_full_image layout, a full-screen image view with a header and a
 * footer. inflate creates the view tree and hands its root to bind. bind resolves every named
 * child, failing on the first one it cannot find. Unlike the other fields, clRoot is not looked up
 * by id: it is the root view itself, so it always refers to the same object that getRoot returns.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import ch.klara.epost_dev.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityChatShowFullImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDefaultFooter;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Refers to the same object as rootView, so it stays in sync with getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as a MaterialToolbar despite its prefix, so the view with id cvHeader must be that
   * class.
   */
  @NonNull
  public final MaterialToolbar cvHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  /**
   * A PhotoView from com.github.chrisbanes.photoview, so the typed field gives callers that
   * library's zoom and pan API rather than a plain ImageView.
   */
  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final ImageView ivShare;

  /**
   * Uses androidx.legacy.widget.Space, so a platform android.widget.Space under this id would not
   * match the declared type.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvName;

  private ActivityChatShowFullImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDefaultFooter, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clRoot, @NonNull MaterialToolbar cvHeader,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull PhotoView ivImage,
      @NonNull ImageView ivShare, @NonNull Space space, @NonNull TextView tvDayTime,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clDefaultFooter = clDefaultFooter;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.cvHeader = cvHeader;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivShare = ivShare;
    this.space = space;
    this.tvDayTime = tvDayTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatShowFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatShowFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed to the inflater, the returned view is the layout root, not the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_chat_show_full_image, parent, false);
    if (attachToParent) {
      // attachToParent set to true dereferences parent, so callers must pass a non-null one in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatShowFullImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id naming the view that failed, so the code after the
    // block can report it.
    missingId: {
      id = R.id.clDefaultFooter;
      ConstraintLayout clDefaultFooter = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultFooter == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // The root is cast here, before any lookup can fail, and no id is recorded for it, so a root
      // that is not a ConstraintLayout fails with a ClassCastException rather than the
      // missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cvHeader;
      MaterialToolbar cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDayTime;
      TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as clRoot, both from the same cast object.
      return new ActivityChatShowFullImageBinding((ConstraintLayout) rootView, clDefaultFooter,
          clHeader, clRoot, cvHeader, ivBack, ivDelete, ivImage, ivShare, space, tvDayTime, tvName);
    }
    // If tvName is missing, for instance, every earlier lookup has passed and the message names
    // the id tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
