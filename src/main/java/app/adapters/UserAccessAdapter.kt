package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils
import com.valrelin.data.model.GivenUserAccessList
import gb.StringRes
import ui.binding.RelativeCardBinding

/**
 * RecyclerView adapter for displaying and managing user access records.
 *
 * <h3>Overview</h3>
 *
 * This adapter renders {@link GivenUserAccessList} items via {@link RelativeCardBinding}. It supports:
 *
 * <ul>
 *   <li><b>Initials avatar</b>: shows user initials from first/last name, or first character of email if name is missing.</li>
 *   <li><b>Contact details</b>: shows full name and email.</li>
 *   <li><b>Status</b>: shows last login time (if present) formatted to a regional date/time pattern.</li>
 *   <li><b>Roles/type</b>: maps {@link GivenUserAccessList#type} to localized role labels.</li>
 * </ul>
 *
 * <h3>App theming</h3>
 *
 * Text colors for the name/email are app-specific and applied via
 * {@link AppUiHelper#setTextColorPrimary(TextView, String, Context)}.
 *
 * <h3>Click handling / edit mode</h3>
 *
 * The adapter forwards user interactions to {@link OnUserActionListener}:
 *
 * <ul>
 *   <li><b>Edit</b>: clicking {@code iconImage} calls {@link OnUserActionListener#onUserEdit(GivenUserAccessList, int)}.</li>
 *   <li><b>Select</b>: clicking the label text calls {@link OnUserActionListener#onUserSelected(GivenUserAccessList, int)}.</li>
 * </ul>
 *
 * Edit capability is controlled via {@link #setEditable(boolean)}. When disabled, the edit icon click is ignored.
 *
 * <p><b>Threading:</b> Binding and Android UI mutation must occur on the main thread.</p>
 *
 */
class UserAccessAdapter(
    private val context: Context,
    private val appName: String,
) :
    BaseItemAdapter<GivenUserAccessList, RelativeCardBinding>() {

    /**
     * Callback for user interactions.
     *
     * Implementations can react to selection and edit operations.
     */
    interface OnUserActionListener {
        /**
         * Called when the user taps on the row label (non-edit interaction).
         *
         * @param user     Selected user.
         * @param position Row position.
         */
        fun onUserSelected(user: GivenUserAccessList, position: Int)

        /**
         * Called when the user taps the edit icon.
         *
         * @param user     User to edit.
         * @param position Row position.
         */
        fun onUserEdit(user: GivenUserAccessList, position: Int)
    }

    /** Optional listener for row actions. */
    private var listener: OnUserActionListener? = null

    /**
     * Behavior flag for edit controls.
     *
     * <p>Default is {@code true}. Set to {@code false} to disable edit icon clicks.</p>
     */
    private var editable = true

    /**
     * Binds a {@link GivenUserAccessList} item into the holder UI.
     *
     * <p>Field mapping:</p>
     * <ul>
     *   <li><b>{@code titleText}</b> – Initials (first + last), or first character of email if name is missing.</li>
     *   <li><b>{@code extraText}</b> – Full name ({@code firstName + lastName}).</li>
     *   <li><b>{@code detailText}</b> – Email.</li>
     *   <li><b>{@code valueText}</b> – Role label derived from {@code user.type}.</li>
     *   <li><b>{@code statusText}</b> – Last login time formatted to {@link DateUtils.euDateTimePattern}
     *       when {@code lastLoginAt} is present.</li>
     * </ul>
     *
     * <p><b>Edit icon behavior:</b></p>
     * <ul>
     *   <li>Click triggers {@link OnUserActionListener#onUserEdit(GivenUserAccessList, int)} if {@link #editable}
     *       is {@code true} and a listener exists.</li>
     * </ul>
     *
     * <p><b>Edge cases:</b></p>
     * <ul>
     *   <li>If {@code firstName} is empty:
     *       <ul>
     *         <li>{@code extraText} and {@code titleText} are hidden.</li>
     *         <li>Initials are derived from the uppercased first character of {@code email}.</li>
     *       </ul>
     *   </li>
     *   <li>If {@code lastLoginAt} is empty, {@code statusText} and {@code labelText} are hidden.</li>
     * </ul>
     *
     * @param holder   ViewHolder containing {@link RelativeCardBinding}.
     * @param list     The data object to render.
     * @param position The row position (used for callback invocation).
     */
    @SuppressLint("SetTextI18n")
    private fun bindUserAccess(holder: BindingViewHolder<RelativeCardBinding>, list: GivenUserAccessList, position: Int) {
        val b = holder.binding

        // The name row is hidden when firstName is null or empty. The text below is still assigned
        // in that case.
        if (list.firstName.isNullOrEmpty()) {
            b.extraText.visibility = View.GONE
        } else {
            b.extraText.visibility = View.VISIBLE
        }

        // Only these two type values have a label; any other type clears the one a recycled row
        // may still show.
        when (list.type) {
            "DIRECTORY_USER" -> {
                b.valueText.text = context.getString(StringRes.directory_user_label)
            }
            "TRUSTED_USER" -> {
                b.valueText.text = context.getString(StringRes.trusted_user_label)
            }
            else -> b.valueText.text = ""
        }

        // labelText is hidden in both branches; only statusText depends on lastLoginAt.
        if(list.lastLoginAt.isNullOrEmpty()){
            b.statusText.visibility = View.GONE
            b.labelText.visibility = View.GONE
        }else{
            b.statusText.visibility = View.VISIBLE
            b.labelText.visibility = View.GONE

            // lastLoginAt is parsed as ISO UTC with milliseconds and shown in the EU date-time
            // pattern.
            val lastLogin = DateUtils.reformatDateOrEmpty(list.lastLoginAt, DateUtils.isoMillisUtcPattern, DateUtils.euDateTimePattern)
            // The result reads "<last login label> : <date> ", including the trailing space.
            b.statusText.text = context.getString(StringRes.last_login_label) + " : " + lastLogin + " "

        }

        // Without a first name, the initials fall back to the uppercased first character of the
        // email, and the badge itself is hidden. A null email gives null initials.
        val initials = if (list.firstName.isNullOrEmpty()) {
            b.titleText.visibility = View.GONE
            list.email?.get(0)?.toString()?.substring(0)?.uppercase()
        } else {
            b.titleText.visibility = View.VISIBLE
            // Both names must be non-null to build initials; if lastName is null, the result is
            // null.
            list.firstName?.let { firstName ->
                list.lastName?.let { lastName ->
                    LibUtilities.getInitials(firstName, lastName)
                }
            }
        }

        b.titleText.text = initials
        b.extraText.text = listOfNotNull(list.firstName, list.lastName).joinToString(" ")
        b.detailText.text = list.email

        AppUiHelper.setTextColorPrimary(b.extraText, appName, context)
        AppUiHelper.setTextColorPrimary(b.detailText, appName, context)

        // editable is read at click time, so setEditable takes effect on rows that are already
        // bound without a rebind. position is the value captured at bind time.
        b.iconImage.setOnClickListener {
            if (editable) listener?.onUserEdit(list, position)
        }
        b.labelText.setOnClickListener {
            listener?.onUserSelected(list, position)
        }
    }

    /**
     * Inflates {@link RelativeCardBinding} and returns a {@link BindingViewHolder}.
     *
     * @param parent Parent container.
     * @return New {@link BindingViewHolder} instance.
     */
    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<RelativeCardBinding> {
        return BindingViewHolder(
            RelativeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Enables or disables edit icon clicks.
     *
     * @param editable {@code true} to forward edit clicks to the listener.
     */
    fun setEditable(editable: Boolean) {
        // No rebind is needed because the flag is checked inside the click handler.
        this.editable = editable
    }

    /**
     * Binds item data to the ViewHolder.
     *
     * @param holder   ViewHolder to update.
     * @param position Row position.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RelativeCardBinding>, position: Int) {
        val item = items[position]
        bindUserAccess(holder, item, position)
    }

    /**
     * Registers a listener for user row actions (select / edit).
     *
     * @param itemClickListener Listener implementation.
     */

    fun setOnUserActionListener(itemClickListener: OnUserActionListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = itemClickListener
    }

}
