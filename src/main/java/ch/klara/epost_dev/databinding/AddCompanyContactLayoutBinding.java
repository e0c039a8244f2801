/*
 * Gives typed access to the company-contact form in add_company_contact_layout. The form has an
 * address-type selector, six text inputs, labels, error messages and five plain View children,
 * under a ConstraintLayout root. Both inflate overloads pass the new tree to bind. bind resolves
 * 24 children one after another, in the order they are declared, and stops at the first lookup
 * that returns null, throwing with that id's resource name. The root itself is stored twice: once
 * as rootView and once as the public rootLayout field.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.SegmentSelectionLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddCompanyContactLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout. It is returned by getRoot and is the same
   * object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom SegmentSelectionLayout. A view with this id that is of another class makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final SegmentSelectionLayout addressTypeLayout;

  @NonNull
  public final EditText etAdditionalAddress;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etHouseNo;

  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final EditText etPostCodeNumber;

  @NonNull
  public final EditText etStreet;

  /**
   * Not looked up by id: bind assigns the root view itself here, so code can reach the root under
   * a field name without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAddInfoLabel;

  @NonNull
  public final TextView tvCompanyNameErrorMsg;

  @NonNull
  public final TextView tvCompanyNameLabel;

  @NonNull
  public final TextView tvHouseNoErrorMsg;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvLocationNameErrorMsg;

  @NonNull
  public final TextView tvPoCodeLabel;

  @NonNull
  public final TextView tvPostCodeNumberErrorMsg;

  @NonNull
  public final TextView tvStreetLabel;

  @NonNull
  public final TextView tvStreetNameErrorMsg;

  @NonNull
  public final TextView tvStreetNoLabel;

  /**
   * These five are kept as plain View, so bind accepts any view class for their ids and does no
   * cast for them.
   */
  @NonNull
  public final View viewCompanyName;

  @NonNull
  public final View viewHouseNo;

  @NonNull
  public final View viewLocationName;

  @NonNull
  public final View viewPostCodeNumber;

  @NonNull
  public final View viewStreet;

  private AddCompanyContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentSelectionLayout addressTypeLayout, @NonNull EditText etAdditionalAddress,
      @NonNull EditText etCompanyName, @NonNull EditText etHouseNo,
      @NonNull EditText etLocationName, @NonNull EditText etPostCodeNumber,
      @NonNull EditText etStreet, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvAddInfoLabel, @NonNull TextView tvCompanyNameErrorMsg,
      @NonNull TextView tvCompanyNameLabel, @NonNull TextView tvHouseNoErrorMsg,
      @NonNull TextView tvLocationLabel, @NonNull TextView tvLocationNameErrorMsg,
      @NonNull TextView tvPoCodeLabel, @NonNull TextView tvPostCodeNumberErrorMsg,
      @NonNull TextView tvStreetLabel, @NonNull TextView tvStreetNameErrorMsg,
      @NonNull TextView tvStreetNoLabel, @NonNull View viewCompanyName, @NonNull View viewHouseNo,
      @NonNull View viewLocationName, @NonNull View viewPostCodeNumber, @NonNull View viewStreet) {
    this.rootView = rootView;
    this.addressTypeLayout = addressTypeLayout;
    this.etAdditionalAddress = etAdditionalAddress;
    this.etCompanyName = etCompanyName;
    this.etHouseNo = etHouseNo;
    this.etLocationName = etLocationName;
    this.etPostCodeNumber = etPostCodeNumber;
    this.etStreet = etStreet;
    this.rootLayout = rootLayout;
    this.tvAddInfoLabel = tvAddInfoLabel;
    this.tvCompanyNameErrorMsg = tvCompanyNameErrorMsg;
    this.tvCompanyNameLabel = tvCompanyNameLabel;
    this.tvHouseNoErrorMsg = tvHouseNoErrorMsg;
    this.tvLocationLabel = tvLocationLabel;
    this.tvLocationNameErrorMsg = tvLocationNameErrorMsg;
    this.tvPoCodeLabel = tvPoCodeLabel;
    this.tvPostCodeNumberErrorMsg = tvPostCodeNumberErrorMsg;
    this.tvStreetLabel = tvStreetLabel;
    this.tvStreetNameErrorMsg = tvStreetNameErrorMsg;
    this.tvStreetNoLabel = tvStreetNoLabel;
    this.viewCompanyName = viewCompanyName;
    this.viewHouseNo = viewHouseNo;
    this.viewLocationName = viewLocationName;
    this.viewPostCodeNumber = viewPostCodeNumber;
    this.viewStreet = viewStreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCompanyContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller decides where getRoot() goes, and the root
    // gets layout params only when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCompanyContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens on the next step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_company_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCompanyContactLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // On any null lookup, control leaves this block with id still set to the id just tried. The
    // return at the bottom runs only when all 23 lookups succeed.
    missingId: {
      id = R.id.addressTypeLayout;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // nothing matches. Only that null case triggers the break; a match of the wrong class fails
      // at the cast instead.
      SegmentSelectionLayout addressTypeLayout = (SegmentSelectionLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressTypeLayout == null) {
        break missingId;
      }

      // The ids mix snake_case and camelCase resource names. Each one must match the layout
      // exactly, or the lookup returns null and bind throws.
      id = R.id.et_additional_address;
      EditText etAdditionalAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalAddress == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      EditText etCompanyName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_house_no;
      EditText etHouseNo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = R.id.et_location_name;
      EditText etLocationName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLocationName == null) {
        break missingId;
      }

      id = R.id.et_post_code_number;
      EditText etPostCodeNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.et_street;
      EditText etStreet = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so no missing-view check applies to it. A
      // root that is not a ConstraintLayout raises ClassCastException at this line.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_add_info_label;
      TextView tvAddInfoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameErrorMsg;
      TextView tvCompanyNameErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameLabel;
      TextView tvCompanyNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameLabel == null) {
        break missingId;
      }

      id = R.id.tvHouseNoErrorMsg;
      TextView tvHouseNoErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHouseNoErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_location_label;
      TextView tvLocationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tvLocationNameErrorMsg;
      TextView tvLocationNameErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_po_code_label;
      TextView tvPoCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvPostCodeNumberErrorMsg;
      TextView tvPostCodeNumberErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostCodeNumberErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_street_label;
      TextView tvStreetLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreetLabel == null) {
        break missingId;
      }

      id = R.id.tvStreetNameErrorMsg;
      TextView tvStreetNameErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreetNameErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_street_no_label;
      TextView tvStreetNoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreetNoLabel == null) {
        break missingId;
      }

      // From here on the results are used as plain View, with no cast. Only absence of the id can
      // stop bind.
      id = R.id.viewCompanyName;
      View viewCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (viewCompanyName == null) {
        break missingId;
      }

      id = R.id.view_house_no;
      View viewHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (viewHouseNo == null) {
        break missingId;
      }

      id = R.id.view_location_name;
      View viewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationName == null) {
        break missingId;
      }

      id = R.id.view_post_code_number;
      View viewPostCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPostCodeNumber == null) {
        break missingId;
      }

      id = R.id.view_street;
      View viewStreet = ViewBindings.findChildViewById(rootView, id);
      if (viewStreet == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object. The arguments must follow the
      // constructor's parameter order, because many of them share the type EditText or TextView
      // and would not be caught by the compiler if swapped.
      return new AddCompanyContactLayoutBinding((ConstraintLayout) rootView, addressTypeLayout,
          etAdditionalAddress, etCompanyName, etHouseNo, etLocationName, etPostCodeNumber, etStreet,
          rootLayout, tvAddInfoLabel, tvCompanyNameErrorMsg, tvCompanyNameLabel, tvHouseNoErrorMsg,
          tvLocationLabel, tvLocationNameErrorMsg, tvPoCodeLabel, tvPostCodeNumberErrorMsg,
          tvStreetLabel, tvStreetNameErrorMsg, tvStreetNoLabel, viewCompanyName, viewHouseNo,
          viewLocationName, viewPostCodeNumber, viewStreet);
    }
    // id holds the first id whose lookup returned null in the order above. For example, if
    // et_street is absent but everything before it was found, the message reads "Missing required
    // view with ID: <package>:id/et_street". Later ids are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
