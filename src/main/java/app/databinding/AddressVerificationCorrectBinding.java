/*
 * Gives typed access to the views of the fragment_address_verification_correct layout, so callers
 * need not look each one up by id. A caller gets an instance through inflate, which builds the
 * view tree, or through bind, which wraps a tree that is already inflated; the private constructor
 * only stores what bind found. bind resolves each required child in a fixed order and stops at the
 * first one missing, turning its id into a resource name for the error. After construction the
 * fields never change, and getRoot returns the RelativeLayout at the top of the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;

/**
 * The type Address verification correct binding.
 */
public final class AddressVerificationCorrectBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is kept private and handed out only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Binding of an included layout rather than a plain view, so the children of that layout are
     * reached through this object.
     */
    @NonNull
    public final BarrierLayoutBinding errorBottomLayout;

    @NonNull
    public final AppCompatImageView ivVerified;

    @NonNull
    public final RelativeLayout rlDescLayout;

    @NonNull
    public final RelativeLayout rlItemMain;

    @NonNull
    public final AppCompatTextView txtAddress;

    @NonNull
    public final AppCompatTextView txtDescription;

    @NonNull
    public final AppCompatTextView txtDetails;

    @NonNull
    public final AppCompatTextView txtEdit;

    @NonNull
    public final AppCompatTextView txtTitle;

    private AddressVerificationCorrectBinding(@NonNull RelativeLayout rootView,
            @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull AppCompatImageView ivVerified,
            @NonNull RelativeLayout rlDescLayout, @NonNull RelativeLayout rlItemMain,
            @NonNull AppCompatTextView txtAddress, @NonNull AppCompatTextView txtDescription,
            @NonNull AppCompatTextView txtDetails, @NonNull AppCompatTextView txtEdit,
            @NonNull AppCompatTextView txtTitle) {
        this.rootView = rootView;
        this.errorBottomLayout = errorBottomLayout;
        this.ivVerified = ivVerified;
        this.rlDescLayout = rlDescLayout;
        this.rlItemMain = rlItemMain;
        this.txtAddress = txtAddress;
        this.txtDescription = txtDescription;
        this.txtDetails = txtDetails;
        this.txtEdit = txtEdit;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressVerificationCorrectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself;
        // attaching is done by hand below, which means parent must not be null when attachToParent
        // is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_address_verification_correct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressVerificationCorrectBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so a missing view can be named in the error.
        int id;
        // Labeled block: each failed lookup breaks out of it, skips the constructor and falls
        // through to the error code after it, while a full pass returns from inside.
        missingId: {
            id = R.ViewIds.errorBottomLayout;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no child carries the id.
            View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorBottomLayout == null) {
                break missingId;
            }
            // The included layout is bound at once, so if BarrierLayoutBinding.bind throws, the
            // exception leaves this method before any later lookup runs.
            BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

            id = R.ViewIds.ivVerified;
            AppCompatImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
            if (ivVerified == null) {
                break missingId;
            }

            id = R.ViewIds.rlDescLayout;
            RelativeLayout rlDescLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlDescLayout == null) {
                break missingId;
            }

            id = R.ViewIds.rlItemMain;
            RelativeLayout rlItemMain = ViewBindings.findChildViewById(rootView, id);
            if (rlItemMain == null) {
                break missingId;
            }

            id = R.ViewIds.txtAddress;
            AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.ViewIds.txtDescription;
            AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.ViewIds.txtDetails;
            AppCompatTextView txtDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtDetails == null) {
                break missingId;
            }

            id = R.ViewIds.txtEdit;
            AppCompatTextView txtEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtEdit == null) {
                break missingId;
            }

            id = R.ViewIds.txtTitle;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the root is cast to RelativeLayout, so a
            // layout with another root type fails here with a ClassCastException.
            return new AddressVerificationCorrectBinding((RelativeLayout) rootView, binding_errorBottomLayout,
                    ivVerified, rlDescLayout, rlItemMain, txtAddress, txtDescription, txtDetails, txtEdit, txtTitle);
        }
        // id still holds the lookup that failed, because each step sets it before searching;
        // getResourceName turns it into a name in the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
