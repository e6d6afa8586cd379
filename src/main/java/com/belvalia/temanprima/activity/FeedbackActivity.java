/*
 * Builds the feedback form by checking each required view of the inflated layout and keeping them
 * in the binding. It then prefills the phone for a logged-in user and hands the send and back
 * clicks to the two listeners. onCreate either completes this setup or throws.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;

import app.binding.FeedbackBinding;
import app.camera.LoginStore;
import app.click.FeedbackCloseListener;
import app.click.FeedbackSubmitListener;

/**
 * A feedback form whose views are bound by hand into a FeedbackBinding before the layout is
 * set as the content view.
 */
public class FeedbackActivity extends Activity {
    public FeedbackBinding binding;
    public View submitLoadPart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root can be checked first and then set
        // as the content view itself.
        View view = this.getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // every view of the layout must be present, else the missing id is reported
        int missingId = R.id.content;
        EditText content = (EditText)view.findViewById(R.id.content);
        if (content != null) {
            // missingId moves ahead before each lookup, so when a lookup returns null it already
            // names that view; for example, a layout lacking phone throws with the phone id.
            missingId = R.id.country_code;
            TextView countryCode = (TextView)view.findViewById(R.id.country_code);
            if (countryCode != null) {
                missingId = R.id.phone;
                EditText phone = (EditText)view.findViewById(R.id.phone);
                if (phone != null) {
                    missingId = R.id.send;
                    Button send = (Button)view.findViewById(R.id.send);
                    if (send != null) {
                        missingId = R.id.title_bar_back;
                        ImageView back = (ImageView)view.findViewById(R.id.title_bar_back);
                        if (back != null) {
                            missingId = R.id.title_bar_title;
                            TextView title = (TextView)view.findViewById(R.id.title_bar_title);
                            if (title != null) {
                                // The layout root must be a FrameLayout; any other root type fails
                                // this cast with a ClassCastException.
                                FrameLayout root = (FrameLayout)view;
                                this.binding = new FeedbackBinding(root, content, countryCode, phone, send, back, title);
                                this.setContentView(root);
                                // Looked up through the activity after setContentView, and not
                                // checked for null the way the bound views are.
                                this.submitLoadPart = this.findViewById(R.id.submit_load_part);
                                // phone is prefilled with the stored phone number only when
                                // logged in.
                                if (LoginStore.isLoggedIn()) {
                                    this.binding.phone.setText(LoginStore.loginInfo.phoneNumber);
                                }

                                this.binding.send.setOnClickListener(new FeedbackSubmitListener(this));
                                this.binding.titleBarBack.setOnClickListener(new FeedbackCloseListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
