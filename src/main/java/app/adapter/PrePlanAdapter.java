/*
 * Shows a list of PrePlanBean entries in a RecyclerView, with one item_pre_plan row per entry.
 * onCreateViewHolder inflates a row, and PrePlanHolder looks up its four TextViews once;
 * onBindViewHolder then fills them from the entry at that position. The context given to the
 * constructor is used both to inflate rows and to read the two title format strings, so it must be
 * set before the list is laid out.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.PrePlanBean;

import java.util.ArrayList;
import java.util.List;

public class PrePlanAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The constructor replaces this empty list with the caller's list. The adapter keeps that
     * reference, so later edits to it show up once the adapter is notified.
     */
    public List<PrePlanBean> plans = new ArrayList<>();

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow rows, not entries. After entry 0 is
        // removed, the old entry 1 gets id 0.
        return position;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_pre_plan, parent, false);
        return new PrePlanHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrePlanHolder pHolder = (PrePlanHolder) holder;
        PrePlanBean item = plans.get(position);
        // repayStage fills the placeholder of both the amount title and the date title format
        // strings, so the two titles of a row always name the same stage.
        pHolder.amountTitle.setText(String.format(context.getString(R.string.plan_amount_title), item.repayStage));
        pHolder.dateTitle.setText(String.format(context.getString(R.string.plan_date_title), item.repayStage));
        pHolder.amountContent.setText(item.repayAmount);
        pHolder.dateContent.setText(item.repayDate);
    }

    public PrePlanAdapter(Context context, List<PrePlanBean> plans) {
        this.context = context;
        this.plans = plans;
    }

    /**
     * A non-static holder that caches the row's four TextViews, so binding does no view lookups.
     */
    public class PrePlanHolder extends RecyclerView.ViewHolder {

        public TextView
                amountTitle,
                amountContent,
                dateTitle,
                dateContent
                ;

        public PrePlanHolder(@NonNull View itemView) {
            super(itemView);
            amountTitle = itemView.findViewById(R.id.amount_title);
            amountContent = itemView.findViewById(R.id.amount_content);
            dateTitle = itemView.findViewById(R.id.date_title);
            dateContent = itemView.findViewById(R.id.date_content);
        }
    }
}
