/*
 * Lists repayment plan installments in rows that do not expand. Each row shows total amount, date,
 * period, a status badge and a single detail line built as HTML. The detail line joins an included
 * label with the current amount and, when present and not "0", the overdue fee. Each part has its
 * own font color, and the line is rendered with Html.fromHtml. Taps go to PlanClickListener, whose
 * onClick has no body.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.PlanBean;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PlanBean> plans = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.it_normal_plan, parent, false);
        PlanViewHolder viewHolder = new PlanViewHolder(view, null);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PlanViewHolder viewHolder = (PlanViewHolder) holder;
        PlanBean normalBean = plans.get(position);
        viewHolder.amountText.setText(normalBean.getCurrentTotalAmount());
        viewHolder.dateText.setText(String.format(context.getString(R.string.plan_date)
                , normalBean.getCurrentDate()));
        viewHolder.periodText
                .setText(String.format(context.getString(R.string.period_count),
                        normalBean.getCurrentPeriod()));
        // Any non-empty status makes the badge visible, including values the switch does not
        // match, which set no text or color of their own.
        if (!TextUtils.isEmpty(normalBean.getRepayStatus())) {
            String status = normalBean.getRepayStatus();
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
            }
            viewHolder.statusText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusText.setVisibility(View.GONE);
        }

        // Two font segments are always present: the include label, then the amount filled into the
        // money format.
        String detailHtml = new StringBuilder("<font color='#EF6C00'>")
                .append(context.getString(R.string.include))
                .append("</font> <font color='#999999'>")
                .append(String.format(context.getString(R.string.money)
                        , normalBean.getCurrentAmount()))
                .append("</font>").toString();

        // Same string rule as the expandable list. Example: a fee of "15" appends a third segment,
        // while "0" or an empty fee leaves two.
        if (!TextUtils.isEmpty(normalBean.getOverdueFee()) && !"0".equals(normalBean.getOverdueFee())) {
            detailHtml += " <font color='#999999'>" + String
                    .format(context.getString(R.string.overdue_fee), normalBean.getOverdueFee()) + "</font>";
        }
        // Html.fromHtml turns the font tags into colored spans, so the text is shown styled rather
        // than as tags.
        viewHolder.detailText.setText(Html.fromHtml(detailHtml));

        // A listener is attached per bind, carrying the current position.
        viewHolder.itemView
                .setOnClickListener(new PlanClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        return plans.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids are row positions.
        return position;
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {

        public TextView amountText;
        public TextView dateText;
        public TextView detailText;

        public TextView periodText;
        public TextView statusText;

        public PlanViewHolder(View itemView, PlanClickListener listener) {

            super(itemView);
            amountText = (TextView) itemView.findViewById(R.id.amount);
            dateText = (TextView) itemView.findViewById(R.id.date);
            detailText = (TextView) itemView.findViewById(R.id.detail);
            LinearLayout expandView = (LinearLayout) itemView.findViewById(R.id.expand_ll);
            periodText = (TextView) itemView.findViewById(R.id.period_tv);
            statusText = (TextView) itemView.findViewById(R.id.status_tv);
        }
    }

    public PlanAdapter(Context context, List<PlanBean> plans) {

        this.context = context;
        this.plans = plans;
    }
}
