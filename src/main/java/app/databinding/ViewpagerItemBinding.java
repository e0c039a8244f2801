/*
 * Binds the viewpager_item layout, exposing its RelativeLayout root, an EditPolygonImageView and a
 * TextView. inflate creates the tree and passes it to bind. bind finds both children by id and
 * constructs the instance, or throws a NullPointerException naming the first id that was not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.klara.epost.R;

import io.gallero.sdk.ui.EditPolygonImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditPolygonImageView imageViewMain;

  @NonNull
  public final TextView tvNoDocument;

  private ViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EditPolygonImageView imageViewMain, @NonNull TextView tvNoDocument) {
    this.rootView = rootView;
    this.imageViewMain = imageViewMain;
    this.tvNoDocument = tvNoDocument;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewMain;
      EditPolygonImageView imageViewMain = (EditPolygonImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewMain == null) {
        break missingId;
      }

      id = R.id.tv_no_document;
      TextView tvNoDocument = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDocument == null) {
        break missingId;
      }

      // Both views were found; the root must be a RelativeLayout for this cast to succeed.
      return new ViewpagerItemBinding((RelativeLayout) rootView, imageViewMain, tvNoDocument);
    }
    // Example: without tv_no_document, id still equals R.id.tv_no_document, and its
    // package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
