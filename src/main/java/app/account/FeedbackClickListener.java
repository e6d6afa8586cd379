package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final MineFragment owner;

    public FeedbackClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startActivity(new Intent(owner.getActivity(), FeedbackActivity.class));
    }
}
