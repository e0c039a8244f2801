/*
 * Binds the activity_message_information layout to an object that holds its root, a child content
 * container, and bindings for four included sub-layouts. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds clContent, takes clRoot from the root, then finds each
 * include and binds it through that include's own bind. It returns a complete instance, or throws
 * with the first missing ID if any of the five lookups fails.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.IncludeDateHeaderBinding;
import bindings.IncludeSenderContentBinding;
import bindings.IncludeSenderDocContentBinding;
import bindings.IncludeSenderImageContentBinding;

/**
 * The private constructor leaves bind as the only factory, so every field of a live instance holds
 * a found view or a bound sub-layout.
 */
public final class ActivityMessageInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by ID, unlike clRoot, which is the root itself and the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * These four fields are not raw views. Each is the binding built over an included sub-layout, so
   * its own views are reached through it.
   */
  @NonNull
  public final IncludeDateHeaderBinding includeDateHeader;

  @NonNull
  public final IncludeSenderContentBinding includeSenderContent;

  @NonNull
  public final IncludeSenderDocContentBinding includeSenderDocContent;

  @NonNull
  public final IncludeSenderImageContentBinding includeSenderImageContent;

  @NonNull
  public static ActivityMessageInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_message_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of this labeled block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // This cast comes after the clContent lookup, so a root that is not a ConstraintLayout is
      // detected only if clContent was found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.includeDateHeader;
      View includeDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDateHeader == null) {
        break missingId;
      }
      // The included layout's own bind can throw a separate exception if one of its required
      // children is missing.
      IncludeDateHeaderBinding binding_includeDateHeader = IncludeDateHeaderBinding.bind(includeDateHeader);

      id = R.id.includeSenderContent;
      View includeSenderContent = ViewBindings.findChildViewById(rootView, id);
      if (includeSenderContent == null) {
        break missingId;
      }
      IncludeSenderContentBinding binding_includeSenderContent = IncludeSenderContentBinding.bind(includeSenderContent);

      id = R.id.includeSenderDocContent;
      View includeSenderDocContent = ViewBindings.findChildViewById(rootView, id);
      if (includeSenderDocContent == null) {
        break missingId;
      }
      IncludeSenderDocContentBinding binding_includeSenderDocContent = IncludeSenderDocContentBinding.bind(includeSenderDocContent);

      id = R.id.includeSenderImageContent;
      View includeSenderImageContent = ViewBindings.findChildViewById(rootView, id);
      if (includeSenderImageContent == null) {
        break missingId;
      }
      IncludeSenderImageContentBinding binding_includeSenderImageContent = IncludeSenderImageContentBinding.bind(includeSenderImageContent);

      // Reached only after all five lookups succeed; rootView and clRoot refer to the same view.
      return new ActivityMessageInformationBinding((ConstraintLayout) rootView, clContent, clRoot,
          binding_includeDateHeader, binding_includeSenderContent, binding_includeSenderDocContent,
          binding_includeSenderImageContent);
    }
    // For example, if includeDateHeader is absent, id stays R.id.includeDateHeader and the message
    // ends with a name such as <package>:id/includeDateHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityMessageInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull IncludeDateHeaderBinding includeDateHeader,
      @NonNull IncludeSenderContentBinding includeSenderContent,
      @NonNull IncludeSenderDocContentBinding includeSenderDocContent,
      @NonNull IncludeSenderImageContentBinding includeSenderImageContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.includeDateHeader = includeDateHeader;
    this.includeSenderContent = includeSenderContent;
    this.includeSenderDocContent = includeSenderDocContent;
    this.includeSenderImageContent = includeSenderImageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is also clRoot.
    return rootView;
  }
}
