package app.account;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.DevelopModeActivity;

public final class DevelopSettingClickListener implements View.OnClickListener {
    public final MineFragment owner;

    public DevelopSettingClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startActivity(new Intent(owner.getActivity(), DevelopModeActivity.class));
    }
}
