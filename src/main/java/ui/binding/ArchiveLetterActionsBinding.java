/*
 * Binds the archive_letter_actions layout, a LinearLayout root with 46 required descendants, and
 * exposes each as a final field. The inflate overloads create the layout unattached and pass its
 * root to bind. bind looks every child up by id in a fixed order and returns a binding only when
 * all are found; the first absent id ends the search and is reported in a NullPointerException.
 * Field names follow the ids: a lowercase field such as x comes from ao_x, while an uppercase
 * field such as A comes from ao_a_u.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrelin.customUI.CustomAlertLayout;

/**
 * Binding of the layout archive_letter_actions (the archive letter actions sheet: options list, delete alert and move-to-folder list).
 */
public final class ArchiveLetterActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Eleven LinearLayout fields follow, in the same order as the constructor parameters and the
   * lookups in bind; keep the three in step when adding or removing a view.
   */
  @NonNull
  public final LinearLayout x;

  @NonNull
  public final LinearLayout t;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final LinearLayout v;

  @NonNull
  public final LinearLayout y;

  @NonNull
  public final LinearLayout z;

  @NonNull
  public final LinearLayout A;

  @NonNull
  public final LinearLayout B;

  @NonNull
  public final LinearLayout D;

  @NonNull
  public final LinearLayout E;

  @NonNull
  public final LinearLayout F;

  /**
   * The eight fields typed View accept a view of any class under their ids, so no cast can fail
   * for them.
   */
  @NonNull
  public final View T;

  @NonNull
  public final View V;

  @NonNull
  public final View W;

  @NonNull
  public final View X;

  @NonNull
  public final View Y;

  @NonNull
  public final View Z;

  @NonNull
  public final View a0;

  @NonNull
  public final View b0;

  /**
   * Eleven ImageView fields, declared starting k, i, j; bind looks them up in this same order.
   */
  @NonNull
  public final ImageView k;

  @NonNull
  public final ImageView i;

  @NonNull
  public final ImageView j;

  @NonNull
  public final ImageView l;

  @NonNull
  public final ImageView m;

  @NonNull
  public final ImageView n;

  @NonNull
  public final ImageView o;

  @NonNull
  public final ImageView p;

  @NonNull
  public final ImageView q;

  @NonNull
  public final ImageView r;

  @NonNull
  public final ImageView s;

  /**
   * Eleven TextView fields; R among them shares its simple name with the resource class.
   */
  @NonNull
  public final TextView H;

  @NonNull
  public final TextView I;

  @NonNull
  public final TextView J;

  @NonNull
  public final TextView K;

  @NonNull
  public final TextView L;

  @NonNull
  public final TextView M;

  @NonNull
  public final TextView N;

  @NonNull
  public final TextView O;

  @NonNull
  public final TextView P;

  @NonNull
  public final TextView Q;

  @NonNull
  public final TextView R;

  /**
   * The view under ao_d must be a CustomAlertLayout or a subclass for the lookup's assignment to
   * succeed.
   */
  @NonNull
  public final CustomAlertLayout d;

  @NonNull
  public final ProgressBar f;

  /**
   * The binding itself sets no adapter or layout manager on this RecyclerView; it hands the view
   * over as found.
   */
  @NonNull
  public final RecyclerView C;

  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  /**
   * Every parameter goes straight into the field of the same name; the constructor is private, so
   * a binding only comes from bind after all lookups succeed.
   */
  private ArchiveLetterActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout x, @NonNull LinearLayout t, @NonNull LinearLayout u, @NonNull LinearLayout v, @NonNull LinearLayout y, @NonNull LinearLayout z, @NonNull LinearLayout A, @NonNull LinearLayout B, @NonNull LinearLayout D, @NonNull LinearLayout E, @NonNull LinearLayout F, @NonNull View T, @NonNull View V, @NonNull View W, @NonNull View X, @NonNull View Y, @NonNull View Z, @NonNull View a0, @NonNull View b0, @NonNull ImageView k, @NonNull ImageView i, @NonNull ImageView j, @NonNull ImageView l, @NonNull ImageView m, @NonNull ImageView n, @NonNull ImageView o, @NonNull ImageView p, @NonNull ImageView q, @NonNull ImageView r, @NonNull ImageView s, @NonNull TextView H, @NonNull TextView I, @NonNull TextView J, @NonNull TextView K, @NonNull TextView L, @NonNull TextView M, @NonNull TextView N, @NonNull TextView O, @NonNull TextView P, @NonNull TextView Q, @NonNull TextView R, @NonNull CustomAlertLayout d, @NonNull ProgressBar f, @NonNull RecyclerView C, @NonNull Button b, @NonNull Button c) {
    this.rootView = rootView;
    this.x = x;
    this.t = t;
    this.u = u;
    this.v = v;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.D = D;
    this.E = E;
    this.F = F;
    this.T = T;
    this.V = V;
    this.W = W;
    this.X = X;
    this.Y = Y;
    this.Z = Z;
    this.a0 = a0;
    this.b0 = b0;
    this.k = k;
    this.i = i;
    this.j = j;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.H = H;
    this.I = I;
    this.J = J;
    this.K = K;
    this.L = L;
    this.M = M;
    this.N = N;
    this.O = O;
    this.P = P;
    this.Q = Q;
    this.R = R;
    this.d = d;
    this.f = f;
    this.C = C;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveLetterActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes produce no layout parameters until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveLetterActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Written as ch.klara.epost.R because inside this class a plain R resolves to the TextView
    // field R, and in bind to the local R, not to the resource class.
    View root = inflater.inflate(ch.klara.epost.R.layout.archive_letter_actions, parent, false);
    // Attaching by addView after inflating keeps root as the layout root rather than parent; a
    // true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveLetterActionsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view; lookups
    // run in field order, and only the first absent view is reported.
    int id;
    missingId: {
      // The eleven LinearLayout lookups come first; each one that fails skips every later check,
      // so a layout missing several views is reported one view at a time.
      id = ch.klara.epost.R.id.ao_x;
      LinearLayout x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_t;
      LinearLayout t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_u;
      LinearLayout u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_v;
      LinearLayout v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_y;
      LinearLayout y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_z;
      LinearLayout z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      // From here, uppercase fields use ids with a _u suffix, such as A from ao_a_u and D from
      // ao_d_u; ao_c_u is looked up much later, for the RecyclerView C.
      id = ch.klara.epost.R.id.ao_a_u;
      LinearLayout A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_b_u;
      LinearLayout B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_d_u;
      LinearLayout D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_e_u;
      LinearLayout E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_f_u;
      LinearLayout F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      // The generic findChildViewById lets a plain View local accept anything under ao_t_u, so
      // these eight View lookups fail only when the id is absent.
      id = ch.klara.epost.R.id.ao_t_u;
      View T = ViewBindings.findChildViewById(rootView, id);
      if (T == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_v_u;
      View V = ViewBindings.findChildViewById(rootView, id);
      if (V == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_w_u;
      View W = ViewBindings.findChildViewById(rootView, id);
      if (W == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_x_u;
      View X = ViewBindings.findChildViewById(rootView, id);
      if (X == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_y_u;
      View Y = ViewBindings.findChildViewById(rootView, id);
      if (Y == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_z_u;
      View Z = ViewBindings.findChildViewById(rootView, id);
      if (Z == null) {
        break missingId;
      }

      // a0 and b0 keep the digit in their ids, ao_a0 and ao_b0, with no _u suffix.
      id = ch.klara.epost.R.id.ao_a0;
      View a0 = ViewBindings.findChildViewById(rootView, id);
      if (a0 == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_b0;
      View b0 = ViewBindings.findChildViewById(rootView, id);
      if (b0 == null) {
        break missingId;
      }

      // ImageView lookups: a view of another class under one of these ids makes the assignment
      // throw ClassCastException rather than reach the missing-id path.
      id = ch.klara.epost.R.id.ao_k;
      ImageView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_i;
      ImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_j;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_l;
      ImageView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_m;
      ImageView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_n;
      ImageView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_o;
      ImageView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_p;
      ImageView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_q;
      ImageView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_r;
      ImageView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_s;
      ImageView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // TextView lookups; Button extends TextView, so a Button under one of these ids would also
      // be accepted.
      id = ch.klara.epost.R.id.ao_h_u;
      TextView H = ViewBindings.findChildViewById(rootView, id);
      if (H == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_i_u;
      TextView I = ViewBindings.findChildViewById(rootView, id);
      if (I == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_j_u;
      TextView J = ViewBindings.findChildViewById(rootView, id);
      if (J == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_k_u;
      TextView K = ViewBindings.findChildViewById(rootView, id);
      if (K == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_l_u;
      TextView L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_m_u;
      TextView M = ViewBindings.findChildViewById(rootView, id);
      if (M == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_n_u;
      TextView N = ViewBindings.findChildViewById(rootView, id);
      if (N == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_o_u;
      TextView O = ViewBindings.findChildViewById(rootView, id);
      if (O == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_p_u;
      TextView P = ViewBindings.findChildViewById(rootView, id);
      if (P == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_q_u;
      TextView Q = ViewBindings.findChildViewById(rootView, id);
      if (Q == null) {
        break missingId;
      }

      // From this declaration on, a plain R in the block means this local TextView, so any id
      // added below must stay fully qualified.
      id = ch.klara.epost.R.id.ao_r_u;
      TextView R = ViewBindings.findChildViewById(rootView, id);
      if (R == null) {
        break missingId;
      }

      // ao_d must resolve to a CustomAlertLayout; the cast is unchecked inside the lookup and
      // checked at this assignment.
      id = ch.klara.epost.R.id.ao_d;
      CustomAlertLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_f;
      ProgressBar f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // C comes from ao_c_u, unlike lowercase c, which comes from ao_c further down; the two are
      // easy to confuse when editing.
      id = ch.klara.epost.R.id.ao_c_u;
      RecyclerView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      // The two Button lookups close the chain; b and c come from ao_b and ao_c.
      id = ch.klara.epost.R.id.ao_b;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ao_c;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; swapping two arguments of the same
      // type would still compile but bind the wrong views.
      return new ArchiveLetterActionsBinding((LinearLayout) rootView, x, t, u, v, y, z, A, B, D, E, F, T, V, W, X, Y, Z, a0, b0, k, i, j, l, m, n, o, p, q, r, s, H, I, J, K, L, M, N, O, P, Q, R, d, f, C, b, c);
    }
    // getResourceName returns the package-qualified name of the id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a missing view, while a wrong view class surfaces earlier
    // as ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
