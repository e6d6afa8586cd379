package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.HistoricalOrderActivity;

public final class HistoricalOrdersClickListener implements View.OnClickListener {
    public final MineFragment owner;

    public HistoricalOrdersClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startActivity(new Intent(owner.getActivity(), HistoricalOrderActivity.class));
    }
}
