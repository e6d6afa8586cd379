/*
 * Lists the repayment dates of an order in a RecyclerView, with one item_repay_date row per
 * RepaymentDateListBean. Each row shows a single text built from the entry's date and stage, and
 * gets a RepayDateClickListener carrying its bound position.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class RepayDateAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Replaced by the list passed to the constructor, which the adapter uses by reference.
     */
    public List<OrderModel.RepaymentDateListBean> dates = new ArrayList<>();

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_repay_date, parent, false);
        return new RepayDateHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RepayDateHolder pHolder = (RepayDateHolder) holder;
        OrderModel.RepaymentDateListBean item = dates.get(position);
        // An empty date shows "/" whatever the stage is. A date with an empty stage shows the date
        // alone. Otherwise the stage is added in parentheses: date d with stage 2 gives "d(2)".
        String dateText = TextUtils.isEmpty(item.getRepaymentDate()) ? "/" :
                TextUtils.isEmpty(item.getStage()) ? item.getRepaymentDate() :
                        item.getRepaymentDate() + "(" + item.getStage() + ")";
        pHolder.stage.setText(dateText);

        // A new listener is created on every bind, so its captured position matches the row's
        // current content.
        pHolder.itemView.setOnClickListener(new RepayDateClickListener(this, position));
    }

    public RepayDateAdapter(Context context, List<OrderModel.RepaymentDateListBean> dates) {
        this.context = context;
        this.dates = dates;
    }

    /**
     * Caches the single repay_stage TextView, which shows the combined date and stage text, not
     * the stage alone.
     */
    public class RepayDateHolder extends RecyclerView.ViewHolder {

        public TextView stage;

        public RepayDateHolder(@NonNull View itemView) {
            super(itemView);
            stage = itemView.findViewById(R.id.repay_stage);
        }
    }
}
