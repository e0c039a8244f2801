/*
 * Binds a LinearLayout-rooted layout holding a field count, a confidence label, a RecyclerView of
 * fields and clear and submit buttons. inflate builds the view tree and passes its root to bind.
 * bind finds each child by id and returns a binding holding all five, or throws
 * NullPointerException naming the first id it could not find.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.ui.genericdocument.R;

/**
 * Instances come only from bind, so all five view fields are non-null once an instance exists.
 */
public final class GalleroSdkGenericDocumentFieldListViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView genericDocumentFieldsCount;

  public final TextView genericDocumentConfidence;

  public final RecyclerView genericDocumentFieldsList;

  public final Button genericDocumentClearButton;

  public final Button genericDocumentSubmitButton;

  private GalleroSdkGenericDocumentFieldListViewBinding(LinearLayout rootView, TextView genericDocumentFieldsCount,
      TextView genericDocumentConfidence, RecyclerView genericDocumentFieldsList,
      Button genericDocumentClearButton, Button genericDocumentSubmitButton) {
    this.rootView = rootView;
    this.genericDocumentFieldsCount = genericDocumentFieldsCount;
    this.genericDocumentConfidence = genericDocumentConfidence;
    this.genericDocumentFieldsList = genericDocumentFieldsList;
    this.genericDocumentClearButton = genericDocumentClearButton;
    this.genericDocumentSubmitButton = genericDocumentSubmitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GalleroSdkGenericDocumentFieldListViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new layout root instead of parent, while parent
    // still supplies layout params; attachment happens below. Passing attachToParent true with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document_field_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleroSdkGenericDocumentFieldListViewBinding bind(View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id of the view that was not found, and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.generic_document_fields_count;
      // The generic lookup result is assigned to TextView, so a view with this id but of another
      // class throws ClassCastException here.
      TextView genericDocumentFieldsCount = ViewBindings.findChildViewById(rootView, id);
      if (genericDocumentFieldsCount == null) {
        break missingId;
      }

      id = R.id.generic_document_confidence;
      TextView genericDocumentConfidence = ViewBindings.findChildViewById(rootView, id);
      if (genericDocumentConfidence == null) {
        break missingId;
      }

      id = R.id.generic_document_fields_list;
      RecyclerView genericDocumentFieldsList = ViewBindings.findChildViewById(rootView, id);
      if (genericDocumentFieldsList == null) {
        break missingId;
      }

      id = R.id.generic_document_clear_button;
      Button genericDocumentClearButton = ViewBindings.findChildViewById(rootView, id);
      if (genericDocumentClearButton == null) {
        break missingId;
      }

      id = R.id.generic_document_submit_button;
      Button genericDocumentSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (genericDocumentSubmitButton == null) {
        break missingId;
      }

      return new GalleroSdkGenericDocumentFieldListViewBinding((LinearLayout) rootView, genericDocumentFieldsCount,
          genericDocumentConfidence, genericDocumentFieldsList, genericDocumentClearButton, genericDocumentSubmitButton);
    }
    // getResourceName gives the package:id/name form, so a missing confidence view yields a
    // message ending in id/generic_document_confidence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
