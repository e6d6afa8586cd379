/*
 * View binding for one product row. It holds the logo image and the title, amount, interest,
 * period and check text views under a LinearLayout root. It stores only the references it is given
 * and does no lookup, formatting or click handling; the code that uses it fills the text and image
 * fields for each row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the recommended-product list (item_home_product); ProductAdapter looks the views up
 * itself and hands them in.
 */
public final class ProductItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView check;

    @NonNull
    public final TextView interest;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView period;

    @NonNull
    public final TextView title;

    public ProductItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
            @NonNull TextView check, @NonNull TextView interest, @NonNull ImageView logo,
            @NonNull TextView period, @NonNull TextView title) {
        // All seven references are kept, so a row can be bound without any further findViewById
        // call.
        this.rootView = rootView;
        this.amount = amount;
        this.check = check;
        this.interest = interest;
        this.logo = logo;
        this.period = period;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
