/*
 * Inflates and binds the repayment project screen. inflate builds activity_repay_project and looks
 * up the refresh icon, the list, the back icon and the title by id, throwing an error that names
 * the first one missing. The result exposes the root FrameLayout, the refresh icon, the list and
 * the back icon. The title is checked for presence but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cashloan.temanprima.R;

// Kode ini berperan dalam Proyek Pembayaran Aktivitas
public final class RepayProjectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView refreshIv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView titleBarBack;

    public RepayProjectBinding(@NonNull FrameLayout rootView, @NonNull ImageView refreshIv,
            @NonNull RecyclerView rv, @NonNull ImageView titleBarBack,
            @NonNull TextView titleBarTitle) {
        this.rootView = rootView;
        this.refreshIv = refreshIv;
        this.rv = rv;
        this.titleBarBack = titleBarBack;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RepayProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root's XML layout params take
        // effect only once the caller adds it to a parent, for example through setContentView.
        View root = inflater.inflate(R.layout.activity_repay_project, null, false);
        int id;
        // A labeled block: each failed lookup breaks out with id set to that view, so only the
        // first missing view is reported.
        missingId: {
            id = R.id.refresh_iv;
            ImageView refreshIv = root.findViewById(id);
            if (refreshIv == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = root.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.title_bar_back;
            ImageView titleBarBack = root.findViewById(id);
            if (titleBarBack == null) {
                break missingId;
            }

            id = R.id.title_bar_title;
            TextView titleBarTitle = root.findViewById(id);
            if (titleBarTitle == null) {
                break missingId;
            }

            // The cast to FrameLayout throws a ClassCastException if the layout's root is of
            // another type.
            return new RepayProjectBinding((FrameLayout) root, refreshIv, rv,
                    titleBarBack, titleBarTitle);
        }
        // Turns the numeric id into its full resource name for the error message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
