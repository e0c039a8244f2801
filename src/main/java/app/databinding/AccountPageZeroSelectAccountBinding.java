/*
 * Binds the views of the fragment_account_page_zero_select_account layout to typed fields, so
 * callers reach its image, bottom container, inner layout, add-account row, list and title without
 * doing their own lookups. inflate builds the view tree and passes its root to bind. bind looks up
 * six required children in a fixed order and either returns a holder of final references or
 * throws, naming the first id it could not find. getRoot returns the same RelativeLayout that bind
 * was given, so that is the view the caller attaches or installs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class AccountPageZeroSelectAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPost;

    @NonNull
    public final LinearLayout llFragBottom;

    @NonNull
    public final RelativeLayout llRootLayout;

    @NonNull
    public final RelativeLayout rlAddAccount;

    @NonNull
    public final RecyclerView rvIbanList;

    @NonNull
    public final TextView tvTitle;

    private AccountPageZeroSelectAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivPost, @NonNull LinearLayout llFragBottom,
            @NonNull RelativeLayout llRootLayout, @NonNull RelativeLayout rlAddAccount,
            @NonNull RecyclerView rvIbanList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPost = ivPost;
        this.llFragBottom = llFragBottom;
        this.llRootLayout = llRootLayout;
        this.rlAddAccount = rlAddAccount;
        this.rvIbanList = rvIbanList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountPageZeroSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so LayoutInflater returns the layout's
        // own root, which bind needs, while parent still supplies layout params. Attaching is then
        // done by hand, so parent must be non-null whenever attachToParent is true, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_account_page_zero_select_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountPageZeroSelectAccountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_post;
            ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
            if (ivPost == null) {
                break missingId;
            }

            id = R.id.ll_frag_bottom;
            LinearLayout llFragBottom = ViewBindings.findChildViewById(rootView, id);
            if (llFragBottom == null) {
                break missingId;
            }

            id = R.id.ll_root_layout;
            RelativeLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (llRootLayout == null) {
                break missingId;
            }

            id = R.id.rl_add_account;
            RelativeLayout rlAddAccount = ViewBindings.findChildViewById(rootView, id);
            if (rlAddAccount == null) {
                break missingId;
            }

            id = R.id.rv_iban_list;
            RecyclerView rvIbanList = ViewBindings.findChildViewById(rootView, id);
            if (rvIbanList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast requires the layout root to be a
            // RelativeLayout; otherwise a ClassCastException escapes instead of the missing-view
            // error.
            return new AccountPageZeroSelectAccountBinding((RelativeLayout) rootView, ivPost,
                    llFragBottom, llRootLayout, rlAddAccount, rvIbanList, tvTitle);
        }
        // Only the first missing id is reported: if iv_post and tv_title were both absent, the
        // message names iv_post alone. getResourceName gives the full package:id/name form, and it
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
