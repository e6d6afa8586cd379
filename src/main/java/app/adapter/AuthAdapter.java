/*
 * Shows authorization steps in a RecyclerView, each row with a title, an icon and a status text. A
 * step counts as authorized when its AuthModel status is above zero. Each row gets an
 * AuthClickListener with its position. That listener acts only when selectListener is set, and it
 * looks the model up in the activity's authModels list rather than in this adapter's models, so
 * the two lists must match by index.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.bean.AuthModel;

import java.util.List;

public class AuthAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<AuthModel> models;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_auth, parent, false);
        AuthViewHolder viewHolder = new AuthViewHolder(view, null);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AuthViewHolder viewHolder = (AuthViewHolder) holder;
        AuthModel authModel = models.get(position);
        viewHolder.titleText.setText(authModel.getTitle());
        viewHolder.iconView.setImageResource(authModel.getDrawable());
        // Both colors are resolved again on every bind; one comes from resources and the other is
        // a fixed literal.
        int primary = context.getResources().getColor(R.color.colorPrimary);
        int unauthColor = Color.parseColor("#FF99A5AF");
        // Example: status 1 gives auth_text in the primary color, while status 0 or any negative
        // value gives unauth_text in the fixed color.
        viewHolder.statusText.setText(
                authModel.getStatus() > 0 ? R.string.auth_text : R.string.unauth_text);
        viewHolder.statusText.setTextColor(authModel.getStatus() > 0 ? primary : unauthColor);
        viewHolder.itemView
                .setOnClickListener(new AuthClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        return models.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids are row positions, not values from the model.
        return position;
    }

    public class AuthViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView iconView;
        public TextView statusText;

        public AuthViewHolder(View itemView, AuthClickListener listener) {

            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.auth_title);
            iconView = (ImageView) itemView.findViewById(R.id.auth_iv);
            statusText = (TextView) itemView.findViewById(R.id.auth_status);
        }
    }

    /**
     * Has no methods; AuthClickListener casts a non-null selectListener to AuthActivityListener,
     * so only that type may be assigned.
     */
    public interface AuthItemListener {

    }

    public AuthItemListener selectListener;

    public AuthAdapter(Context context, List<AuthModel> models) {

        this.context = context;
        this.models = models;
    }
}
