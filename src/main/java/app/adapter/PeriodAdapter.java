/*
 * Supplies loan period options to an AdapterView through BaseAdapter, one TextView per OptionBean
 * formatted with the month string resource. Views are reused through convertView, with a
 * PeriodViewHolder stored as the view tag. Styling depends on the option's optional flag and on
 * selectedPosition. selectedPosition is only read here, so a new value shows when rows are next
 * drawn.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

public class PeriodAdapter extends BaseAdapter {

    public Context context;
    public List<OptionBean> options = new ArrayList<>();
    /**
     * Compared with each position in getView; a value outside the list range highlights no row.
     */
    public int selectedPosition;

    public PeriodAdapter(Context context, List<OptionBean> options, int selectedPosition) {

        this.context = context;
        this.options = options;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {

        return options.size();
    }

    @Override
    public Object getItem(int position) {

        return options.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PeriodViewHolder viewHolder;
        View view;
        // New rows inflate the layout and cache their holder in the tag. Reused rows get it back
        // through getTag, so convertView must be a view produced by this method.
        if (null == convertView) {
            viewHolder = new PeriodViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.it_per, null);
            viewHolder.periodText = (TextView) view.findViewById(R.id.period_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (PeriodViewHolder) view.getTag();
        }

        final OptionBean optionBean = options.get(position);
        viewHolder.periodText.setText(
                String.format(context.getResources().getString(R.string.month), optionBean.getOptionPeriod()));

        // Non-optional options always get the disabled look, even when selectedPosition equals
        // their position.
        if (!options.get(position).isOptional()) {
            viewHolder.periodText.setTextColor(Color.parseColor("#99A5AF"));
            viewHolder.periodText.setBackgroundResource(R.drawable.bg_period);
        } else {
            // Example: with selectedPosition 1, an optional row 1 gets white text and the selected
            // background, and optional row 0 gets the plain look.
            if (selectedPosition == position) {
                viewHolder.periodText
                        .setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.periodText.setBackgroundResource(R.drawable.bg_period_selected);
            } else {
                viewHolder.periodText.setTextColor(Color.parseColor("#2D4457"));
                viewHolder.periodText.setBackgroundResource(R.drawable.bg_period);
            }
        }

        return view;
    }

    public class PeriodViewHolder {

        public TextView periodText;
    }
}
