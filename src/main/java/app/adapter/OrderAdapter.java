/*
 * Lists historical loan orders in a RecyclerView. Each row shows order number, application date,
 * status, loan amount, loan start date and repaid date, and it hosts a nested RecyclerView of
 * repayment dates filled by RepayDateAdapter. Every bind builds a fresh LinearLayoutManager and
 * RepayDateAdapter for the nested list, so a recycled row never keeps the previous order's dates.
 * Taps are routed to OrderClickListener, whose onClick has no body.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<OrderModel> orders = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_historical_orders, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(view, null);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        OrderModel orderBean = orders.get(position);
        // Order number and application date are wrapped in string resource formats; the remaining
        // fields are shown as the model returns them.
        viewHolder.orderNumberText.setText(String.format(context.getString(R.string.order_id2)
                , orderBean.getOrderNo()));
        viewHolder.applicationDateText
                .setText(String.format(context.getString(R.string.application_date)
                        , orderBean.getCreateTime()));
        viewHolder.statusText.setText(orderBean.getLoanStatus());
        viewHolder.loanAmountText.setText(orderBean.getLoanVal());
        viewHolder.loanDateText.setText(orderBean.getLoanStarttime());
        viewHolder.clearDateText.setText(orderBean.getRepaidTime());

        // A new layout manager is attached on each bind, so the nested list never shares one
        // between rows.
        viewHolder.repayDateList.setLayoutManager(new LinearLayoutManager(context));
        RepayDateAdapter repayDateAdapter;
        // Null and empty lists both take the placeholder branch, so the nested list always has at
        // least one row.
        if (null != orderBean.getRepaymentDateList()
                && orderBean.getRepaymentDateList().size() != 0) {
            // The order's own list is handed over directly, with no copy made here.
            repayDateAdapter = new RepayDateAdapter(context,
                    orderBean.getRepaymentDateList());
        } else {
            // Without repayment dates, show a single empty row
            ArrayList<OrderModel.RepaymentDateListBean> stringArrayList = new ArrayList<>();
            OrderModel.RepaymentDateListBean listBean = new OrderModel.RepaymentDateListBean();
            listBean.setRepaymentDate("");
            stringArrayList.add(listBean);
            repayDateAdapter = new RepayDateAdapter(context, stringArrayList);
        }
        // Setting the adapter replaces whatever the recycled row showed before.
        viewHolder.repayDateList
                .setAdapter(repayDateAdapter);
        // Each bind attaches a listener carrying the current position.
        viewHolder.itemView
                .setOnClickListener(new OrderClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        return orders.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids are row positions.
        return position;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNumberText;
        public TextView applicationDateText;
        public TextView statusText;
        public TextView loanAmountText;
        public TextView loanDateText;
        public RecyclerView repayDateList;
        public TextView clearDateText;

        public OrderViewHolder(View itemView, OrderClickListener listener) {

            super(itemView);
            orderNumberText = (TextView) itemView.findViewById(R.id.order_number);
            applicationDateText = (TextView) itemView.findViewById(R.id.application_date);
            statusText = (TextView) itemView.findViewById(R.id.status);
            loanAmountText = (TextView) itemView.findViewById(R.id.loan_amount);
            loanDateText = (TextView) itemView.findViewById(R.id.loan_date);
            repayDateList = (RecyclerView) itemView.findViewById(R.id.repay_date);
            clearDateText = (TextView) itemView.findViewById(R.id.clear_date);
        }
    }

    public OrderAdapter(Context context, List<OrderModel> orders) {

        this.context = context;
        this.orders = orders;
    }
}
