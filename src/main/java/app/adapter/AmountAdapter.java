/*
 * Lists loan amount options in a RecyclerView, one row per OptionBean.OptionListBean, showing the
 * amount and styling the row by whether the option is optional and whether its position equals
 * selectedIndex. Each bound row gets an AmountClickListener that holds this adapter and the row
 * position. When selectListener is set, that listener updates the selection. It writes
 * selectedIndex here and calls notifyDataSetChanged, so every row rebinds with the new highlight.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

public class AmountAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<OptionBean.OptionListBean> items = new ArrayList<>();
    /**
     * Must be non-null before any optional row is bound, because the comparison with the int
     * position unboxes it.
     */
    public Integer selectedIndex;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.it_amo, null);
        AmountViewHolder viewHolder = new AmountViewHolder(view, null);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        AmountViewHolder viewHolder = (AmountViewHolder) holder;
        final OptionBean.OptionListBean optionListBean = items.get(position);
        viewHolder.amountText.setText(String.valueOf(optionListBean.getOptionAmount()));
        // Non-optional rows always show the icon and the inactive text color, even when
        // selectedIndex points at them.
        if ((optionListBean.isOptional())) {
            viewHolder.amountIcon.setVisibility(View.GONE);
            // Example: with selectedIndex 2, only an optional row at position 2 gets white text
            // and the selected background; other optional rows get the plain look.
            if (selectedIndex == position) {
                viewHolder.amountText
                        .setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.amountText.setBackgroundResource(R.drawable.bg_am_se);
            } else {
                viewHolder.amountText
                        .setTextColor(context.getResources().getColor(R.color.text_666));
                viewHolder.amountText.setBackgroundResource(R.drawable.bg_am);
            }
        } else {
            viewHolder.amountText.setTextColor(Color.parseColor("#ADADAD"));
            viewHolder.amountText.setBackgroundResource(R.drawable.bg_am);
            viewHolder.amountIcon.setVisibility(View.VISIBLE);
        }

        // A new listener is made on every bind, so a recycled holder always reports the position
        // it was last bound to.
        viewHolder.itemView
                .setOnClickListener(new AmountClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, so an id follows the slot rather than the option if the list changes
        // order.
        return position;
    }

    public class AmountViewHolder extends RecyclerView.ViewHolder {

        public TextView amountText;
        public ImageView amountIcon;

        public AmountViewHolder(View itemView, AmountClickListener listener) {

            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.amount_tv);
            amountIcon = (ImageView) itemView.findViewById(R.id.amount_iv);
        }
    }

    /**
     * Declares no methods; AmountClickListener only checks selectListener for null and then casts
     * it to CompanyLoanOptionsSelectListener, so any object assigned must be of that type.
     */
    public interface AmountSelectListener {

    }

    public AmountSelectListener selectListener;

    public AmountAdapter(Context context, List<OptionBean.OptionListBean> items, Integer selectedIndex) {

        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }
}
