/*
 * Binds the activity_chat_image_list layout, with a ConstraintLayout root and seven required child
 * views, to typed non-null fields. inflate produces the tree and delegates to bind, which looks up
 * each child by id in field order and passes them to the private constructor. No child is wrapped
 * in a nested binding. A missing child makes bind throw a NullPointerException naming its id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final MaterialToolbar cvHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvName;

  private ActivityChatImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull CardView cvBack,
      @NonNull MaterialToolbar cvHeader, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvImageList, @NonNull TextView tvDayTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.cvBack = cvBack;
    this.cvHeader = cvHeader;
    this.ivBack = ivBack;
    this.rvImageList = rvImageList;
    this.tvDayTime = tvDayTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatImageListBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out to the throw with id still naming that view; for example,
    // a missing tvName leaves id = R.id.tvName.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cvBack;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      // The generic lookup casts to MaterialToolbar on assignment, so a view of another class
      // under this id throws ClassCastException.
      MaterialToolbar cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvImageList;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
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

      // Reached only when all seven lookups succeed; the root cast requires a ConstraintLayout.
      return new ActivityChatImageListBinding((ConstraintLayout) rootView, clHeader, cvBack,
          cvHeader, ivBack, rvImageList, tvDayTime, tvName);
    }
    // Resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
