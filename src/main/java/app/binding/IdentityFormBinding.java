package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Identity form binding: two text fields, a button and a scan button.
 */
public final class IdentityFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText etId;

    @NonNull
    public final EditText etName;

    @NonNull
    public final Button btn;

    @NonNull
    public final ImageView scanBtn;

    /**
     * bi and btnLoading are not stored; find them from rootView when needed.
     */
    public IdentityFormBinding(@NonNull FrameLayout rootView,
            @NonNull EditText etId, @NonNull TextView bi,
            @NonNull EditText etName, @NonNull Button btn, @NonNull ImageView scanBtn,
            @NonNull TextView btnLoading) {
        this.rootView = rootView;
        this.etId = etId;
        this.etName = etName;
        this.btn = btn;
        this.scanBtn = scanBtn;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
