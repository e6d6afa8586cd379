/*
 * Lists repayment plan installments in a RecyclerView. Each row shows total amount, date, current
 * amount, interest fee and period, plus an optional status badge, an optional overdue fee, and a
 * section shown or hidden by the plan's expand flag. Tapping a row goes through
 * PlanExpandClickListener to the OnPlanItemClickListener in selectListener, with the row position.
 * The open or closed state comes only from PlanBean.isExpand at bind time. This adapter never
 * changes that flag, so a new state appears only after the receiver changes it and the row is
 * rebound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.belvalia.temanprima.bean.PlanBean;

import java.util.ArrayList;
import java.util.List;

public class ExpandablePlanAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PlanBean> plans = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.it_plan, parent, false);
        ExpandPlanViewHolder viewHolder = new ExpandPlanViewHolder(view, null);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ExpandPlanViewHolder viewHolder = (ExpandPlanViewHolder) holder;
        // Rows are looked up by position in plans, the same list getItemCount sizes.
        PlanBean planBean = plans.get(position);
        viewHolder.amountText.setText(planBean.getCurrentTotalAmount());
        viewHolder.dateText.setText(
                String.format(context.getString(R.string.plan_date), planBean.getCurrentDate()));
        viewHolder.moneyText.setText(
                String.format(context.getString(R.string.money), planBean.getCurrentAmount()));
        viewHolder.interestText.setText(
                String.format(context.getString(R.string.interest_fee), planBean.getCurrentInterestFee()));
        viewHolder.periodText
                .setText(String.format(context.getString(R.string.period_count),
                        planBean.getCurrentPeriod()));

        // A null, empty or unrecognized status hides the badge; the recognized values are overdue,
        // clear and repay.
        if (!TextUtils.isEmpty(planBean.getRepayStatus())) {
            String status = planBean.getRepayStatus();
            switch (status) {
                case "overdue":
                    viewHolder.statusText.setText(context.getString(R.string.status_overdue));
                    viewHolder.statusText
                            .setTextColor(Color.parseColor("#E94A4A"));
                    break;
                case "clear":
                    viewHolder.statusText.setText(context.getString(R.string.status_clear));
                    viewHolder.statusText
                            .setTextColor(Color.parseColor("#1CD07A"));
                    break;
                case "repay":
                    viewHolder.statusText.setText(context.getString(R.string.status_wait_pay));
                    viewHolder.statusText
                            .setTextColor(Color.parseColor("#666666"));
                    break;
                default:
                    // Nulling status is how an unrecognized value tells the visibility check below
                    // to hide the badge.
                    status = null;
                    break;
            }
            // Visibility is set on every path because holders are recycled, and a badge left
            // visible from an earlier row would otherwise stay.
            viewHolder.statusText.setVisibility(status != null ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.statusText.setVisibility(View.GONE);
        }

        // The test compares strings, so the fee row is hidden for empty or exactly "0", but shown
        // for "0.00" or " 0".
        if (!TextUtils.isEmpty(planBean.getOverdueFee()) && !"0".equals(planBean.getOverdueFee())) {
            viewHolder.overdueText.setVisibility(View.VISIBLE);
            viewHolder.overdueText.setText(String
                    .format(context.getString(R.string.overdue_fee), planBean.getOverdueFee()));
        } else {
            viewHolder.overdueText.setVisibility(View.GONE);
        }
        // The icon and the section both follow isExpand, so they always agree for a bound row.
        viewHolder.expandIcon.setImageResource(planBean.isExpand() ? R.drawable.expand : R.drawable.expand_false);
        viewHolder.expandLayout.setVisibility(planBean.isExpand() ? View.VISIBLE : View.GONE);

        // A fresh listener per bind keeps the reported position equal to the row's current
        // binding.
        viewHolder.itemView
                .setOnClickListener(
                        new PlanExpandClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        return plans.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public class ExpandPlanViewHolder extends RecyclerView.ViewHolder {

        public TextView amountText;
        public TextView dateText;
        public TextView moneyText;
        public TextView interestText;
        public TextView overdueText;
        public LinearLayout expandLayout;
        public TextView periodText;
        public ImageView expandIcon;
        public TextView statusText;

        public ExpandPlanViewHolder(View itemView, PlanExpandClickListener listener) {

            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.amount);
            dateText = (TextView) itemView.findViewById(R.id.date);
            moneyText = (TextView) itemView.findViewById(R.id.money_tv);
            interestText = (TextView) itemView.findViewById(R.id.interest_tv);
            overdueText = (TextView) itemView.findViewById(R.id.overdue_tv);
            expandLayout = (LinearLayout) itemView.findViewById(R.id.expand_ll);
            periodText = (TextView) itemView.findViewById(R.id.period_tv);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand_iv);
            statusText = (TextView) itemView.findViewById(R.id.status_tv);
        }
    }

    /**
     * Receives the tapped row's position from PlanExpandClickListener.
     */
    public interface OnPlanItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Left null, taps on plan rows are dropped.
     */
    public OnPlanItemClickListener selectListener;

    public ExpandablePlanAdapter(Context context, List<PlanBean> plans) {

        this.context = context;
        this.plans = plans;
    }
}
