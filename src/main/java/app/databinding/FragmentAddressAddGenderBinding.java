/*
 * Binds the fragment_address_add_gender layout: the RelativeLayout root and five required
 * descendants, a container, a spinner and three text views. inflate creates the tree from the
 * given parent and passes it to bind. bind looks up each child by id and builds the instance only
 * if all five exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddressAddGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flGender;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtSalutation;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private FragmentAddressAddGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flGender, @NonNull AppCompatSpinner genderSpinner,
      @NonNull AppCompatTextView txtDetails, @NonNull AppCompatTextView txtSalutation,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.flGender = flGender;
    this.genderSpinner = genderSpinner;
    this.txtDetails = txtDetails;
    this.txtSalutation = txtSalutation;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressAddGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the other bindings there is no one-argument overload; parent may still be null, but
    // it is then unavailable for attaching and layout params.
    View root = inflater.inflate(R.layout.fragment_address_add_gender, parent, false);
    if (attachToParent) {
      // A null parent here fails, so attachToParent true needs one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressAddGenderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path reports the id that was not found.
    int id;
    missingId: {
      id = R.ViewIds.flGender;
      RelativeLayout flGender = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.ViewIds.genderSpinner;
      AppCompatSpinner genderSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.txtDetails;
      AppCompatTextView txtDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.ViewIds.txtSalutation;
      AppCompatTextView txtSalutation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one; flGender is a
      // separate RelativeLayout found by id.
      return new FragmentAddressAddGenderBinding((RelativeLayout) rootView, flGender, genderSpinner,
          txtDetails, txtSalutation, txtTitle);
    }
    // Example: a missing genderSpinner leaves id at R.ViewIds.genderSpinner, whose
    // package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
