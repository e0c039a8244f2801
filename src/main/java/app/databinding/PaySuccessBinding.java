/*
 * Exposes the views of the activity_pay_success layout as typed fields. inflate builds the tree
 * without attaching and, when asked, adds it to the parent before handing it to bind. bind looks
 * up three children in order, reports the first one missing by its resource name, and reuses the
 * root itself for the rlRoot field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * The type Pay success binding.
 */
public final class PaySuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RelativeLayout rlOk;

    /**
     * The same object that getRoot returns, not a separate child.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvSuccessMsg;

    private PaySuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
            @NonNull RelativeLayout rlOk, @NonNull RelativeLayout rlRoot, @NonNull TextView tvSuccessMsg) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.rlOk = rlOk;
        this.rlRoot = rlRoot;
        this.tvSuccessMsg = tvSuccessMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflating, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaySuccessBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so a missing view can be named in the error.
        int id;
        // Every failed lookup breaks out of this block to the error code below; a full pass
        // returns from inside it.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.rl_ok;
            RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
            if (rlOk == null) {
                break missingId;
            }

            // The root is taken directly instead of being searched for, because findChildViewById
            // looks only below rootView; id is not updated here because this step has no null
            // check, though the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_success_msg;
            TextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessMsg == null) {
                break missingId;
            }

            return new PaySuccessBinding((RelativeLayout) rootView, ivImage, rlOk, rlRoot, tvSuccessMsg);
        }
        // id names the lookup that returned null: if iv_image and rl_ok are found but
        // tv_success_msg is absent, id is R.id.tv_success_msg and its resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
