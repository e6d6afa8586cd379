/*
 * A form row that inflates input_item_layout and sets up its title label and EditText from
 * FormItem attributes: a title, a default text, and a hint that falls back to the please_input
 * string. getContent and setContent read and write the EditText's text.
 */
package com.belvalia.temanprima.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.R.styleable;

/**
 * 可输入文本子项
 */
public class InputItem extends LinearLayout {

    public String titleText = null;
    public String hintText = null;
    public String defaultText = null;

    public TextView titleView;
    public EditText editText;

    public InputItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.input_item_layout, this, true);

        // The default hint is set before the attributes are read so that an explicit hint
        // attribute overrides it.
        hintText = context.getString(R.string.please_input);
        TypedArray ta = context.obtainStyledAttributes(attrs, styleable.FormItem);
        if (ta != null) {
            titleText = ta.getString(styleable.FormItem_itemTitle);
            defaultText = ta.getString(styleable.FormItem_defaultText);
            // hasValue separates an absent hint from a present one; without it, getString would
            // return null and wipe out the fallback hint.
            if (ta.hasValue(styleable.FormItem_hint)) {
                hintText = ta.getString(styleable.FormItem_hint);
            }
            ta.recycle();
        }

        titleView = findViewById(R.id.input_item_title);
        editText = findViewById(R.id.input_item_edittext);

        titleView.setText(titleText);
        editText.setHint(hintText);
        editText.setText(defaultText);

    }

    public String getContent() {
        // The null check covers a layout without input_item_edittext; otherwise the current text
        // is returned, "" when empty.
        return null != editText ? editText.getText().toString() : null;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setContent(String content) {
        if (null != editText) {
            editText.setText(content);
        }
    }

}
