/*
 * Shows product cards in a RecyclerView. onCreateViewHolder inflates item_home_product and checks
 * that each child view it needs exists. It wraps them in a ProductItemBinding and builds a
 * ProductHolder from that binding. onBindViewHolder loads the logo with Picasso, fills the text
 * fields and attaches two click listeners that keep a reference to this adapter.
 * ProductDownloadListener later reads the adapter's context field to start an activity.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.ProductModel;

import app.binding.ProductItemBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The constructor replaces this with the caller's list, keeping its reference rather than a
     * copy.
     */
    public List<ProductModel> products = new ArrayList<>();

    /**
     * Holds only the binding of the most recently created row. Each onCreateViewHolder call
     * overwrites it, so it does not stand for any particular visible row.
     */
    public ProductItemBinding binding;

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay attached to a product when entries are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_product, parent, false);
        // Set before each lookup so that, after a break, it holds the id of the view that was not
        // found.
        int id;
        // Each required child view is looked up; the first missing one is reported.
        missingId: {
            id = R.id.amount;
            TextView amount = v.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.check;
            TextView check = v.findViewById(id);
            if (check == null) {
                break missingId;
            }

            id = R.id.interest;
            TextView interest = v.findViewById(id);
            if (interest == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = v.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.period;
            TextView period = v.findViewById(id);
            if (period == null) {
                break missingId;
            }

            // The title view is found with the title id from androidx.loader's R class, not from
            // the app's own R.
            id = androidx.loader.R.id.title;
            TextView title = v.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The inflated root is cast to LinearLayout, so a layout with a different root type
            // fails here with a ClassCastException.
            binding = new ProductItemBinding((LinearLayout) v, amount, check, interest, logo, period, title);
            return new ProductHolder(binding);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message names the missing view.
        String missingName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductHolder pHolder = (ProductHolder) holder;
        ProductModel item = products.get(position);
        // With an empty logo URL no request is made, and a reused row goes back to the placeholder.
        if (!TextUtils.isEmpty(item.getProductLogo())) {
            RequestCreator request = Picasso.get().load(item.getProductLogo());
            // The logo is scaled to 90 by 90 pixels and center-cropped to fill that square.
            request.resize(90, 90);
            request.centerCrop();
            // Passing a null callback means neither a successful load nor a failed one is reported
            // back.
            request.into(pHolder.logo, null);
        } else {
            Picasso.get().cancelRequest(pHolder.logo);
            pHolder.logo.setImageResource(R.drawable.placeholder);
        }
        // The model's strings are shown exactly as given, with no formatting here.
        pHolder.title.setText(item.getProductName());
        pHolder.amount.setText(item.getLoanRange());
        pHolder.period.setText(item.getPeriod());
        pHolder.interest.setText(item.getDailyInterestRate());
        // Every bind attaches new listeners holding the current item and position. This replaces
        // the listeners left by the row's previous content when the holder is reused.
        pHolder.check.setOnClickListener(new ProductDownloadListener(this, item));
        pHolder.itemView.setOnClickListener(new ProductClickListener(this, position));
    }

    public ProductAdapter(Context context, List<ProductModel> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Copies the views out of the binding so onBindViewHolder reads plain fields.
     */
    public class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title, period, amount, interest, check;

        public ProductHolder(@NonNull ProductItemBinding binding) {
            super(binding.rootView);
            logo = binding.logo;
            title = binding.title;
            amount = binding.amount;
            period = binding.period;
            interest = binding.interest;
            check = binding.check;
        }
    }
}
