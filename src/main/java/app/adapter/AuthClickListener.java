/*
 * Opens the screen for one authorization step when its row is tapped. The step is taken from the
 * activity's authModels at the tapped position. Its type maps 1 through 5 onto AuthPart1Activity
 * through AuthPart5Activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.AuthActivityListener;
import com.belvalia.temanprima.activity.AuthPart1Activity;
import com.belvalia.temanprima.activity.AuthPart2Activity;
import com.belvalia.temanprima.activity.AuthPart3Activity;
import com.belvalia.temanprima.activity.AuthPart4Activity;
import com.belvalia.temanprima.activity.AuthPart5Activity;
import com.belvalia.temanprima.bean.AuthModel;

public class AuthClickListener implements View.OnClickListener {

    public final AuthAdapter adapter;
    public final int position;

    public AuthClickListener(AuthAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Without a selectListener the tap is ignored, and no activity is reached.
        if (adapter.selectListener != null) {
            AuthActivityListener listener = (AuthActivityListener) adapter.selectListener;

            AuthModel authModel = listener.activity.authModels.get(position);
            Intent intent = null;
            // Example: type 3 starts AuthPart3Activity; any type outside 1 to 5 matches no case
            // and leaves intent null.
            switch (authModel.getType()) {
                case 1:
                    intent = new Intent(listener.activity, AuthPart1Activity.class);
                    break;
                case 2:
                    intent = new Intent(listener.activity, AuthPart2Activity.class);
                    break;
                case 3:
                    intent = new Intent(listener.activity, AuthPart3Activity.class);
                    break;
                case 4:
                    intent = new Intent(listener.activity, AuthPart4Activity.class);
                    break;
                case 5:
                    intent = new Intent(listener.activity, AuthPart5Activity.class);
                    break;
            }

            // A null intent means an unmatched type, so nothing is started and no error is raised.
            if (null != intent) {
                listener.activity.startActivity(intent);
            }
        }
    }
}
