/*
 * Binds the fragment_user_profile_basics layout: edit texts, labels, status and info images, two
 * buttons, a spinner, a list, and several plain divider and underline views. inflate builds the
 * tree and passes its root to bind. bind resolves 31 required children in a fixed order, casts the
 * root itself into one more field, and either returns a holder of final references or throws a
 * NullPointerException naming the first id not found. Callers reach each view through the public
 * fields, and the root through getRoot or rootLayout, which are the same LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Each public field is final and set once by the private constructor, so a binding never changes
 * which views it points to. To reach a freshly inflated tree, call bind or inflate again.
 */
public final class UserProfileBasicsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMobileVerify;

    /**
     * Typed as a plain View, so bind accepts any widget class under the id email_divider1, and
     * only View methods are available without a cast.
     */
    @NonNull
    public final View emailDivider1;

    @NonNull
    public final View emailDivider2;

    @NonNull
    public final EditText etAddAdditionalEmail;

    @NonNull
    public final EditText etBirthDate;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etMobileCode;

    /**
     * Typed as RelativeLayout, so the view with id fl_gender must be one, or bind fails with a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final RelativeLayout flGender;

    @NonNull
    public final AppCompatSpinner genderSpinner;

    @NonNull
    public final ImageView ivBirthDate;

    @NonNull
    public final ImageView ivEmailStatus;

    @NonNull
    public final ImageView ivFirstNameInfo;

    @NonNull
    public final ImageView ivMobileStatus;

    /**
     * Not looked up: bind casts the root itself into this field, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Resolved from the id llScrollOverKeyBoard, whose name differs from this field's; look for
     * that id when editing the layout.
     */
    @NonNull
    public final LinearLayout scrollOverKeyboardLayout;

    /**
     * Filled from rv_email_list. This class only finds the list and sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView rvEmailList;

    @NonNull
    public final TextView tvAdditionalEmailLabel;

    @NonNull
    public final TextView tvBirthDateLabel;

    @NonNull
    public final TextView tvEmailLabel;

    /**
     * Typed as Button, so the view with id tv_email_verify must be a Button or a subclass. A plain
     * TextView there makes bind fail with a ClassCastException.
     */
    @NonNull
    public final Button tvEmailVerify;

    @NonNull
    public final TextView tvFirstNameLabel;

    @NonNull
    public final TextView tvLastNameLabel;

    @NonNull
    public final TextView tvMobileLabel;

    @NonNull
    public final TextView tvTitleLabel;

    /**
     * A plain View from view_add_additional_email; like the other View-typed fields it accepts any
     * widget class.
     */
    @NonNull
    public final View viewAddAdditionalEmail;

    @NonNull
    public final View viewFirstName;

    @NonNull
    public final View viewLastName;

    @NonNull
    public final View viewMobile;

    @NonNull
    public final View viewMobileCode;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no null reaches it
     * from this class. Many parameters share a type, so the argument order in bind must match this
     * parameter list exactly.
     */
    private UserProfileBasicsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnMobileVerify, @NonNull View emailDivider1,
            @NonNull View emailDivider2, @NonNull EditText etAddAdditionalEmail,
            @NonNull EditText etBirthDate, @NonNull EditText etEmail,
            @NonNull EditText etFirstName, @NonNull EditText etLastName,
            @NonNull EditText etMobile, @NonNull EditText etMobileCode,
            @NonNull RelativeLayout flGender, @NonNull AppCompatSpinner genderSpinner,
            @NonNull ImageView ivBirthDate, @NonNull ImageView ivEmailStatus,
            @NonNull ImageView ivFirstNameInfo, @NonNull ImageView ivMobileStatus,
            @NonNull LinearLayout rootLayout, @NonNull LinearLayout scrollOverKeyboardLayout,
            @NonNull RecyclerView rvEmailList,
            @NonNull TextView tvAdditionalEmailLabel,
            @NonNull TextView tvBirthDateLabel, @NonNull TextView tvEmailLabel,
            @NonNull Button tvEmailVerify, @NonNull TextView tvFirstNameLabel,
            @NonNull TextView tvLastNameLabel, @NonNull TextView tvMobileLabel,
            @NonNull TextView tvTitleLabel, @NonNull View viewAddAdditionalEmail,
            @NonNull View viewFirstName, @NonNull View viewLastName,
            @NonNull View viewMobile, @NonNull View viewMobileCode) {
        // Only references are kept, with no view copied, so changes made through these fields act
        // on the live inflated tree.
        this.rootView = rootView;
        this.btnMobileVerify = btnMobileVerify;
        this.emailDivider1 = emailDivider1;
        this.emailDivider2 = emailDivider2;
        this.etAddAdditionalEmail = etAddAdditionalEmail;
        this.etBirthDate = etBirthDate;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etMobile = etMobile;
        this.etMobileCode = etMobileCode;
        this.flGender = flGender;
        this.genderSpinner = genderSpinner;
        this.ivBirthDate = ivBirthDate;
        this.ivEmailStatus = ivEmailStatus;
        this.ivFirstNameInfo = ivFirstNameInfo;
        this.ivMobileStatus = ivMobileStatus;
        this.rootLayout = rootLayout;
        this.scrollOverKeyboardLayout = scrollOverKeyboardLayout;
        this.rvEmailList = rvEmailList;
        this.tvAdditionalEmailLabel = tvAdditionalEmailLabel;
        this.tvBirthDateLabel = tvBirthDateLabel;
        this.tvEmailLabel = tvEmailLabel;
        this.tvEmailVerify = tvEmailVerify;
        this.tvFirstNameLabel = tvFirstNameLabel;
        this.tvLastNameLabel = tvLastNameLabel;
        this.tvMobileLabel = tvMobileLabel;
        this.tvTitleLabel = tvTitleLabel;
        this.viewAddAdditionalEmail = viewAddAdditionalEmail;
        this.viewFirstName = viewFirstName;
        this.viewLastName = viewLastName;
        this.viewMobile = viewMobile;
        this.viewMobileCode = viewMobileCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout as rootLayout; that is the view to attach or set as
        // content.
        return rootView;
    }

    /**
     * Inflated with attachToRoot false so the returned view is the layout root that bind expects,
     * while parent, when given, supplies layout params. parent must be non-null if attachToParent
     * is true, or addView throws a NullPointerException.
     */
    @NonNull
    public static UserProfileBasicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile_basics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileBasicsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores its id before the lookup, so a break leaves id pointing at the failed
        // view. The order follows the field list, except that rootLayout is taken from the root
        // without a lookup. For example, if et_email and tv_title_label are both absent, bind
        // stops at et_email and never checks the rest.
        missingId: {
            id = R.id.btn_mobile_verify;
            Button btnMobileVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnMobileVerify == null) {
                break missingId;
            }

            id = R.id.email_divider1;
            View emailDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (emailDivider1 == null) {
                break missingId;
            }

            id = R.id.email_divider2;
            View emailDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (emailDivider2 == null) {
                break missingId;
            }

            id = R.id.et_add_additional_email;
            EditText etAddAdditionalEmail = ViewBindings.findChildViewById(rootView, id);
            if (etAddAdditionalEmail == null) {
                break missingId;
            }

            id = R.id.et_birth_date;
            EditText etBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (etBirthDate == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_first_name;
            EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            EditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.et_mobile_code;
            EditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
            if (etMobileCode == null) {
                break missingId;
            }

            id = R.id.fl_gender;
            RelativeLayout flGender = ViewBindings.findChildViewById(rootView, id);
            if (flGender == null) {
                break missingId;
            }

            id = R.id.gender_spinner;
            // findChildViewById is generic, so this assignment casts. A view of another class
            // under gender_spinner throws a ClassCastException here instead of taking the break.
            AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
            if (genderSpinner == null) {
                break missingId;
            }

            id = R.id.iv_birth_date;
            ImageView ivBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (ivBirthDate == null) {
                break missingId;
            }

            id = R.id.iv_email_status;
            ImageView ivEmailStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivEmailStatus == null) {
                break missingId;
            }

            id = R.id.iv_first_name_info;
            ImageView ivFirstNameInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstNameInfo == null) {
                break missingId;
            }

            id = R.id.iv_mobile_status;
            ImageView ivMobileStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMobileStatus == null) {
                break missingId;
            }

            // The root cast happens mid-sequence. If the layout root is not a LinearLayout, a
            // ClassCastException is thrown before llScrollOverKeyBoard and the later ids are
            // checked, so it hides any missing-view error among them.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.llScrollOverKeyBoard;
            LinearLayout scrollOverKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollOverKeyboardLayout == null) {
                break missingId;
            }

            id = R.id.rv_email_list;
            RecyclerView rvEmailList = ViewBindings.findChildViewById(rootView, id);
            if (rvEmailList == null) {
                break missingId;
            }

            id = R.id.tv_additional_email_label;
            TextView tvAdditionalEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalEmailLabel == null) {
                break missingId;
            }

            id = R.id.tv_birth_date_label;
            TextView tvBirthDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthDateLabel == null) {
                break missingId;
            }

            id = R.id.tv_email_label;
            TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailLabel == null) {
                break missingId;
            }

            id = R.id.tv_email_verify;
            Button tvEmailVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailVerify == null) {
                break missingId;
            }

            id = R.id.tv_first_name_label;
            TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_last_name_label;
            TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLastNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_mobile_label;
            TextView tvMobileLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileLabel == null) {
                break missingId;
            }

            id = R.id.tv_title_label;
            TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLabel == null) {
                break missingId;
            }

            // The five view_* ids are checked last, so one of them is reported missing only when
            // every earlier id was found.
            id = R.id.view_add_additional_email;
            View viewAddAdditionalEmail = ViewBindings.findChildViewById(rootView, id);
            if (viewAddAdditionalEmail == null) {
                break missingId;
            }

            id = R.id.view_first_name;
            View viewFirstName = ViewBindings.findChildViewById(rootView, id);
            if (viewFirstName == null) {
                break missingId;
            }

            id = R.id.view_last_name;
            View viewLastName = ViewBindings.findChildViewById(rootView, id);
            if (viewLastName == null) {
                break missingId;
            }

            id = R.id.view_mobile;
            View viewMobile = ViewBindings.findChildViewById(rootView, id);
            if (viewMobile == null) {
                break missingId;
            }

            id = R.id.view_mobile_code;
            View viewMobileCode = ViewBindings.findChildViewById(rootView, id);
            if (viewMobileCode == null) {
                break missingId;
            }

            // Reached only when all 31 lookups found their views. rootView is cast again for the
            // first parameter, and rootLayout passes the same object.
            return new UserProfileBasicsBinding((LinearLayout) rootView, btnMobileVerify,
                    emailDivider1, emailDivider2, etAddAdditionalEmail, etBirthDate, etEmail,
                    etFirstName, etLastName, etMobile, etMobileCode, flGender, genderSpinner,
                    ivBirthDate, ivEmailStatus, ivFirstNameInfo, ivMobileStatus, rootLayout,
                    scrollOverKeyboardLayout, rvEmailList, tvAdditionalEmailLabel, tvBirthDateLabel,
                    tvEmailLabel, tvEmailVerify, tvFirstNameLabel, tvLastNameLabel, tvMobileLabel,
                    tvTitleLabel, viewAddAdditionalEmail, viewFirstName, viewLastName, viewMobile,
                    viewMobileCode);
        }
        // Reached only through break. getResourceName expands the id into package:id/name form, so
        // the message reads like "Missing required view with ID: <package>:id/et_email". An id
        // unknown to these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
